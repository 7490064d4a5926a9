/*
 * Wraps function 5003, a ranked list of securities. Four numeric request fields are stored as
 * decimal strings. The answer is then walked row by row with the inherited cursor to read name,
 * previous close and the ranking value.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 综合排名(5003). 请求: market_type, begin, count, sort_type. 应答每只证券一行: stock_name, new_price,
 * pre_close, value(排名所按的值).
 */
public class QuoteGeneralSortPacket extends QuotePacket {

	public static final int FUNCTION_ID = 5003;

	public QuoteGeneralSortPacket() {
		super(FUNCTION_ID);
	}

	public QuoteGeneralSortPacket(byte[] data) {
		super(data);
	}

	public void setReqMarketType(int marketType) {
		// Every request field is stored as text, so the int is written as its decimal string, e.g.
		// 1 becomes "1".
		setInfoByParam("market_type", String.valueOf(marketType));
	}

	public void setReqBegin(short begin) {
		setInfoByParam("begin", String.valueOf(begin));
	}

	public void setReqCount(short count) {
		setInfoByParam("count", String.valueOf(count));
	}

	public void setReqSortType(short sortType) {
		setInfoByParam("sort_type", String.valueOf(sortType));
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public float getPreClosePrice() {
		return getFloat("pre_close");
	}

	public long getValue() {
		// The ranking value is read as a long, while pre_close is read as a float.
		return getLong("value");
	}
}
