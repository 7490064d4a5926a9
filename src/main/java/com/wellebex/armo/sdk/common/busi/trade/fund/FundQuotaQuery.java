/*
 * Queries fund share holdings under function 7411 and reads only the available share count from
 * the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 基金份额查询
 */
public class FundQuotaQuery extends TradePacket {

	public static final int FUNCTION_ID = 7411;

	public FundQuotaQuery() {
		super(FUNCTION_ID);
	}

	public FundQuotaQuery(byte[] data) {
		super(data);
	}

	/**
	 * Read from "enable_shares" as a string, so callers parse it themselves.
	 */
	public String getEnableShares() {
		return getInfoByParam("enable_shares");
	}
}
