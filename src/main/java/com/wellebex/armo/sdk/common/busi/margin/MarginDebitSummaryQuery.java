/*
 * Requests a debit summary for one money_type from subsystem 112, and reads finance_debit and
 * enable_balance from the response as text.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 融资融券(子系统112): 负债汇总查询
 */
public class MarginDebitSummaryQuery extends TradeBasePacket {

	public static final int FUNCTION_ID = 705;

	public MarginDebitSummaryQuery() {
		super(112, FUNCTION_ID);
	}

	public MarginDebitSummaryQuery(byte[] data) {
		super(data);
	}

	public void setMoneyType(String moneyType) {
		setInfoByParam("money_type", moneyType);
	}

	public String getFinanceDebit() {
		// Raw text, or null when the field is absent.
		return getInfoByParam("finance_debit");
	}

	public String getEnableBalance() {
		return getInfoByParam("enable_balance");
	}
}
