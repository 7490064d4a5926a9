/*
 * Places a stock order under function 302. It uses the same stock, exchange, account, property,
 * side and price keys as BuyablePacket, adds a quantity and reads back the entrust number.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 委托下单
 */
public class EntrustCfmPacket extends TradePacket {

	public static final int FUNCTION_ID = 302;

	public EntrustCfmPacket() {
		super(FUNCTION_ID);
	}

	public EntrustCfmPacket(byte[] data) {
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

	public void setEtstProp(String etstProp) {
		setInfoByParam("entrust_prop", etstProp);
	}

	public void setEtstBs(String etstBs) {
		setInfoByParam("entrust_bs", etstBs);
	}

	public void setEtstPrice(String etstPrice) {
		setInfoByParam("entrust_price", etstPrice);
	}

	/**
	 * The quantity goes under "entrust_amount" as text.
	 */
	public void setEtstAmount(String etstAmount) {
		setInfoByParam("entrust_amount", etstAmount);
	}

	/**
	 * Returns "entrust_no", the key EntrustWithDrawPacket.setEtstNum writes to cancel this order.
	 */
	public String getEtstNum() {
		return getInfoByParam("entrust_no");
	}
}
