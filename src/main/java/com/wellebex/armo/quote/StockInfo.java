/*
 * Adds a display name to CodeInfo. getCodeInfo returns this same object rather than a copy, and
 * the stock-code accessors read and write the inherited code field.
 */
package com.wellebex.armo.quote;

/**
 * 带名称的证券
 */
public class StockInfo extends CodeInfo {

	private String stockName;

	public StockInfo() {
	}

	public StockInfo(String code, short codeType) {
		super(code, codeType);
	}

	public CodeInfo getCodeInfo() {
		return this;
	}

	public String getStockCode() {
		return getCode();
	}

	public void setStockCode(String code) {
		setCode(code);
	}

	public String getStockName() {
		return stockName;
	}

	public void setStockName(String stockName) {
		this.stockName = stockName;
	}
}
