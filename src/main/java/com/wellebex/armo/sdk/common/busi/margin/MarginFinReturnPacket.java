/*
 * Sends a repayment to subsystem 112, made of a money_type, an occur_balance and a pay_type, and
 * reads a serial_no from the response.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 融资融券(子系统112): 直接还款
 */
public class MarginFinReturnPacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 707;

	public MarginFinReturnPacket() {
		super(112, FUNCTION_ID);
	}

	public MarginFinReturnPacket(byte[] data) {
		super(data);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}

	public void setOccurBalance(String occurBalance) {
		// The balance is passed through as text.
		setInfoByParam("occur_balance", occurBalance);
	}

	public void setPayType(String payType) {
		setInfoByParam("pay_type", payType);
	}

	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
