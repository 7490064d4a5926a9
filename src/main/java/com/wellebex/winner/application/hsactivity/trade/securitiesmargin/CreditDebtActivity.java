/*
 * Reuses the STMoneyActivity money screen under its own title. A refresh sends a margin query for
 * the inherited detailType, and the inherited handler receives the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.RequestHelper;

public class CreditDebtActivity extends STMoneyActivity
{

	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(R.string.rr_fzzh);
	}

	@Override
	protected void checkListView()
	{
		showLoadingDialog();
		Map<String, String> map = new HashMap<String, String>();
		// Query parameters are strings, so money type 0 is sent as the text "0".
		map.put("money_type", Integer.toString(0));
		RequestHelper.sendMarginQuery(detailType, map, handler);
	}

}
