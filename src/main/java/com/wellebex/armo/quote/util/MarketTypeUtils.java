/*
 * Static mask helpers over a type. For example, 0x1101 gives MakeMarket 0x1000, MakeBourseMarket
 * 0x1101 and MakeSubMarket 1.
 */
package com.wellebex.armo.quote.util;

/**
 * 证券类型的分解: 高4位为市场, 其后4位为交易所, 低4位为品种(子市场)
 */
public class MarketTypeUtils {

	public static int MakeMarket(int codeType) {
		return codeType & 0xF000;
	}

	public static int MakeBourseMarket(int codeType) {
		return codeType & 0xFF0F;
	}

	public static int MakeSubMarket(int codeType) {
		return codeType & 0x000F;
	}
}
