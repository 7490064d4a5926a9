/*
 * Builds a request under function 7406 that sets a fund's dividend method. The holding is
 * identified by fund code, company, charge type and stock account, and the new "div_flag" value is
 * sent with them.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 设置分红方式
 */
public class FundDivFlagSettingPacket extends TradePacket {

	public static final int FUNCTION_ID = 7406;

	public FundDivFlagSettingPacket() {
		super(FUNCTION_ID);
	}

	public FundDivFlagSettingPacket(byte[] data) {
		super(data);
	}

	public void setFundCode(String fundCode) {
		setInfoByParam("fund_code", fundCode);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}

	public void setChargeType(String chargeType) {
		setInfoByParam("charge_type", chargeType);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	/**
	 * The flag is sent as the raw string given, and this class checks none of its values.
	 */
	public void setDivFlag(String divFlag) {
		setInfoByParam("div_flag", divFlag);
	}
}
