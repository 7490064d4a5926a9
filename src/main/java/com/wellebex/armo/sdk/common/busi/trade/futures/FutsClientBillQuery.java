/*
 * Queries a futures settlement statement under subsystem 111 and function 1521 by total type and
 * reads the statement back as one text field.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 结算单查询
 */
public class FutsClientBillQuery extends TradeBasePacket {

	public static final int FUNCTION_ID = 1521;

	public FutsClientBillQuery() {
		super(111, FUNCTION_ID);
	}

	public FutsClientBillQuery(byte[] data) {
		super(data);
	}

	public void setTotalType(String totalType) {
		setInfoByParam("total_type", totalType);
	}

	/**
	 * Returns the whole "check_tab_data" value as one string, without splitting it.
	 */
	public String getCheckTabData() {
		return getInfoByParam("check_tab_data");
	}
}
