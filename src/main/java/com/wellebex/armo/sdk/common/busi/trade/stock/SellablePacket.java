/*
 * Asks how many shares can be sold under function 300, given stock, exchange, account and entrust
 * property, and reads the available amount back.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 可卖数量查询
 */
public class SellablePacket extends TradePacket {

	public static final int FUNCTION_ID = 300;

	public SellablePacket() {
		super(FUNCTION_ID);
	}

	public SellablePacket(byte[] data) {
		super(data);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}

	public void setExgType(String exgType) {
		setInfoByParam("exchange_type", exgType);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	/**
	 * Unlike BuyablePacket, this class sets no side or price, so "entrust_prop" is the only field
	 * beyond the stock and account.
	 */
	public void setEtstProp(String etstProp) {
		setInfoByParam("entrust_prop", etstProp);
	}

	/**
	 * Reads the same "enable_amount" key as BuyablePacket.getEnableAmount and returns it as a
	 * string.
	 */
	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
