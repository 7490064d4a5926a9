/*
 * Lists debt records from a MarginSloDebitQuery in the shared TradeListActivity table. initContent
 * sets the detail title id, the title text and the layout before calling super, then sends the
 * query. Before sending, it sets expectedFunctionId to the packet's FUNCTION_ID, and the request
 * goes to the inherited messageHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.RequestHelper;

public class CreditStocksActivity extends TradeListActivity
{

	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(R.string.rr_rqfz);
	}

	@Override
	protected boolean checkListView()
	{
		showLoadingDialog();
		expectedFunctionId = MarginSloDebitQuery.FUNCTION_ID;
		RequestHelper.sendMarginSloDebitQuery(messageHandler, new MarginSloDebitQuery());
		return true;
	}

	@Override
	public void initContent(Bundle savedInstanceState)
	{
		detailTitleId = R.string.gfxq;
		detailTitle = getResources().getString(R.string.rqfzmxtitle);
		setContentView(R.layout.trade_stocklist_activity);
		super.initContent(savedInstanceState);
		checkListView();
	}
}
