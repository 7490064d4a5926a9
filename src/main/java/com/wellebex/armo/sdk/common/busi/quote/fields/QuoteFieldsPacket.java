/*
 * Builds a request for function 1039 asking for chosen figures of chosen securities, and reads the
 * answer, where each figure comes back as a column named by its field number. A request is made
 * with the no-argument constructor, filled with codes through addCodeInfo and with field numbers
 * through addField or addFields. An answer is wrapped from its bytes. The getters then read the
 * columns by number: the name as text, every other figure as a float through getField.
 */
package com.wellebex.armo.sdk.common.busi.quote.fields;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;

/**
 * 按字段取行情(1039). 请求: codes, fields(字段号). 应答每只证券一行, 各字段以字段号为列名:
 * 1名称 2昨收 3五日日均量(手) 4涨停 5跌停 7报告期季度 8总股本 9国家股 10发起人股 11法人股 12B股 14流通A股(股本以万股计)
 * 27主营收入 35利润总额 39每股未分配利润 40每股收益 41每股净资产 44净资产收益率 49最新价 77昨结算.
 */
public class QuoteFieldsPacket extends QuotePacket {

	public static final int FUNCTION_ID = 1039;

	public QuoteFieldsPacket() {
		super(FUNCTION_ID);
	}

	public QuoteFieldsPacket(byte[] data) {
		super(data);
	}

	public void addCodeInfo(CodeInfo codeInfo) {
		// Each call appends one more security, as the text form produced by MarketCovertUtils, to
		// the same "codes" parameter, so several codes go out in one request.
		appendInfo("codes", MarketCovertUtils.codeInfoToStr(codeInfo));
	}

	public void addField(byte field) {
		addTags(field);
	}

	public void addFields(byte[] fields) {
		addTags(fields);
	}

	/**
	 * The column name is simply the decimal field number, so tag 49 is read from the column "49".
	 */
	private float getField(int tag) {
		return getFloat(String.valueOf(tag));
	}

	/**
	 * Field 1 is the only one read as a string; passing it through getField would try to parse the
	 * name as a number.
	 */
	public String getStockName() { return getInfoByParam("1"); }
	public float getPreClosePrice() { return getField(2); }
	/**
	 * The cast drops the fraction toward zero, so a volume of 1234.7 comes back as 1234.
	 */
	public int getFiveDayVol() { return (int) getField(3); }
	public float getUpLimit() { return getField(4); }
	public float getDownLimit() { return getField(5); }
	public int getCurrentQuarter() { return (int) getField(7); }
	public float getCapitalizationTotal() { return getField(8); }
	public float getCapitalizationNational() { return getField(9); }
	public float getCapitalizationInitiator() { return getField(10); }
	public float getCapitalizationCorporation() { return getField(11); }
	public float getCapitalizationB() { return getField(12); }
	public float getCapitalizationPassA() { return getField(14); }
	public float getFinanceMainIncome() { return getField(27); }
	public float getFinanceTotalProfit() { return getField(35); }
	public float getFinancePerUnpaid() { return getField(39); }
	public float getFinancePerIncome() { return getField(40); }
	public float getFinancePerAssets() { return getField(41); }
	public float getFinanceAssetsYield() { return getField(44); }
	/**
	 * Overrides the price getter of QuotePacket so that, for this packet, the latest price is read
	 * from column 49.
	 */
	@Override
	public float getNewPrice() { return getField(49); }
	public float getPrevSettlementPrice() { return getField(77); }
}
