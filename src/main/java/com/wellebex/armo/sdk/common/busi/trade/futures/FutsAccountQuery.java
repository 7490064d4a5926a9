/*
 * Queries futures trading codes under subsystem 111 and function 1500 and reads exchange type and
 * futures account from the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 交易编码查询
 */
public class FutsAccountQuery extends TradeBasePacket {

	public static final int FUNCTION_ID = 1500;

	public FutsAccountQuery() {
		super(111, FUNCTION_ID);
	}

	public FutsAccountQuery(byte[] data) {
		super(data);
	}

	/**
	 * Sent as given under "position_str". The getters read "futu_exch_type" and "futures_account",
	 * the keys FutsEntrustConfirmPacket sets when it places an order.
	 */
	public void setPositionStr(String positionStr) {
		setInfoByParam("position_str", positionStr);
	}

	public String getFutuExchType() {
		return getInfoByParam("futu_exch_type");
	}

	public String getFuturesAccount() {
		return getInfoByParam("futures_account");
	}
}
