/*
 * Looks up securities by code and numeric type in subsystem 104. Each response row gives a code, a
 * name, a numeric stock_type and an exchange_type.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * MACS(子系统104): 证券代码查询
 */
public class MacsStockExQuery extends TablePacket {

	public static final int FUNCTION_ID = 217;

	public MacsStockExQuery() {
		super(104, FUNCTION_ID);
	}

	public MacsStockExQuery(byte[] data) {
		super(data);
	}

	public void setCode(String code) {
		setInfoByParam("stock_code", code);
	}

	public void setType(int type) {
		setInfoByParam("type", String.valueOf(type));
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public int getStockType() {
		// Parsed through getNumber, so an absent or empty value gives 0.
		return getInt("stock_type");
	}

	public String getExchangeType() {
		return getInfoByParam("exchange_type");
	}
}
