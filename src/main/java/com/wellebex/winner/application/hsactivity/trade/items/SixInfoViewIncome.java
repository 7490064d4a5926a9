/*
 * Plain six-value row colored by resolveColor type 1: silver for a positive income_balance or
 * hold_profit, dark blue otherwise.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class SixInfoViewIncome extends SixTradeView{

	public SixInfoViewIncome(Context context) {
		super(context);

	}

	@Override
	protected void bindExtra(TradeQuery info) {
		super.bindExtra(info);
		this.textColor=resolveColor(info,1);
	}
}
