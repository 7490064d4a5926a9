/*
 * Lists the member stocks of a named block from subsystem 104, within a window set by start and
 * count. Each row gives a code and a numeric type.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * MACS(子系统104): 板块成分股查询
 */
public class MacsQueryBlockStocksPacket extends TablePacket {

	public static final int FUNCTION_ID = 206;

	public MacsQueryBlockStocksPacket() {
		super(104, FUNCTION_ID);
	}

	public MacsQueryBlockStocksPacket(byte[] data) {
		super(data);
	}

	public void setBlockName(String blockName) {
		setInfoByParam("block_name", blockName);
	}

	public void setStart(int start) {
		// start and count are sent as decimal text.
		setInfoByParam("start", String.valueOf(start));
	}

	public void setCount(int count) {
		setInfoByParam("count", String.valueOf(count));
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public int getStockType() {
		// An absent or empty stock_type reads as 0.
		return getInt("stock_type");
	}
}
