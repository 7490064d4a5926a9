/*
 * Builds a fund redemption request under function 7403 that carries company, amount, charge type
 * and an exceed flag.
 */
package com.wellebex.armo.sdk.common.busi.trade.fund;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 基金赎回
 */
public class FundRedemptionPacket extends TradePacket {

	public static final int FUNCTION_ID = 7403;

	public FundRedemptionPacket() {
		super(FUNCTION_ID);
	}

	public FundRedemptionPacket(byte[] data) {
		super(data);
	}

	public void setFundCompany(String fundCompany) {
		setInfoByParam("fund_company", fundCompany);
	}

	/**
	 * The amount is passed as text, so formatting and decimal places are up to the caller.
	 */
	public void setAmount(String amount) {
		setInfoByParam("amount", amount);
	}

	public void setChargeType(String chargeType) {
		setInfoByParam("charge_type", chargeType);
	}

	/**
	 * Writes the key "exceedflag", which has no underscore, unlike the other keys.
	 */
	public void setExceedflag(String exceedflag) {
		setInfoByParam("exceedflag", exceedflag);
	}
}
