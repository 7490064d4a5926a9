/*
 * Builds a bank balance query for futures, passing subsystem 111 and function 1013 to
 * TradeBasePacket. Bank number, both passwords and currency go in, and a serial number is read
 * back.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 银行余额查询
 */
public class FutsAccountBalanceQuery extends TradeBasePacket {

	public static final int FUNCTION_ID = 1013;

	public FutsAccountBalanceQuery() {
		// Unlike the TradePacket requests, futures packets pass the subsystem number 111 along
		// with the function ID.
		super(111, FUNCTION_ID);
	}

	public FutsAccountBalanceQuery(byte[] data) {
		super(data);
	}

	public void setBankNo(String bankNo) {
		setInfoByParam("bank_no", bankNo);
	}

	public void setBankPassword(String bankPassword) {
		setInfoByParam("bank_password", bankPassword);
	}

	public void setFundPassword(String fundPassword) {
		setInfoByParam("fund_password", fundPassword);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}

	/**
	 * Read from "serial_no" in the reply, and this class exposes no balance field.
	 */
	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
