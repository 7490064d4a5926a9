package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import java.util.HashMap;
import java.util.Map;

/**
 * 负债变动流水查询
 *
 */
public class FuZBDLSCXActivity extends FuZBDLShuiActivity
{
	/**
	 * Shows the loading dialog and builds a date map that is never sent, then returns false.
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
		return false;
	}
}
