/*
 * Button row whose values are colored by trade direction through resolveColor type 0: buy silver,
 * sell dark blue.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;

public class SixInfoButtonViewBsName extends SixTradeButtonView{

	public SixInfoButtonViewBsName(Context context) {
		super(context);

	}

	@Override
	protected void bindExtra(TradeQuery info) {
		super.bindExtra(info);
		this.textColor=resolveColor(info,0);
	}
}
