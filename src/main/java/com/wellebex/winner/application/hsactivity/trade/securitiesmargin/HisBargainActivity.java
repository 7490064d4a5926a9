/*
 * Replaces STHisBargainActivity's query with a TradeQuery built from 103 and 411 that carries
 * start_date and end_date. It sends this as a history-deal query to the inherited messageHandler
 * and returns true.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.STHisBargainActivity;

import unnamed.RequestHelper;

public class HisBargainActivity extends STHisBargainActivity
{
	@Override
	protected boolean doQuery()
	{
		showLoadingDialog();
		// The date text is read at query time, so the search uses whatever the fields show now.
		String startDateStr = startDateEt.getText().toString();
		String endDateStr = endDateEt.getText().toString();
		TradeQuery localTradeQuery = new TradeQuery(
				103, 411);
		localTradeQuery.setInfoByParam("start_date", startDateStr);
		localTradeQuery.setInfoByParam("end_date", endDateStr);
		RequestHelper.sendHistoryDealQuery(localTradeQuery,
				messageHandler);
		return true;
	}
}
