/*
 * Queries the bank accounts linked for futures under subsystem 111 and function 452. Bank number
 * and currency go in, and name, currency, number, account and a password-required flag come back.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 银行账户查询
 */
public class FutsBankAccountQuery extends TradeBasePacket {

	/**
	 * QueryBankAccountPacket also uses 452 but passes no subsystem number.
	 */
	public static final int FUNCTION_ID = 452;

	public FutsBankAccountQuery() {
		super(111, FUNCTION_ID);
	}

	public FutsBankAccountQuery(byte[] data) {
		super(data);
	}

	public void setBankNo(String bankNo) {
		setInfoByParam("bank_no", bankNo);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}

	public String getBankName() {
		return getInfoByParam("bank_name");
	}

	public String getMoneyType() {
		return getInfoByParam("money_type");
	}

	/**
	 * Reads back "bank_no", the same key setBankNo writes in the request.
	 */
	public String getBankNo() {
		return getInfoByParam("bank_no");
	}

	public String getBankAccount() {
		return getInfoByParam("bank_account");
	}

	/**
	 * Returned as text, and this class does not interpret its values.
	 */
	public String getBankPasswordRequire() {
		return getInfoByParam("bank_password_require");
	}
}
