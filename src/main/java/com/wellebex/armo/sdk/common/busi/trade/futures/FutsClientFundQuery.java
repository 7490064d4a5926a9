/*
 * Queries futures client funds under subsystem 111 and function 1508 by currency and returns the
 * available balance and client risk.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 客户资金查询
 */
public class FutsClientFundQuery extends TradeBasePacket {

	public static final int FUNCTION_ID = 1508;

	public FutsClientFundQuery() {
		super(111, FUNCTION_ID);
	}

	public FutsClientFundQuery(byte[] data) {
		super(data);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}

	/**
	 * Unlike the other getters here, this one reads through getNumber and returns a double.
	 * QueryCapPacket returns the same "enable_balance" key as a string.
	 */
	public double getEnableBalance() {
		return getNumber("enable_balance");
	}

	public String getClientRisk() {
		return getInfoByParam("client_risk");
	}
}
