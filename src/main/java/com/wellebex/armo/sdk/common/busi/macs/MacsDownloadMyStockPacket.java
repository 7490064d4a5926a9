/*
 * Fetches a customer's saved stock list from subsystem 104. Each response row carries an
 * exchange_type and a stock_code as text, walked with the inherited row cursor.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * MACS(子系统104): 下载自选股
 */
public class MacsDownloadMyStockPacket extends TablePacket {

	public static final int FUNCTION_ID = 227;

	public MacsDownloadMyStockPacket() {
		super(104, FUNCTION_ID);
	}

	public MacsDownloadMyStockPacket(byte[] data) {
		super(data);
	}

	public void setCustomerNo(String customerNo) {
		setInfoByParam("customer_no", customerNo);
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}

	public String getCode() {
		return getInfoByParam("stock_code");
	}
}
