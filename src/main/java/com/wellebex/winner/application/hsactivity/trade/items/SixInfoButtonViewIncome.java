/*
 * Button row colored by resolveColor type 1: silver for a positive income_balance or hold_profit,
 * dark blue for zero or negative.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class SixInfoButtonViewIncome extends SixTradeButtonView{

	public SixInfoButtonViewIncome(Context context) {
		super(context);

	}

	@Override
	protected void bindExtra(TradeQuery info) {
		super.bindExtra(info);
		this.textColor=resolveColor(info,1);
	}
}
