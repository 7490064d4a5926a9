/*
 * Keeps the STTodayEntrustActivity screen but replaces its refresh with a today-entrusts request
 * that the inherited messageHandler answers.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.trade.stock.STTodayEntrustActivity;

import unnamed.RequestHelper;

public class CurEntrustActivity extends STTodayEntrustActivity
{
	
	@Override
	protected boolean checkListView()
	{
		showLoadingDialog();
		RequestHelper.queryTodayEntrusts(messageHandler);
		return true;
	}

}
