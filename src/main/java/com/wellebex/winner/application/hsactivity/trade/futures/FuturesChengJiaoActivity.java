/*
 * Read-only list of today's futures deals. checkListView shows the loading dialog and requests the
 * deals, and the inherited list code shows the reply. initContent sets the deal-detail title and
 * expectedFunctionId 1506 after super.initContent.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;
import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;

/**
 * 当日成交
 */
public class FuturesChengJiaoActivity extends TradeListActivity {

	@Override
	protected boolean checkListView() {
		showLoadingDialog();
		RequestHelper.queryFuturesTodayDeals(messageHandler);
		
		return true;
	}
	
	@Override
	public void initContent(Bundle paramBundle) {
		setContentView(R.layout.trade_stocklist_activity);
		this.titleId = R.string.ftt_dangrichengjiao;
		super.initContent(paramBundle);
		setupContextMenu((View.OnClickListener) null);
		this.detailTitleId = R.string.bargaindetail;
		// Function id of the deals reply, kept for the inherited list handling.
		this.expectedFunctionId = 1506;
	}
	
	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFuturesQueryMenuItems(1);
	}
	
	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesDealMenuItems();
	}
}
