/*
 * Queries shareholder accounts under function 407 and reads exchange type, stock account and seat
 * number as strings.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 股东账户查询
 */
public class QueryHolderPacket extends TradePacket {

	public static final int FUNCTION_ID = 407;

	public QueryHolderPacket() {
		super(FUNCTION_ID);
	}

	public QueryHolderPacket(byte[] data) {
		super(data);
	}

	public String getExgType() {
		return getInfoByParam("exchange_type");
	}

	/**
	 * Reads the "stock_account" key, which order packets such as EntrustCfmPacket also send.
	 */
	public String getStockAccount() {
		return getInfoByParam("stock_account");
	}

	public String getSeatNum() {
		return getInfoByParam("seat_no");
	}
}
