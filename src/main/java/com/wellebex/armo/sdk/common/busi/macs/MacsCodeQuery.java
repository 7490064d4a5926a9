/*
 * Looks up a code in subsystem 104, filtered by a numeric type. Each response row gives code, name
 * and a numeric stock_type.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * MACS(子系统104): 代码查询
 */
public class MacsCodeQuery extends TablePacket {

	public static final int FUNCTION_ID = 200;

	public MacsCodeQuery() {
		super(104, FUNCTION_ID);
	}

	public MacsCodeQuery(byte[] data) {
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
		// Parsed through getNumber. An absent or empty value gives 0, and "4353" gives 4353.
		return getInt("stock_type");
	}
}
