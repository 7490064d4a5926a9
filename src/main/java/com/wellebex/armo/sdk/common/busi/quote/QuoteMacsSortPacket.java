/*
 * Wraps function 5009, a ranking by a chosen field. Setters write market, range, sort field and
 * order as decimal strings. Field numbers and an optional code list become comma-joined strings.
 * Each answer row is read per field by using the field number as the column name.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;

import java.util.ArrayList;

/**
 * 按字段排名(5009). 请求: market_type, begin, count, sequence_id(排名所按的字段), order, fields(要的字段号),
 * codes(可选, 只排这些证券). 应答每只证券一行, 各字段以字段号为列名.
 */
public class QuoteMacsSortPacket extends QuotePacket {

	public static final int FUNCTION_ID = 5009;

	public QuoteMacsSortPacket() {
		super(FUNCTION_ID);
	}

	public QuoteMacsSortPacket(byte[] data) {
		super(data);
	}

	public void setMarketType(int marketType) {
		setInfoByParam("market_type", String.valueOf(marketType));
	}

	public void setBegin(short begin) {
		setInfoByParam("begin", String.valueOf(begin));
	}

	public void setCount(short count) {
		setInfoByParam("count", String.valueOf(count));
	}

	public void setSequenceId(int sequenceId) {
		setInfoByParam("sequence_id", String.valueOf(sequenceId));
	}

	public void setOrder(byte order) {
		setInfoByParam("order", String.valueOf(order));
	}

	public void setFieldTagList(byte[] tags) {
		// Tags are appended to the fields list through addTags, so a second call adds to earlier
		// tags instead of replacing them.
		addTags(tags);
	}

	public void setStockList(ArrayList<CodeInfo> stocks) {
		// The whole list is converted and written in one value, replacing any codes set before,
		// including one set by setReqCodeInfo.
		setInfoByParam("codes", MarketCovertUtils.codeInfosToStr(stocks.toArray(new CodeInfo[0])));
	}

	/** 当前行某字段的原值, 没有时为null */
	public String getSortFieldDataToStr(byte tag) {
		// The tag's decimal string is the column name, matching how addTags wrote the request; a
		// tag of 12 reads column "12".
		return getInfoByParam(String.valueOf(tag));
	}
}
