/*
 * Places a credit order on subsystem 112. The stock, exchange type, account, entrust_prop, price,
 * amount, entrust_bs and entrust_type all go on one request row, and the response returns
 * entrust_no.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 融资融券(子系统112): 信用委托
 */
public class MarginEntrustPacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 704;

	public MarginEntrustPacket() {
		super(112, FUNCTION_ID);
	}

	public MarginEntrustPacket(byte[] data) {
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

	public void setEntrustProp(String entrustProp) {
		setInfoByParam("entrust_prop", entrustProp);
	}

	public void setEntrustPrice(String entrustPrice) {
		// Price and amount are both strings and are sent exactly as given, with no parsing or
		// rounding.
		setInfoByParam("entrust_price", entrustPrice);
	}

	public void setEntrustAmount(String entrustAmount) {
		setInfoByParam("entrust_amount", entrustAmount);
	}

	public void setEntrustBs(String entrustBs) {
		setInfoByParam("entrust_bs", entrustBs);
	}

	public void setEntrustType(String entrustType) {
		setInfoByParam("entrust_type", entrustType);
	}

	public String getEntrustNo() {
		// Read from the current response row. It is null when the field is missing or the body did
		// not parse.
		return getInfoByParam("entrust_no");
	}
}
