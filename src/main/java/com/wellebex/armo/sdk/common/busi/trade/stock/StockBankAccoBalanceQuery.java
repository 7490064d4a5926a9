/*
 * Queries a bank balance for stock trading under function 502, sending bank number, bank and fund
 * passwords, currency and a type. It reads back a serial number.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 银行余额查询
 */
public class StockBankAccoBalanceQuery extends TradePacket {

	public static final int FUNCTION_ID = 502;

	public StockBankAccoBalanceQuery() {
		super(FUNCTION_ID);
	}

	public StockBankAccoBalanceQuery(byte[] data) {
		super(data);
	}

	public void setBankNo(String bankNo) {
		setInfoByParam("bank_no", bankNo);
	}

	public void setBankPasswd(String bankPasswd) {
		setInfoByParam("bank_password", bankPasswd);
	}

	public void setFundPasswd(String fundPasswd) {
		setInfoByParam("fund_password", fundPasswd);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}

	/**
	 * FutsAccountBalanceQuery has no setter for this "type" key, though it sends the other four
	 * fields under the same keys.
	 */
	public void setType(String type) {
		setInfoByParam("type", type);
	}

	/**
	 * Only a serial number is read, and this class exposes no balance getter.
	 */
	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
