/*
 * Cancels a stock order under function 304, given the exchange type and entrust number.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 撤单
 */
public class EntrustWithDrawPacket extends TradePacket {

	public static final int FUNCTION_ID = 304;

	public EntrustWithDrawPacket() {
		super(FUNCTION_ID);
	}

	public EntrustWithDrawPacket(byte[] data) {
		super(data);
	}

	public void setExgType(String exgType) {
		setInfoByParam("exchange_type", exgType);
	}

	/**
	 * Pass in the value from EntrustCfmPacket.getEtstNum, since both use "entrust_no".
	 */
	public void setEtstNum(String etstNum) {
		setInfoByParam("entrust_no", etstNum);
	}
}
