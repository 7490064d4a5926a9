/*
 * Builds a fund order-cancel request under function 7404 that carries the entrust number of the
 * order to cancel.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 基金撤单
 */
public class FundCancelEntrustPacket extends TradePacket {

	public static final int FUNCTION_ID = 7404;

	public FundCancelEntrustPacket() {
		super(FUNCTION_ID);
	}

	public FundCancelEntrustPacket(byte[] data) {
		super(data);
	}

	/**
	 * Writes the number as given under the key "entrust_no".
	 */
	public void setEntrustNo(String entrustNo) {
		setInfoByParam("entrust_no", entrustNo);
	}
}
