/*
 * Checks a short-sell entrust code in subsystem 112 for a stock, exchange type, account and
 * entrust_prop. The response gives enable_amount and shortsell_debit_amount, the same field names
 * MarginBuyableQuery reads.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 融资融券(子系统112): 融券委托代码查询
 */
public class MarginSloEntrustCodePacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 701;

	public MarginSloEntrustCodePacket() {
		super(112, FUNCTION_ID);
	}

	public MarginSloEntrustCodePacket(byte[] data) {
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

	public String getEnableAmount() {
		// Raw text from the current row, or null when the field is absent.
		return getInfoByParam("enable_amount");
	}

	public String getShortsellDebitAmount() {
		return getInfoByParam("shortsell_debit_amount");
	}
}
