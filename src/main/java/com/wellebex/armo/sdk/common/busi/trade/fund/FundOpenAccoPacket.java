/*
 * Builds a fund account-opening request under function 7418 that names the fund company and
 * carries a mobile number.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 基金开户
 */
public class FundOpenAccoPacket extends TradePacket {

	public static final int FUNCTION_ID = 7418;

	public FundOpenAccoPacket() {
		super(FUNCTION_ID);
	}

	public FundOpenAccoPacket(byte[] data) {
		super(data);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}

	public void setMobileCode(String mobileCode) {
		setInfoByParam("mobile_code", mobileCode);
	}

	/**
	 * Writes the key "session_no", which LoginPacket.getSessionNum and QueryUserInfo.getSessionNum
	 * read from their replies.
	 */
	public void setSessionNum(String sessionNum) {
		setInfoByParam("session_no", sessionNum);
	}

	public void setUserData(String userData) {
		setInfoByParam("user_data", userData);
	}
}
