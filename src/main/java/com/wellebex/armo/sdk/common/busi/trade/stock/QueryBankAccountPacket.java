/*
 * Queries linked bank accounts for stock trading under function 452. It sends bank number and
 * currency and reads name, currency, number, account and a password-required flag.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 银行账户查询
 */
public class QueryBankAccountPacket extends TradePacket {

	/**
	 * FutsBankAccountQuery uses the same value 452 but also passes subsystem 111.
	 */
	public static final int FUNCTION_ID = 452;

	public QueryBankAccountPacket() {
		super(FUNCTION_ID);
	}

	public QueryBankAccountPacket(byte[] data) {
		super(data);
	}

	public void setBankNum(String bankNum) {
		setInfoByParam("bank_no", bankNum);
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
	 * Reads back "bank_no", the same key setBankNum writes in the request.
	 */
	public String getBankNum() {
		return getInfoByParam("bank_no");
	}

	public String getBankAccount() {
		return getInfoByParam("bank_account");
	}

	/**
	 * Returned as raw text, and this class does not interpret it.
	 */
	public String getBankPwdRequire() {
		return getInfoByParam("bank_password_require");
	}
}
