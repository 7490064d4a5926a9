/*
 * Confirms a futures settlement statement under subsystem 111 and function 1522 and sends only the
 * statement date.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 结算单确认
 */
public class FutsClientBillConfirmPacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 1522;

	public FutsClientBillConfirmPacket() {
		super(111, FUNCTION_ID);
	}

	public FutsClientBillConfirmPacket(byte[] data) {
		super(data);
	}

	/**
	 * The date string goes under "check_date" as given, with no format check in this class.
	 */
	public void setCheckDate(String checkDate) {
		setInfoByParam("check_date", checkDate);
	}
}
