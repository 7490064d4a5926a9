/*
 * Builds a margin-trading request for subsystem 112, function 708, from stock code, exchange type,
 * stock account and occur amount, then reads entrust_no from the answer. The no-argument
 * constructor starts a request; the byte-array constructor wraps received data.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 融资融券(子系统112): 直接还券
 */
public class MarginSloReturnPacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 708;

	public MarginSloReturnPacket() {
		// Subsystem 112 is fixed here; callers supply only the field values.
		super(112, FUNCTION_ID);
	}

	public MarginSloReturnPacket(byte[] data) {
		super(data);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setOccurAmount(String occurAmount) {
		setInfoByParam("occur_amount", occurAmount);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
