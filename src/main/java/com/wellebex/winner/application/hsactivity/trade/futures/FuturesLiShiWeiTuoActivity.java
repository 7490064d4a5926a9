/*
 * Futures history-entrust query screen built on the date-range query base. initContent sets the
 * title id before the base setup and the detail title and expected function id after it. doQuery
 * sends the start and end dates as a TradeQuery(111, 1505), with the handler passed first to its
 * RequestHelper call.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;

/**
 * @description: 期货-历史委托
 */
public class FuturesLiShiWeiTuoActivity extends TradeWithDateActivity {
	@Override
	public void initContent(Bundle savedInstanceState) {
		titleId = R.string.ftt_lishiweituo;
		super.initContent(savedInstanceState);
		setupContextMenu(null);
		detailTitleId = R.string.entrustdetail;
		// Kept equal to the function id given to the TradeQuery in doQuery.
		expectedFunctionId = 1505;
	}

	@Override
	protected boolean doQuery() {
		showLoadingDialog();
		String begin_date = startDateEt.getText().toString();
		String end_date = endDateEt.getText().toString();
		TradeQuery query = new TradeQuery(111, 1505);
		query.setInfoByParam("begin_date", begin_date);
		query.setInfoByParam("end_date", end_date);
		RequestHelper.sendFuturesHistoryEntrustQuery(messageHandler, query);

		// Returns true once the request is sent; results arrive on messageHandler.
		return true;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFuturesQueryMenuItems(-1);
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesHisEntrustMenuItems();
	}

}
