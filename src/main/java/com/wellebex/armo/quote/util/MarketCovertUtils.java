/*
 * Formats securities as request text: each one becomes its unsigned type, a dash and its code, and
 * the entries are joined with commas.
 */
package com.wellebex.armo.quote.util;

import com.wellebex.armo.quote.CodeInfo;

/**
 * 证券与字符串的转换: "证券类型-代码", 类型按无符号数写, 如 "4353-600000"
 */
public class MarketCovertUtils {

	public static String codeInfoToStr(CodeInfo codeInfo) {
		// The 0xFFFF mask stops a short such as 0x9101 from printing as -28415. It prints as 37121
		// instead.
		return (codeInfo.getCodeType() & 0xFFFF) + "-" + codeInfo.getCode();
	}

	/** 多个证券以逗号连接 */
	public static String codeInfosToStr(CodeInfo[] codeInfos) {
		StringBuilder codes = new StringBuilder();
		for (CodeInfo codeInfo : codeInfos) {
			// An empty array yields an empty string.
			if (codes.length() > 0)
				codes.append(',');
			codes.append(codeInfoToStr(codeInfo));
		}
		return codes.toString();
	}
}
