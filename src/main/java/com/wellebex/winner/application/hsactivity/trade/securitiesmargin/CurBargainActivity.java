/*
 * Keeps the STTodayDealActivity screen but replaces its refresh with a today-deals request that
 * the inherited messageHandler answers.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.trade.stock.STTodayDealActivity;

import unnamed.RequestHelper;

public class CurBargainActivity extends STTodayDealActivity
{
	@Override
	protected boolean checkListView()
	{
		showLoadingDialog();
		RequestHelper.queryTodayDeals(messageHandler);
		return true;
	}

}
