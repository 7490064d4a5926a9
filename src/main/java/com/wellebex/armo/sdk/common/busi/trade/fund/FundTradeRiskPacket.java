/*
 * Builds a fund trade risk-notice query under function 7423 keyed only by fund code, and the class
 * defines no reply getters.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 基金交易风险提示查询
 */
public class FundTradeRiskPacket extends TradePacket {

	public static final int FUNCTION_ID = 7423;

	public FundTradeRiskPacket() {
		super(FUNCTION_ID);
	}

	public FundTradeRiskPacket(byte[] data) {
		super(data);
	}

	public void setFundCode(String fundCode) {
		setInfoByParam("fund_code", fundCode);
	}
}
