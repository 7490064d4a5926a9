/*
 * Builds a subsystem 112, function 703 query from stock, exchange type, account, entrust property
 * and price. The answer is read back through enable_amount and shortsell_debit_amount. Setters
 * write request fields one by one, so any subset can be sent.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 融资融券(子系统112): 融券可卖数量查询
 */
public class MarginSloSellableQuery extends TradeBasePacket {

	public static final int FUNCTION_ID = 703;

	public MarginSloSellableQuery() {
		super(112, FUNCTION_ID);
	}

	public MarginSloSellableQuery(byte[] data) {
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
		setInfoByParam("entrust_price", entrustPrice);
	}

	public String getEnableAmount() {
		// The quantity comes back as the raw string column, so the caller parses and handles a
		// missing value.
		return getInfoByParam("enable_amount");
	}

	public String getShortsellDebitAmount() {
		return getInfoByParam("shortsell_debit_amount");
	}
}
