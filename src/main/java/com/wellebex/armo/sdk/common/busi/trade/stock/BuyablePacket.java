/*
 * Asks how many shares can be bought under function 301, given stock, exchange type, account,
 * entrust property, side and price. The available amount in the reply is read as a string.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 可买数量查询
 */
public class BuyablePacket extends TradePacket {

	public static final int FUNCTION_ID = 301;

	public BuyablePacket() {
		super(FUNCTION_ID);
	}

	public BuyablePacket(byte[] data) {
		super(data);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}

	/**
	 * Writes the full key "exchange_type", and each shortened setter name in this class maps to a
	 * full key in the same way.
	 */
	public void setExgType(String exgType) {
		setInfoByParam("exchange_type", exgType);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setEtstProp(String etstProp) {
		setInfoByParam("entrust_prop", etstProp);
	}

	public void setEtstBs(String etstBs) {
		setInfoByParam("entrust_bs", etstBs);
	}

	/**
	 * Sent under "entrust_price", while SellablePacket sends neither a price nor a side.
	 */
	public void setEtstPrice(String etstPrice) {
		setInfoByParam("entrust_price", etstPrice);
	}

	/**
	 * Read unparsed from "enable_amount".
	 */
	public String getEnableAmount() {
		return getInfoByParam("enable_amount");
	}
}
