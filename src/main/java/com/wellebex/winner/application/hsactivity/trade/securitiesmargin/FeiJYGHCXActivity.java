/*
 * Lists non-trade transfers in the shared TradeListActivity table. initContent sets the detail
 * title id and layout, calls super, then runs the query. checkListView records 713 in
 * expectedFunctionId before sending the request to the inherited messageHandler, and returns
 * false.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.RequestHelper;

public class FeiJYGHCXActivity extends TradeListActivity
{

	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(R.string.rr_fjyghcx);
	}

	@Override
	public void initContent(Bundle savedInstanceState)
	{
		detailTitleId = R.string.gfxq;
		setContentView(R.layout.trade_stocklist_activity);
		super.initContent(savedInstanceState);
		checkListView();
	}

	@Override
	protected boolean checkListView()
	{
		showLoadingDialog();
		expectedFunctionId = 713;
		RequestHelper.queryNonTradeTransfers(messageHandler);
		return false;
	}

}
