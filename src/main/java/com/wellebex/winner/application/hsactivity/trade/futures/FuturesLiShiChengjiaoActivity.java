/*
 * Futures history-deal query screen built on the date-range query base. initContent sets the title
 * id before the base setup runs and the detail title and expected function id after it. doQuery
 * turns the start and end date fields into a TradeQuery(111, 1507) and sends it through
 * RequestHelper with messageHandler for the reply.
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
 * @description: 期货-历史成交
 */
public class FuturesLiShiChengjiaoActivity extends TradeWithDateActivity {
	@Override
	public void initContent(Bundle savedInstanceState) {
		titleId = R.string.ftt_lishichengjiao;
		super.initContent(savedInstanceState);
		setupContextMenu(null);
		detailTitleId = R.string.bargaindetail;
		// Kept equal to the function id given to the TradeQuery in doQuery.
		expectedFunctionId = 1507;
	}

	@Override
	protected boolean doQuery() {
		showLoadingDialog();
		String begin_date = startDateEt.getText().toString();
		String end_date = endDateEt.getText().toString();
		TradeQuery query = new TradeQuery(111, 1507);
		query.setInfoByParam("begin_date", begin_date);
		query.setInfoByParam("end_date", end_date);
		// Sent with the session fields, the same way as the history-entrust screen's query.
		RequestHelper.sendFuturesHistoryDealQuery(query, messageHandler);
		// Returns true once the request is sent; the rows arrive later on messageHandler.
		return true;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFuturesQueryMenuItems(-1);
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesHisTradeMenuItems();
	}
}
