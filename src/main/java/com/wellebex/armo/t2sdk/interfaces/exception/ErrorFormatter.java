/*
 * Joins the error number, a space, then every argument's toString with no separators.
 */
package com.wellebex.armo.t2sdk.interfaces.exception;

public class ErrorFormatter {
	public static String format(String errorNo, Object... message) {
		String ret = errorNo + " ";
		for (Object obj : message)
			ret += obj.toString();
		return ret;
	}
}
