/*
 * Builds the subsystem 105 forex rate request and reads its response rows. The setters fill fields
 * on the current request row. The getters read the fields of the same names from whichever row the
 * cursor points at, so base and local currency can be echoed back alongside new_price.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 资讯(子系统105): 外汇牌价查询
 */
public class InfoForexQuery extends TablePacket {

	public static final int FUNCTION_ID = 20298;

	public InfoForexQuery() {
		super(105, FUNCTION_ID);
	}

	public InfoForexQuery(byte[] data) {
		super(data);
	}

	public void setPositionStr(String positionStr) {
		setInfoByParam("position_str", positionStr);
	}

	public void setRequestNum(int requestNum) {
		// The count is sent as decimal text, because every dataset cell is a string.
		setInfoByParam("request_num", String.valueOf(requestNum));
	}

	public void setBaseCurrency(String baseCurrency) {
		setInfoByParam("base_currency", baseCurrency);
	}

	public void setBaseCurrencyName(String baseCurrencyName) {
		setInfoByParam("base_currency_name", baseCurrencyName);
	}

	public void setLocalCurrency(String localCurrency) {
		setInfoByParam("local_currency", localCurrency);
	}

	public void setLocalCurrencyName(String localCurrencyName) {
		setInfoByParam("local_currency_name", localCurrencyName);
	}

	public String getBaseCurrency() {
		return getInfoByParam("base_currency");
	}

	public String getBaseCurrencyName() {
		return getInfoByParam("base_currency_name");
	}

	public String getLocalCurrency() {
		return getInfoByParam("local_currency");
	}

	public String getLocalCurrencyName() {
		return getInfoByParam("local_currency_name");
	}

	/**
	 * The price is returned as raw text for the caller to parse. Null means the field is missing
	 * from the row or the body did not parse.
	 */
	public String getNewPrice() {
		return getInfoByParam("new_price");
	}
}
