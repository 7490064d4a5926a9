package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;

import unnamed.RequestHelper;

public class CreditMoneyActivity extends STMoneyActivity
{

	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(R.string.rr_xyzc);
	}

	@Override
	protected void checkListView()
	{
		// Money type 0 is passed as an int; replies go to the handler inherited from
		// STMoneyActivity, which takes the answer of detailType.
		detailType = 28324;
		showLoadingDialog();
		RequestHelper.queryCreditAssets(0, handler);
	}

}
