/*
 * Wraps function 5006, market initialization. It also acts as a process-wide lookup: the most
 * recently parsed answer becomes the static instance used by formatPrice and the trend packets.
 * Lookups scan rows for a matching stock_type and leave the cursor there, then read columns from
 * that row. Market lists rely on rows of one market being adjacent. Because every lookup moves the
 * shared instance's cursor, concurrent callers share one position.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 市场初始化(5006). 请求: market_types(市场类型, 逗号连接). 应答每个证券类型一行(同一市场的行相邻):
 * market_type, market_name, stock_type, type_name, price_unit, total, decimal(小数位数),
 * times(交易时段, 当天分钟数, 如"570-690,780-900"), time_zone(时分, 如800, 没有为不用时区), summer_time(0/1),
 * stocks(该类型的证券, "代码:名称"以分号连接).
 * 最近收到的应答即为当前实例, 收到之前是一个空实例.
 */
public class QuoteSimpleInitPacket extends QuotePacket {

	public static final int FUNCTION_ID = 5006;

	/**
	 * Shared formatter for integer display.
	 */
	public static final DecimalFormat DECIMALFORMAT_0 = new DecimalFormat("0");
	/**
	 * Returned for the common two-decimal case, so most lookups need not build a new formatter.
	 */
	public static final DecimalFormat DECIMALFORMAT_2 = new DecimalFormat("0.00");

	/**
	 * The cast picks the byte-array constructor; the guard there leaves this empty packet in place
	 * until real data arrives.
	 */
	private static QuoteSimpleInitPacket instance = new QuoteSimpleInitPacket((byte[]) null);

	public QuoteSimpleInitPacket() {
		super(FUNCTION_ID);
	}

	public QuoteSimpleInitPacket(byte[] data) {
		super(data);
		// Any packet parsed from data replaces the shared instance, so the latest answer wins;
		// request packets built without data never do.
		if (mBizDataset != null)
			instance = this;
	}

	public static QuoteSimpleInitPacket getInstance() {
		return instance;
	}

	public void addMarketType(short marketType) {
		// Masking with 0xFFFF sends a negative short as its unsigned value, e.g. (short) -32768
		// becomes 32768.
		appendInfo("market_types", String.valueOf(marketType & 0xFFFF));
	}

	/** 小数位数, 不知道时为2 */
	public static int getDecimalPointSize(CodeInfo codeInfo) {
		// Both lookup and read happen on the shared instance, so its cursor ends on the matched
		// row. A null code or an unknown type gives 2.
		return codeInfo != null && instance.moveToType(codeInfo.getCodeType()) ? instance.getInt("decimal") : 2;
	}

	public static DecimalFormat getDecimalFormat(CodeInfo codeInfo) {
		int size = getDecimalPointSize(codeInfo);
		if (size == 2)
			return DECIMALFORMAT_2;
		// Example: size 3 builds "0.000", while size 0 or a negative size builds "0".
		StringBuilder pattern = new StringBuilder(size > 0 ? "0." : "0");
		for (int i = 0; i < size; i++)
			pattern.append('0');
		return new DecimalFormat(pattern.toString());
	}

	public List<SimpleSecuMarketData> getSecuMarketList() {
		List<SimpleSecuMarketData> markets = new ArrayList<SimpleSecuMarketData>();
		for (int i = 0; i < getDataSize(); i++) {
			setIndex(i);
			int marketType = getInt("market_type");
			// A new market starts only when market_type differs from the previous row's, so rows
			// of one market must be adjacent or the market repeats.
			if (markets.isEmpty() || markets.get(markets.size() - 1).secuCRC.marketType != marketType) {
				SimpleSecuMarketData market = new SimpleSecuMarketData();
				market.secuCRC.marketType = marketType;
				market.typeName = getInfoByParam("market_name");
				markets.add(market);
			}
		}
		return markets;
	}

	public SimpleSecuType getSecuType(int codeType) {
		// The cursor is left on the matching row, which readSecuType then reads.
		return moveToType(codeType) ? readSecuType() : null;
	}

	/** 市场(市场与交易所, 高8位)下的证券类型, 没有时为null */
	public SimpleSecuType[] getSecuTypeList(int market) {
		// 0xFF00 compares only the high 8 bits, which hold market and exchange.
		return getSecuTypeList(market, 0xFF00);
	}

	/** 与market在mask各位上相同的证券类型, 没有时为null */
	public SimpleSecuType[] getSecuTypeList(int market, int mask) {
		List<SimpleSecuType> types = new ArrayList<SimpleSecuType>();
		for (int i = 0; i < getDataSize(); i++) {
			setIndex(i);
			// Example: market 0x1100 and stock_type 0x1101 XOR to 0x0001; masked with 0xFF00 that
			// is 0, so the type matches.
			if (((getInt("stock_type") ^ market) & mask & 0xFFFF) == 0)
				types.add(readSecuType());
		}
		return types.isEmpty() ? null : types.toArray(new SimpleSecuType[0]);
	}

	/** 该证券类型的证券, 不知道时为null */
	public List<SecuInfo> getSecuInfoList(int codeType) {
		String stocks = moveToType(codeType) ? getInfoByParam("stocks") : null;
		if (stocks == null)
			return null;
		List<SecuInfo> list = new ArrayList<SecuInfo>();
		// Each entry has the form "code:name"; split(";") gives entries and split(":") separates
		// code from name.
		for (String stock : stocks.split(";")) {
			SecuInfo info = new SecuInfo();
			info.setCode(stock.split(":")[0]);
			info.setCodeType((short) codeType);
			info.setStockName(stock.split(":")[1]);
			list.add(info);
		}
		return list;
	}

	/** 交易时段, 不知道时为null */
	public List<SecuTypeTime> getOpenCloseTime(int codeType) {
		String times = moveToType(codeType) ? getInfoByParam("times") : null;
		if (times == null)
			return null;
		List<SecuTypeTime> list = new ArrayList<SecuTypeTime>();
		for (String time : times.split(",")) {
			String[] openClose = time.split("-");
			// Example: "570-690" gives open 570 and close 690, in minutes of the day, i.e. 9:30 to
			// 11:30.
			list.add(new SecuTypeTime(Short.parseShort(openClose[0]), Short.parseShort(openClose[1])));
		}
		return list;
	}

	/** 时区(时分, 如800), 不用时区时为-1 */
	public int getTimeZone(CodeInfo codeInfo) {
		// codeInfo must not be null. time_zone is parsed only when the column is present, so a
		// type without it reports -1 rather than a parsed value.
		return moveToType(codeInfo.getCodeType()) && getInfoByParam("time_zone") != null ? getInt("time_zone") : -1;
	}

	public int getSummerTimeFlag(CodeInfo codeInfo) {
		// An unknown type reports 0, i.e. no summer time.
		return moveToType(codeInfo.getCodeType()) ? getInt("summer_time") : 0;
	}

	private boolean moveToType(int codeType) {
		for (int i = 0; i < getDataSize(); i++) {
			setIndex(i);
			// Masking codeType with 0xFFFF lets a sign-extended short match the unsigned
			// stock_type column.
			if (getInt("stock_type") == (codeType & 0xFFFF))
				return true;
		}
		return false;
	}

	private SimpleSecuType readSecuType() {
		SimpleSecuType type = new SimpleSecuType();
		type.stockType = getInt("stock_type");
		type.typeName = getInfoByParam("type_name");
		type.priceUnit = getInt("price_unit");
		// total is narrowed to short, matching the field's type.
		type.total = (short) getInt("total");
		return type;
	}
}
