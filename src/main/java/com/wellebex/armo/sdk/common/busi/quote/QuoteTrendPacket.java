/*
 * Concrete intraday trend packet for function 769; all behaviour comes from the abstract trend
 * parent.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 单一商品分时走势(769)
 */
public class QuoteTrendPacket extends QuoteTrendAbstractPacket {

	public static final int FUNCTION_ID = 769;

	public QuoteTrendPacket() {
		super(FUNCTION_ID);
	}

	public QuoteTrendPacket(byte[] data) {
		super(data);
	}
}
