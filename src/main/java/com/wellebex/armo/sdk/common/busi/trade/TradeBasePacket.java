/*
 * Common base for trade packets. It passes the subsystem number and function id straight to the
 * table packet, or wraps received bytes.
 */
package com.wellebex.armo.sdk.common.busi.trade;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 交易类业务包
 */
public class TradeBasePacket extends TablePacket {

	public TradeBasePacket(int subSystemNo, int functionId) {
		super(subSystemNo, functionId);
	}

	public TradeBasePacket(byte[] data) {
		super(data);
	}
}
