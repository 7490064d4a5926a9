/*
 * Queries global indices in subsystem 105. The request row may be narrowed by code, region, type
 * or simple_pinyin. Each response row yields a code, a name and three en_ values, all as text.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 资讯(子系统105): 全球指数查询
 */
public class InfoGlobalStockIndexQuery extends TablePacket {

	public static final int FUNCTION_ID = 20296;

	public InfoGlobalStockIndexQuery() {
		super(105, FUNCTION_ID);
	}

	public InfoGlobalStockIndexQuery(byte[] data) {
		super(data);
	}

	public void setPositionStr(String positionStr) {
		setInfoByParam("position_str", positionStr);
	}

	public void setRequestNum(int requestNum) {
		setInfoByParam("request_num", String.valueOf(requestNum));
	}

	public void setCode(String code) {
		// Writes to stock_code, the same field that getCode reads back from response rows.
		setInfoByParam("stock_code", code);
	}

	public void setRegion(String region) {
		setInfoByParam("region", region);
	}

	public void setType(String type) {
		setInfoByParam("type", type);
	}

	public void setSimplePinyin(String simplePinyin) {
		setInfoByParam("simple_pinyin", simplePinyin);
	}

	public String getCode() {
		return getInfoByParam("stock_code");
	}

	public String getName() {
		return getInfoByParam("stock_name");
	}

	/**
	 * The en_ values come back unparsed and are null when absent from the row.
	 */
	public String getEnMarketValue() {
		return getInfoByParam("en_market_value");
	}

	public String getEnPriceUp() {
		return getInfoByParam("en_price_up");
	}

	public String getEnPriceGrowth() {
		return getInfoByParam("en_price_growth");
	}
}
