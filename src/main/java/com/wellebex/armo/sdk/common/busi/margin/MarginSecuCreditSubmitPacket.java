/*
 * Submits a transfer on subsystem 112. The request carries this side's stock, exchange type,
 * account, amount, serial number, client id and seat, plus the _df fund account, stock account and
 * seat and a gh_type. The response gives entrust_no.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 融资融券(子系统112): 担保品划转
 */
public class MarginSecuCreditSubmitPacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 712;

	public MarginSecuCreditSubmitPacket() {
		super(112, FUNCTION_ID);
	}

	public MarginSecuCreditSubmitPacket(byte[] data) {
		super(data);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public void setStockAccount(String stockAccount) {
		setInfoByParam("stock_account", stockAccount);
	}

	public void setOccurAmount(String occurAmount) {
		// The amount is sent as given, as text.
		setInfoByParam("occur_amount", occurAmount);
	}

	public void setSerialNo(String serialNo) {
		setInfoByParam("serial_no", serialNo);
	}

	public void setClientId(String clientId) {
		setInfoByParam("client_id", clientId);
	}

	public void setSeatNo(String seatNo) {
		setInfoByParam("seat_no", seatNo);
	}

	public void setFundAccountDf(String fundAccountDf) {
		// Each _df setter writes its own field, distinct from the unsuffixed one, so setting one
		// side never fills the other.
		setInfoByParam("fund_account_df", fundAccountDf);
	}

	public void setStockAccountDf(String stockAccountDf) {
		setInfoByParam("stock_account_df", stockAccountDf);
	}

	public void setSeatNoDf(String seatNoDf) {
		setInfoByParam("seat_no_df", seatNoDf);
	}

	public void setGhType(String ghType) {
		setInfoByParam("gh_type", ghType);
	}

	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}
}
