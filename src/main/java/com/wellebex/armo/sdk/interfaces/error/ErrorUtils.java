/*
 * Maps network error numbers to user messages; an unknown number, such as -999, gets a generic
 * text with the number in parentheses.
 */
package com.wellebex.armo.sdk.interfaces.error;

/**
 * 网络错误号对应的提示信息
 */
public class ErrorUtils {

	public static String getErrorInfoByNo(int errorNo) {
		switch (errorNo) {
		case -101:
			return "网络服务已停止";
		case -106:
			return "认证失败";
		case -10200:
			return "请求超时";
		case -10300:
			return "网络连接不可用";
		case -10400:
			return "网络不可用，请检查网络设置";
		case -10500:
			return "连接服务器失败";
		default:
			return "网络错误(" + errorNo + ")";
		}
	}
}
