/*
 * Holds one session as two final shorts counted from midnight. For example, 9:30 is 570 and 11:30
 * is 690.
 */
package com.wellebex.armo.quote.initdata;

/**
 * 一个交易时段: 开市与收市时间, 以当天零点起的分钟数计
 */
public class SecuTypeTime {

	private final short openTime;
	private final short closeTime;

	public SecuTypeTime(short openTime, short closeTime) {
		this.openTime = openTime;
		this.closeTime = closeTime;
	}

	public short getOpenTime() {
		return openTime;
	}

	public short getCloseTime() {
		return closeTime;
	}
}
