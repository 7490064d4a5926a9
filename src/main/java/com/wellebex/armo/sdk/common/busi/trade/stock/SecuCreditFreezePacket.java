/*
 * Freezes collateral securities under function 711 for a given stock, exchange, account and
 * quantity, with a validity date and a remark. A serial number is read back.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 担保证券冻结
 */
public class SecuCreditFreezePacket extends TradePacket {

	public static final int FUNCTION_ID = 711;

	public SecuCreditFreezePacket() {
		super(FUNCTION_ID);
	}

	public SecuCreditFreezePacket(byte[] data) {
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

	/**
	 * The quantity goes under "occur_amount" as text.
	 */
	public void setOccurAmount(String occurAmount) {
		setInfoByParam("occur_amount", occurAmount);
	}

	/**
	 * The date is sent as given, with no format check in this class.
	 */
	public void setValidDate(String validDate) {
		setInfoByParam("valid_date", validDate);
	}

	public void setRemark(String remark) {
		setInfoByParam("remark", remark);
	}

	/**
	 * Read from "serial_no", a key the bank balance query packets also read.
	 */
	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}
}
