/*
 * Wraps function 1026, candlestick bars. Begin position, bar count and period are set as decimal
 * strings, with codes coming from the inherited setter. The answer is read one bar per row through
 * the cursor, oldest first.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * K线(1026). 请求: codes, begin(从最近往前的起始位置), day(根数), period(周期).
 * 应答每根一行, 由远及近: date, open_price, high_price, low_price, close_price, volume(成交量), money(成交额).
 */
public class QuoteKlinePacket extends QuotePacket {

	public static final int FUNCTION_ID = 1026;

	public QuoteKlinePacket() {
		super(FUNCTION_ID);
	}

	public QuoteKlinePacket(byte[] data) {
		super(data);
	}

	/**
	 * begin is taken as an int here, while day and period are shorts; all are written as decimal
	 * text.
	 */
	public void setReqBeginPosition(int begin) {
		setInfoByParam("begin", String.valueOf(begin));
	}

	public void setReqDay(short day) {
		setInfoByParam("day", String.valueOf(day));
	}

	public void setReqPeriod(short period) {
		setInfoByParam("period", String.valueOf(period));
	}

	/** 当前根的日期, 日线为yyyyMMdd, 分钟线后接时分 */
	public long getDate() { return getLong("date"); }
	public float getOpenPrice() { return getFloat("open_price"); }
	public float getMaxPrice() { return getFloat("high_price"); }
	public float getMinPrice() { return getFloat("low_price"); }
	public float getClosePrice() { return getFloat("close_price"); }
	public long getTotalDealAmount() { return getLong("volume"); }
	/**
	 * Turnover is read as a double through getNumber, while the price columns are floats and
	 * volume is a long.
	 */
	public double getTotalMoney() { return getNumber("money"); }
}
