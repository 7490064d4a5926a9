/*
 * Holds one market from the init answer. It is filled by getSecuMarketList with the market type
 * and market name.
 */
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

/**
 * 初始化数据中的一个市场
 */
public class SimpleSecuMarketData {

	/** 市场标识 */
	public static class SecuCRC {
		public int marketType;
	}

	/**
	 * Final, so the holder object always exists and callers set marketType directly.
	 */
	public final SecuCRC secuCRC = new SecuCRC();
	public String typeName;
}
