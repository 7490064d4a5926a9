/*
 * Trade packet fixed to subsystem 103, so callers supply only the function id.
 */
package com.wellebex.armo.sdk.common.busi.trade;

/**
 * 证券交易子系统(103)的业务包
 */
public class TradePacket extends TradeBasePacket {

	public static final int SUB_SYSTEM_NO = 103;

	public TradePacket(int functionId) {
		super(SUB_SYSTEM_NO, functionId);
	}

	public TradePacket(byte[] data) {
		super(data);
	}
}
