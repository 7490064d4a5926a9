package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

public class CreditStocksActivity extends TradeListActivity
{

	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(R.string.rr_rqfz);
	}

	/**
	 * Only shows the loading dialog and reports true; no query is sent from here.
	 */
	@Override
	protected boolean checkListView()
	{
		showLoadingDialog();
		return true;
	}

	@Override
	public void initContent(Bundle savedInstanceState)
	{
		// The detail titles must be set before super.initContent, which runs with these values
		// already in place.
		detailTitleId = R.string.gfxq;
		detailTitle = getResources().getString(R.string.rqfzmxtitle);
		setContentView(R.layout.trade_stocklist_activity);
		// The layout is set first so the base class finds its views in trade_stocklist_activity.
		super.initContent(savedInstanceState);
		checkListView();
	}
}
