/*
 * Reads function 101 real-time quotes, one security per row, and also serves as the push format.
 * Raw getters read named columns on the current row. The Str variants format prices with the
 * security's decimal count from the market-init data. The ratio methods combine several columns
 * with caller-supplied reference values into two-decimal strings, returning "--" when a divisor
 * would be zero or negative.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import java.text.DecimalFormat;

/**
 * 即时行情(101), 也是行情推送的格式. 请求: codes. 应答每只证券一行, 价格列: new_price, open_price, high_price,
 * low_price, avg_price, pre_settlement, upper_limit, lower_limit, buy_price1..5, sell_price1..5;
 * 数量列: buy_count1..5, sell_count1..5, total_amount(成交量), total_money(成交额), hand(每手股数),
 * current(现手), inside(内盘), outside(外盘), chicang(持仓量), day_up(日增仓), rise_count, fall_count,
 * total_stocks(指数的成分股数), minute(开盘以来第几分钟, 从1起), second.
 */
public class QuoteRealTimePacket extends QuotePacket {

	public static final int FUNCTION_ID = 101;

	/**
	 * Ratios always use two decimals, unlike the price strings, whose decimals depend on the
	 * security.
	 */
	private static final DecimalFormat FORMAT = QuoteSimpleInitPacket.DECIMALFORMAT_2;

	public QuoteRealTimePacket() {
		super(FUNCTION_ID);
	}

	protected QuoteRealTimePacket(int functionId) {
		// Lets subclasses such as the trend packets reuse these getters under their own function
		// id.
		super(functionId);
	}

	public QuoteRealTimePacket(byte[] data) {
		super(data);
	}

	public float getOpenPrice() { return getFloat("open_price"); }
	/**
	 * Each price string reuses formatPrice, so a type with 3 decimals shows an open of 1.5 as
	 * "1.500".
	 */
	public String getOpenPriceStr() { return formatPrice(getOpenPrice()); }
	public float getMaxDealPrice() { return getFloat("high_price"); }
	public String getMaxDealPriceStr() { return formatPrice(getMaxDealPrice()); }
	public float getMinDealPrice() { return getFloat("low_price"); }
	public String getMinDealPriceStr() { return formatPrice(getMinDealPrice()); }
	public float getAveragePrice() { return getFloat("avg_price"); }
	public String getAveragePriceStr() { return formatPrice(getAveragePrice()); }
	public float getPreSettlementPrice() { return getFloat("pre_settlement"); }
	public String getPreSettlementPriceStr() { return formatPrice(getPreSettlementPrice()); }
	public float getUpperLim() { return getFloat("upper_limit"); }
	public String getUpperLimStr() { return formatPrice(getUpperLim()); }
	public float getLowerLim() { return getFloat("lower_limit"); }
	public String getLowerLimStr() { return formatPrice(getLowerLim()); }

	public float getBuyPrice1() { return getFloat("buy_price1"); }
	public float getBuyPrice2() { return getFloat("buy_price2"); }
	public float getBuyPrice3() { return getFloat("buy_price3"); }
	public float getBuyPrice4() { return getFloat("buy_price4"); }
	public float getBuyPrice5() { return getFloat("buy_price5"); }
	public String getBuyPrice1Str() { return formatPrice(getBuyPrice1()); }
	public String getBuyPrice2Str() { return formatPrice(getBuyPrice2()); }
	public String getBuyPrice3Str() { return formatPrice(getBuyPrice3()); }
	public String getBuyPrice4Str() { return formatPrice(getBuyPrice4()); }
	public String getBuyPrice5Str() { return formatPrice(getBuyPrice5()); }
	public float getSellPrice1() { return getFloat("sell_price1"); }
	public float getSellPrice2() { return getFloat("sell_price2"); }
	public float getSellPrice3() { return getFloat("sell_price3"); }
	public float getSellPrice4() { return getFloat("sell_price4"); }
	public float getSellPrice5() { return getFloat("sell_price5"); }
	public String getSellPrice1Str() { return formatPrice(getSellPrice1()); }
	public String getSellPrice2Str() { return formatPrice(getSellPrice2()); }
	public String getSellPrice3Str() { return formatPrice(getSellPrice3()); }
	public String getSellPrice4Str() { return formatPrice(getSellPrice4()); }
	public String getSellPrice5Str() { return formatPrice(getSellPrice5()); }

