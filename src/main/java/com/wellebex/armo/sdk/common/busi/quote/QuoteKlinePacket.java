package com.wellebex.armo.sdk.common.busi.quote;

/**
 * K线(1026). 请求: codes, begin(从最近往前的起始位置), day(根数), period(周期).
 */
public class QuoteKlinePacket extends QuotePacket {

	public static final int FUNCTION_ID = 1026;

	public QuoteKlinePacket() {
		super(FUNCTION_ID);
	}

	public QuoteKlinePacket(byte[] data) {
		super(data);
	}

	public void setReqBeginPosition(int begin) {
		setInfoByParam("begin", String.valueOf(begin));
	}

	public void setReqDay(short day) {
		setInfoByParam("day", String.valueOf(day));
	}

	public void setReqPeriod(short period) {
		setInfoByParam("period", String.valueOf(period));
	}
}
