/*
 * Transfers money between a bank and a stock account under function 500, sending bank number, both
 * passwords, currency, amount and direction. It reads nothing back.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 银证转账
 */
public class TransferPacket extends TradePacket {

	public static final int FUNCTION_ID = 500;

	public TransferPacket() {
		super(FUNCTION_ID);
	}

	public TransferPacket(byte[] data) {
		super(data);
	}

	/**
	 * Writes "bank_no" just as the futures transfer packet does, but this class has no fund
	 * account setter.
	 */
	public void setBankNum(String bankNum) {
		setInfoByParam("bank_no", bankNum);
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
	 * Amount and direction are strings passed as given, and this class checks neither their sign
	 * nor their codes.
	 */
	public void setOccurBalance(String occurBalance) {
		setInfoByParam("occur_balance", occurBalance);
	}

	public void setTransferDirection(String transferDirection) {
		setInfoByParam("transfer_direction", transferDirection);
	}
}
