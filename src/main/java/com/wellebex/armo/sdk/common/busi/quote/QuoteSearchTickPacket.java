/*
 * Wraps function 1548, ticks in a time window, using the inherited tick getters for each row.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 按时间段查分笔成交(1548). 请求: codes, begin_time, end_time(9:30起的分钟数). 应答同分笔成交.
 */
public class QuoteSearchTickPacket extends QuoteStockTickPacket {

	public static final int FUNCTION_ID = 1548;

	public QuoteSearchTickPacket() {
		super(FUNCTION_ID);
	}

	public QuoteSearchTickPacket(byte[] data) {
		super(data);
	}

	public void setBeginTime(short minute) {
		// The minute is written as its decimal string; per the class contract it counts from 9:30.
		setInfoByParam("begin_time", String.valueOf(minute));
	}

	public void setEndTime(short minute) {
		setInfoByParam("end_time", String.valueOf(minute));
	}
}
