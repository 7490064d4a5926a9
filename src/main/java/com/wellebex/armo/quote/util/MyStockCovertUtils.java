/*
 * Converts a list of securities into the comma-joined type-code string built by MarketCovertUtils.
 * An empty list gives an empty string.
 */
package com.wellebex.armo.quote.util;

import com.wellebex.armo.quote.CodeInfo;

import java.util.List;

/**
 * 自选股上传用的代码串
 */
public class MyStockCovertUtils {

	public static String getMyStockCodeStrs(List<CodeInfo> stocks) {
		return MarketCovertUtils.codeInfosToStr(stocks.toArray(new CodeInfo[0]));
	}
}
