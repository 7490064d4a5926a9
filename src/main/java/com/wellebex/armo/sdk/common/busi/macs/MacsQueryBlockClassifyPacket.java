/*
 * Queries block classifications in subsystem 104. block_name is used both as the request field and
 * as the field read from each response row.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * MACS(子系统104): 板块分类查询
 */
public class MacsQueryBlockClassifyPacket extends TablePacket {

	public static final int FUNCTION_ID = 205;

	public MacsQueryBlockClassifyPacket() {
		super(104, FUNCTION_ID);
	}

	public MacsQueryBlockClassifyPacket(byte[] data) {
		super(data);
	}

	public void setBlockName(String blockName) {
		setInfoByParam("block_name", blockName);
	}

	public String getBlockName() {
		return getInfoByParam("block_name");
	}
}
