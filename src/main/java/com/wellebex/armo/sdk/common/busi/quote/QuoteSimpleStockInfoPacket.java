/*
 * Wraps function 1035, per-security previous close and price limits. Each value has a raw float
 * getter and a string variant formatted with the security's decimals from the market-init
 * instance.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 简化个股资料(1035). 请求: codes. 应答每只证券一行: pre_close, upper_limit, lower_limit.
 */
public class QuoteSimpleStockInfoPacket extends QuotePacket {

	public static final int FUNCTION_ID = 1035;

	public QuoteSimpleStockInfoPacket() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleStockInfoPacket(byte[] data) {
		super(data);
	}

	public float getPrevClose() {
		return getFloat("pre_close");
	}

	public String getPrevCloseStr() {
		// Formatting uses the current row's security, so the cursor must sit on the intended row.
		return formatPrice(getPrevClose());
	}

	public float getUpperLimit() {
		return getFloat("upper_limit");
	}

	public String getUpperLimitStr() {
		return formatPrice(getUpperLimit());
	}

	public float getLowerLimit() {
		return getFloat("lower_limit");
	}

	public String getLowerLimitStr() {
		return formatPrice(getLowerLimit());
	}
}
