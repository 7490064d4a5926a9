/*
 * Wraps function 5005, an A-share and H-share pairing list. begin and count page the request. Each
 * answer row holds both securities, told apart by the _a and _h column suffixes that readCodeInfo
 * appends.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;

/**
 * A股与H股对照(5005). 请求: begin, count. 应答每对一行: code_type_a, code_a, name_a, new_price_a 及 H股的
 * code_type_h, code_h, name_h, new_price_h.
 */
public class QuoteSimpleAHPacket extends QuotePacket {

	public static final int FUNCTION_ID = 5005;

	public QuoteSimpleAHPacket() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleAHPacket(byte[] data) {
		super(data);
	}

	public void setBegin(short begin) {
		setInfoByParam("begin", String.valueOf(begin));
	}

	public void setCount(short count) {
		setInfoByParam("count", String.valueOf(count));
	}

	public CodeInfo getCodeInfoA() {
		// readCodeInfo("_a") reads code_a and code_type_a, giving null when code_a is absent;
		// getCodeInfo on this packet would look at unsuffixed columns instead.
		return readCodeInfo("_a");
	}

	public String getCodeNameA() {
		return getInfoByParam("name_a");
	}

	public float getNewPriceA() {
		return getFloat("new_price_a");
	}

	public CodeInfo getCodeInfoH() {
		return readCodeInfo("_h");
	}

	public String getCodeNameH() {
		return getInfoByParam("name_h");
	}

	public float getNewPriceH() {
		// Prices are raw floats; no Str variant here applies security decimals.
		return getFloat("new_price_h");
	}
}
