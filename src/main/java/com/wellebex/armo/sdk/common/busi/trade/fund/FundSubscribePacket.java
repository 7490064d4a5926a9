/*
 * Builds a fund subscription or purchase request under function 7402 from fund code, company,
 * money amount, charge type and risk flag, all as strings.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 基金认购/申购
 */
public class FundSubscribePacket extends TradePacket {

	public static final int FUNCTION_ID = 7402;

	public FundSubscribePacket() {
		super(FUNCTION_ID);
	}

	public FundSubscribePacket(byte[] data) {
		super(data);
	}

	public void setFundCode(String fundCode) {
		setInfoByParam("fund_code", fundCode);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}

	/**
	 * Stores the money amount under "balance", while FundRedemptionPacket sends its quantity under
	 * "amount".
	 */
	public void setBalance(String balance) {
		setInfoByParam("balance", balance);
	}

	public void setChargeType(String chargeType) {
		setInfoByParam("charge_type", chargeType);
	}

	/**
	 * Sends the "risk_flag" value as given, and FundTradeRiskPacket sends the same "fund_code" key
	 * under function 7423.
	 */
	public void setRiskFlag(String riskFlag) {
		setInfoByParam("risk_flag", riskFlag);
	}
}
