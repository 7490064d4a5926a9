/*
 * Queries fund quotes under function 7413 and reads code, name, net value, company and charge type
 * from the reply, each as a string.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 基金行情查询
 */
public class FundQuoteQuery extends TradePacket {

	public static final int FUNCTION_ID = 7413;

	public FundQuoteQuery() {
		super(FUNCTION_ID);
	}

	public FundQuoteQuery(byte[] data) {
		super(data);
	}

	public String getFundCode() {
		return getInfoByParam("fund_code");
	}

	public String getFundName() {
		return getInfoByParam("fund_name");
	}

	/**
	 * Reads "nav" unparsed, so convert it before any arithmetic.
	 */
	public String getNav() {
		return getInfoByParam("nav");
	}

	public String getFundCompany() {
		return getInfoByParam("fund_company");
	}

	/**
	 * Reads the key that FundSubscribePacket.setChargeType and FundRedemptionPacket.setChargeType
	 * write.
	 */
	public String getChargeType() {
		return getInfoByParam("charge_type");
	}
}
