/*
 * Queries stock account funds under function 405 and reads only the available balance.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 资金查询
 */
public class QueryCapPacket extends TradePacket {

	public static final int FUNCTION_ID = 405;

	public QueryCapPacket() {
		super(FUNCTION_ID);
	}

	public QueryCapPacket(byte[] data) {
		super(data);
	}

	/**
	 * Returned as a string, unlike the double that FutsClientFundQuery.getEnableBalance returns.
	 */
	public String getEnableBls() {
		return getInfoByParam("enable_balance");
	}
}
