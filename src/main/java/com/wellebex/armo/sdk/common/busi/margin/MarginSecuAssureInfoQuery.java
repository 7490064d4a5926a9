/*
 * Queries collateral securities in subsystem 112, optionally by stock code and exchange type. Each
 * response row gives the code, name, assure_ratio, assure_ratio_std and assure_status.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 融资融券(子系统112): 担保证券查询
 */
public class MarginSecuAssureInfoQuery extends TradeBasePacket {

	public static final int FUNCTION_ID = 714;

	public MarginSecuAssureInfoQuery() {
		super(112, FUNCTION_ID);
	}

	public MarginSecuAssureInfoQuery(byte[] data) {
		super(data);
	}

	public void setStockCode(String stockCode) {
		setInfoByParam("stock_code", stockCode);
	}

	public void setExchangeType(String exchangeType) {
		setInfoByParam("exchange_type", exchangeType);
	}

	public String getStockCode() {
		return getInfoByParam("stock_code");
	}

	public String getStockName() {
		return getInfoByParam("stock_name");
	}

	public String getAssureRatio() {
		// Ratios come back as raw text for the caller to parse, and are null when the field is
		// absent.
		return getInfoByParam("assure_ratio");
	}

	public String getAssureRatioStd() {
		return getInfoByParam("assure_ratio_std");
	}

	public String getAssureStatus() {
		return getInfoByParam("assure_status");
	}
}
