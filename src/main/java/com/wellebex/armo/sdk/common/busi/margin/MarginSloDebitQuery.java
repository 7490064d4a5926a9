/*
 * Queries short-sell debit in subsystem 112 for a stock, exchange type and account. The response
 * gives debit_amount as text at the cursor.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 融资融券(子系统112): 融券负债查询
 */
public class MarginSloDebitQuery extends TradeBasePacket {

	public static final int FUNCTION_ID = 722;

	public MarginSloDebitQuery() {
		super(112, FUNCTION_ID);
	}

	public MarginSloDebitQuery(byte[] data) {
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

	public String getDebitAmount() {
		// Null when absent or when the body did not parse.
		return getInfoByParam("debit_amount");
	}
}