	public int getBuyCount1() { return getInt("buy_count1"); }
	public int getBuyCount2() { return getInt("buy_count2"); }
	public int getBuyCount3() { return getInt("buy_count3"); }
	public int getBuyCount4() { return getInt("buy_count4"); }
	public int getBuyCount5() { return getInt("buy_count5"); }
	public String getBuyCount1Str() { return String.valueOf(getBuyCount1()); }
	public String getBuyCount2Str() { return String.valueOf(getBuyCount2()); }
	public String getBuyCount3Str() { return String.valueOf(getBuyCount3()); }
	public String getBuyCount4Str() { return String.valueOf(getBuyCount4()); }
	public String getBuyCount5Str() { return String.valueOf(getBuyCount5()); }
	public int getSellCount1() { return getInt("sell_count1"); }
	public int getSellCount2() { return getInt("sell_count2"); }
	public int getSellCount3() { return getInt("sell_count3"); }
	public int getSellCount4() { return getInt("sell_count4"); }
	public int getSellCount5() { return getInt("sell_count5"); }
	public String getSellCount1Str() { return String.valueOf(getSellCount1()); }
	public String getSellCount2Str() { return String.valueOf(getSellCount2()); }
	public String getSellCount3Str() { return String.valueOf(getSellCount3()); }
	public String getSellCount4Str() { return String.valueOf(getSellCount4()); }
	public String getSellCount5Str() { return String.valueOf(getSellCount5()); }

	public long getTotalDealAmount() { return getLong("total_amount"); }
	/**
	 * Turnover is read as a double and rendered with String.valueOf, not with FORMAT.
	 */
	public String getTotalDealAmountOfMoneyStr() { return String.valueOf(getNumber("total_money")); }
	/**
	 * Shares per lot; getLiangBi divides volume by it to get lots.
	 */
	public int getPerHandAmount() { return getInt("hand"); }
	public long getCurrent() { return getLong("current"); }
	public String getCurrentStr() { return String.valueOf(getCurrent()); }
	public long getInside() { return getLong("inside"); }
	public String getInsideStr() { return String.valueOf(getInside()); }
	public long getOutside() { return getLong("outside"); }
	public String getOutsideStr() { return String.valueOf(getOutside()); }
	public String getChiCangLiangStr() { return String.valueOf(getLong("chicang")); }
	/**
	 * Unlike the other long getters, this one returns the string form directly.
	 */
	public String getDayUp() { return String.valueOf(getLong("day_up")); }
	public int getRiseCount() { return getInt("rise_count"); }
	public int getFallCount() { return getInt("fall_count"); }
	public int getTotalStockCount() { return getInt("total_stocks"); }
	public int getMinute() { return getInt("minute"); }
	public int getSecond() { return getInt("second"); }

	/** 涨跌幅, 如"5.00%"; 昨收不大于0时为"--" */
	public String getUpdownPercent(float preClose) {
		// Example: new price 10.5, preClose 10 gives 0.5*100/10 = 5, shown as "5.00%". A preClose
		// of 0 or less avoids dividing by it.
		return preClose <= 0 ? "--" : FORMAT.format((getNewPrice() - preClose) * 100 / preClose) + "%";
	}

	/** 振幅(不带%) */
	public String getZhenFu(float preClose) {
		// Example: high 11, low 10, preClose 10 gives (11-10)*100/10 = 10, shown as "10.00" with
		// no percent sign.
		return preClose <= 0 ? "--" : FORMAT.format((getMaxDealPrice() - getMinDealPrice()) * 100 / preClose);
	}

	/** 换手率: 成交量占股本(股)的百分比 */
	public String getChangedHand(float capital) {
		// Example: volume 1,000,000 over capital 50,000,000 gives 2, shown as "2.00%". Volume and
		// capital are both in shares.
		return capital <= 0 ? "--" : FORMAT.format(getTotalDealAmount() * 100 / capital) + "%";
	}

	/** 量比: 开盘以来每分钟成交手数与五日每分钟均量之比; fiveDayVol为五日日均成交手数, 一天按241分钟计 */
	public String getLiangBi(int fiveDayVol) {
		// minute is 1-based, so a zero or negative minute means no elapsed minutes to divide by.
		if (fiveDayVol <= 0 || getMinute() <= 0)
			return "--";
		// Dividing by at least 1 keeps a hand of 0 from dividing by zero; volume is then used in
		// shares.
		float hands = (float) getTotalDealAmount() / Math.max(getPerHandAmount(), 1);
		// Example: 2,410,000 shares at 100 per lot is 24,100 lots. At minute 241 that is 100 lots
		// per minute, times 241, over fiveDayVol 24,100, giving "1.00".
		return FORMAT.format(hands / getMinute() * 241 / fiveDayVol);
	}

	/** 委比: (五档委买量-委卖量)/(委买量+委卖量) */
	public String getWeiBi() {
		int total = getBuyTotal() + getSellTotal();
		// Example: bids total 300 and asks 100 give total 400 and difference 200, so 200*100/400
		// shown as "50.00%". An empty book with total 0 gives "--".
		return total == 0 ? "--" : FORMAT.format(getWeiCha() * 100f / total) + "%";
	}

	/** 委差: 五档委买量-委卖量 */
	public int getWeiCha() {
		// A positive value means more bid than ask volume across the five levels.
		return getBuyTotal() - getSellTotal();
	}

	private int getBuyTotal() {
		// Sums are int; each count comes from an int column.
		return getBuyCount1() + getBuyCount2() + getBuyCount3() + getBuyCount4() + getBuyCount5();
	}

	private int getSellTotal() {
		return getSellCount1() + getSellCount2() + getSellCount3() + getSellCount4() + getSellCount5();
	}
}
