/*
 * Shows the fund search screen and sets its title from the "fund_search_type_key" extra: 1 for
 * history deals, 2 for same-day applications, 3 for history applications.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.Intent;
import android.os.Bundle;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class FundSearchActivity extends AbstractActivity {

	private int searchType = 1;
	
	@Override
	public void initContent(Bundle icicle) {
		setContentView(R.layout.trade_fund_search_activity);
		Intent intent =getIntent();
		searchType = intent.getIntExtra("fund_search_type_key", 1);
	}
	@Override
	public CharSequence getAppTitle() {
		// Any type outside 1 to 3 keeps the type 1 title.
		String title = "历史成交查询";
		switch (searchType) {
		case 1:
			title = "历史成交查询";
			break;
		case 2:
			title = "当日申请查询";
			break;
		case 3:
			title = "历史申请查询";
			break;
		}
		return title;
	}
}
