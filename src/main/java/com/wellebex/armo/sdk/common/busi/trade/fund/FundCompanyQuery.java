/*
 * Queries fund companies under function 7417 and reads each company's code and name from the reply
 * as strings.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 基金公司查询
 */
public class FundCompanyQuery extends TradePacket {

	public static final int FUNCTION_ID = 7417;

	public FundCompanyQuery() {
		super(FUNCTION_ID);
	}

	public FundCompanyQuery(byte[] data) {
		super(data);
	}

	/**
	 * Reads the "fund_company" key, the same key the fund request packets write when they name a
	 * company.
	 */
	public String getFundCompany() {
		return getInfoByParam("fund_company");
	}

	public String getCompanyName() {
		return getInfoByParam("company_name");
	}
}
