/*
 * Cancels a futures order under subsystem 111 and function 1005, identified by its entrust number.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 撤单
 */
public class FutsEntrustCancelPacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 1005;

	public FutsEntrustCancelPacket() {
		super(111, FUNCTION_ID);
	}

	public FutsEntrustCancelPacket(byte[] data) {
		super(data);
	}

	/**
	 * Writes "entrust_no", the key FutsEntrustConfirmPacket.getEntrustNo reads from an order
	 * reply.
	 */
	public void setEntrustNo(String entrustNo) {
		setInfoByParam("entrust_no", entrustNo);
	}
}
