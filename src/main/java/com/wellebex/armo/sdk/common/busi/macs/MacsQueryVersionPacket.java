/*
 * Carries only subsystem 104 and its function number. With no fields set, the request serializes
 * as zero columns and zero rows.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * MACS(子系统104): 版本查询
 */
public class MacsQueryVersionPacket extends TablePacket {

	public static final int FUNCTION_ID = 204;

	public MacsQueryVersionPacket() {
		super(104, FUNCTION_ID);
	}

	public MacsQueryVersionPacket(byte[] data) {
		super(data);
	}
}
