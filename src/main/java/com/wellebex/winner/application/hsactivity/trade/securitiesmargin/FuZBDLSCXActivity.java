package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import java.util.HashMap;
import java.util.Map;

import unnamed.RequestHelper;

/**
 * 负债变动流水查询
 *
 */
public class FuZBDLSCXActivity extends FuZBDLShuiActivity
{
	/**
	 * Shows the loading dialog and sends the dates as the debt-change query 728, then returns false.
	 */
	@Override
	protected boolean doQuery()
	{
		showLoadingDialog();
		Map<String, String> localHashMap = new HashMap<String, String>();
		String begin_date = startDateEt.getText().toString();
		String end_date = endDateEt.getText().toString();
		localHashMap.put("begin_date", begin_date);
		localHashMap.put("end_date", end_date);
		expectedFunctionId = 728;
		RequestHelper.sendMarginQuery((short) expectedFunctionId, localHashMap, messageHandler);
		return false;
	}
}
