/*
 * Turns a sub-answer from a combo packet into a typed quote packet. It reads the function id, then
 * parses the bytes again with the class registered for that id. Only six function ids are
 * recognised here.
 */
package com.wellebex.armo.sdk.common.busi.quote.factory;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;

/**
 * 由组合行情的子应答按功能号生成对应的行情包
 */
public class QuoteReponsePacketFactory {

	/** 不认识的功能号为null */
	public static QuotePacket getQuotePacket(byte[] data) {
		// A plain TablePacket is built only to read the function id, so the data is parsed twice
		// for a known id.
		switch (new TablePacket(data).getFunctionId()) {
		case QuoteFieldsPacket.FUNCTION_ID:
			return new QuoteFieldsPacket(data);
		case QuoteRealTimePacket.FUNCTION_ID:
			return new QuoteRealTimePacket(data);
		case QuoteTrendPacket.FUNCTION_ID:
			return new QuoteTrendPacket(data);
		case QuoteLeadTrendPacket.FUNCTION_ID:
			return new QuoteLeadTrendPacket(data);
		case QuoteKlinePacket.FUNCTION_ID:
			return new QuoteKlinePacket(data);
		case QuoteSimpleStockInfoPacket.FUNCTION_ID:
			return new QuoteSimpleStockInfoPacket(data);
		default:
			// Ids not listed here, such as ranking and tick answers, give null, so callers must
			// check before use.
			return null;
		}
	}
}
