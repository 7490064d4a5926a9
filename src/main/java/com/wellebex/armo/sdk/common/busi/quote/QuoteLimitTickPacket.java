/*
 * Wraps function 1539, which asks for the most recent count ticks; rows are read through the
 * inherited tick getters.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 最近若干笔成交(1539). 请求: codes, count. 应答同分笔成交.
 */
public class QuoteLimitTickPacket extends QuoteStockTickPacket {

	public static final int FUNCTION_ID = 1539;

	public QuoteLimitTickPacket() {
		super(FUNCTION_ID);
	}

	public QuoteLimitTickPacket(byte[] data) {
		super(data);
	}

	/**
	 * The count is written as its decimal string into the request.
	 */
	public void setReqCount(int count) {
		setInfoByParam("count", String.valueOf(count));
	}
}
