/*
 * Builds a bank-futures transfer request under subsystem 111 and function 1011. It carries fund
 * account, bank number, bank and fund passwords, currency, amount and direction, and the class
 * defines no reply getters.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 银期转账
 */
public class FutsBankFutuTransBillPacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 1011;

	public FutsBankFutuTransBillPacket() {
		super(111, FUNCTION_ID);
	}

	public FutsBankFutuTransBillPacket(byte[] data) {
		super(data);
	}

	/**
	 * The stock TransferPacket has no setter for this "fund_account" key.
	 */
	public void setFundAccount(String fundAccount) {
		setInfoByParam("fund_account", fundAccount);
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
	 * The amount goes under "occur_balance" as a string, the same key TransferPacket uses for
	 * stock transfers.
	 */
	public void setOccurBalance(String occurBalance) {
		setInfoByParam("occur_balance", occurBalance);
	}

	/**
	 * The direction is sent as given under "transfer_direction", and this class checks none of its
	 * codes.
	 */
	public void setTransferDirection(String transferDirection) {
		setInfoByParam("transfer_direction", transferDirection);
	}
}
