/*
 * Base trade screen whose content setup is empty; when finished, it calls removeActivity on the
 * application object before the normal finish.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class TradeAbstractActivity extends AbstractActivity {
	@Override
	public void initContent(Bundle savedInstanceState) {

	}

	@Override
	public void finish() {
		getWinnerApp().removeActivity(this);
		super.finish();
	}
}
