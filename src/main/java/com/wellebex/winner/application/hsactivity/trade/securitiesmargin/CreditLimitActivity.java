/*
 * Shows a list screen that sets its layout in initContent and then at once asks RequestHelper for
 * credit limits. The reply goes to a CreditLimitHandler built with this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.os.Handler;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import unnamed.ConfigGroup;
import unnamed.CreditLimitHandler;
import unnamed.RequestHelper;

public class CreditLimitActivity extends AbstractListActivity
{
	protected ConfigGroup limitInfo = null;

	protected Handler handler = new CreditLimitHandler(this);

	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(R.string.rr_xysx);
	}

	@Override
	public void initContent(Bundle savedInstanceState)
	{
		setContentView(R.layout.winner_detail_activity);
		// The request runs after setContentView, so the loading dialog appears over the detail
		// layout.
		checkListView();
	}

	protected void checkListView()
	{
		showLoadingDialog();
		RequestHelper.queryCreditLimits(handler);
	}
}
