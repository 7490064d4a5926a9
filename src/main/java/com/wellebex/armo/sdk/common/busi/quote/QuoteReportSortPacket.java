/*
 * Reads function 515 ranking answers with the real-time quote getters. No request constructor
 * exists here, so it only wraps received data.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 报价排名(515)的应答, 每只证券一行, 各列同即时行情
 */
public class QuoteReportSortPacket extends QuoteRealTimePacket {

	public static final int FUNCTION_ID = 515;

	public QuoteReportSortPacket(byte[] data) {
		super(data);
	}

	/** 涨幅, 同getUpdownPercent */
	public String getUpdown(float preClose) {
		// Same computation as getUpdownPercent; see that method's example.
		return getUpdownPercent(preClose);
	}
}
