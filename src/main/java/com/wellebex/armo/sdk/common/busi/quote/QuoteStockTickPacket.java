/*
 * Reads tick-by-tick trades, one row per trade, through named-column getters. The protected
 * constructor lets the limited and time-window tick requests reuse these getters under their own
 * function ids.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 分笔成交(1537). 应答每笔一行: price, volume, minutes(开盘后第几分钟, 从1起), second, buy_price, sell_price.
 */
public class QuoteStockTickPacket extends QuotePacket {

	public static final int FUNCTION_ID = 1537;

	/**
	 * No public request constructor exists for 1537 itself; only subclasses build requests.
	 */
	protected QuoteStockTickPacket(int functionId) {
		super(functionId);
	}

	public QuoteStockTickPacket(byte[] data) {
		super(data);
	}

	public float getPrice() {
		return getFloat("price");
	}

	public long getVolume() {
		return getLong("volume");
	}

	public int getMinutes() {
		return getInt("minutes");
	}

	public byte getSecond() {
		// The second is narrowed to byte, which holds values 0 to 59.
		return (byte) getInt("second");
	}

	public float getBuyPrice() {
		return getFloat("buy_price");
	}

	public float getSellPrice() {
		return getFloat("sell_price");
	}
}
