/*
 * Base for intraday trend packets: one row per trading minute, plus the real-time quote columns.
 * Getters read the current point. getExtreme scans all points and restores the cursor.
 * getPointMinute maps a row index to a clock minute using the session times from the shared
 * market-init instance. updateAutoPushData merges a pushed quote into the series, padding rows
 * until the pushed minute exists.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 分时走势: 请求codes; 应答每分钟一点(一行), 第i行为开盘后第i分钟(从0起), 列trend_price(价格), trend_avg(均价),
 * trend_volume(该分钟成交量); 每行还带该证券的即时行情各列.
 */
public abstract class QuoteTrendAbstractPacket extends QuoteRealTimePacket {

	protected QuoteTrendAbstractPacket(int functionId) {
		super(functionId);
	}

	protected QuoteTrendAbstractPacket(byte[] data) {
		super(data);
	}

	public float getCurrentPrice() {
		return getFloat("trend_price");
	}

	public float getCurrentAveragePrice() {
		return getFloat("trend_avg");
	}

	public long getCurrentVolume() {
		return getLong("trend_volume");
	}

	public float getMaxPrice() {
		// Zero prices are skipped, so empty points do not pull the minimum to 0.
		return getExtreme("trend_price", true);
	}

	public float getMinPrice() {
		return getExtreme("trend_price", false);
	}

	public float getTopDealAmountDuringPointedTimes() {
		return getExtreme("trend_volume", true);
	}

	/** 当前点的时间"HH:mm" */
	public String getFocusTime() {
		// The time comes from the current row index, not from a column.
		return formatMinute(getPointMinute());
	}

	/** 当前点换算为东八区的时间; timeZoneOffset为市场时区的分钟数, summerTimeFlag为1时再减一小时 */
	public String getFocusTime(int summerTimeFlag, int timeZoneOffset) {
		// Example: minute 570 with offset 0 and no summer time gives 570+480 = 1050, i.e. "17:30".
		// With offset 480 the result stays at "09:30".
		return formatMinute(getPointMinute() + 8 * 60 - timeZoneOffset - summerTimeFlag * 60);
	}

	/**
	 * 以推送更新分时: 推送的分钟序号所在的点取其价格、均价, 成交量为推送的总量减去之前各点之和; 点数不够时先补点,
	 * 补的点沿用最后一点的各列, 成交量为0
	 */
	public void updateAutoPushData(QuoteRtdAutoPacket rtd) {
		// The pushed minute is 1-based and rows are 0-based, so minute 1 updates row 0; minute 0
		// or less is ignored.
		int index = rtd.getMinute() - 1;
		if (mBizDataset == null || index < 0)
			return;
		long volume = rtd.getTotalDealAmount();
		// Pushed volume is a day total, so the volumes of earlier points are subtracted to leave
		// this minute's share.
		for (int i = 0; i < index && i < getDataSize(); i++) {
			setIndex(i);
			volume -= getCurrentVolume();
		}
		// Example: with 3 rows and a push for minute 5 (index 4), rows 3 and 4 are appended with
		// volume 0 before row 4 is overwritten.
		while (getDataSize() <= index) {
			int last = getDataSize();
			mBizDataset.appendRow();
			for (int column = 1; column <= mBizDataset.getColumnCount(); column++)
				mBizDataset.updateString(column, mBizDataset.getString(last, column));
			mBizDataset.insertString("trend_volume", "0");
		}
		// The cursor must be moved to the target row so that the insertString calls write there.
		setIndex(index);
		mBizDataset.insertString("trend_price", String.valueOf(rtd.getNewPrice()));
		mBizDataset.insertString("trend_avg", String.valueOf(rtd.getAveragePrice()));
		mBizDataset.insertString("trend_volume", String.valueOf(volume));
	}

	/** 各点某列的最大(max为true)或最小值, 不计0; 不动当前行 */
	protected float getExtreme(String name, boolean max) {
		// The cursor is saved so that a caller iterating with next keeps its position.
		int index = mIndex;
		float result = 0;
		for (int i = 0; i < getDataSize(); i++) {
			setIndex(i);
			float value = getFloat(name);
			// value > result == max picks a larger value for max and a smaller or equal one for
			// min. Example: values 0, 3, 5, 2 give max 5 and min 2.
			if (value != 0 && (result == 0 || value > result == max))
				result = value;
		}
		setIndex(index);
		return result;
	}

	/** 当前点的时刻(当天的分钟数), 按该证券类型的交易时段推算, 没有时按9:30-11:30、13:00-15:00 */
	private int getPointMinute() {
		CodeInfo codeInfo = getCodeInfo();
		List<SecuTypeTime> times = codeInfo == null ? null
				: QuoteSimpleInitPacket.getInstance().getOpenCloseTime(codeInfo.getCodeType());
		if (times == null)
			times = Arrays.asList(new SecuTypeTime((short) 570, (short) 690), new SecuTypeTime((short) 780, (short) 900));
		// Example with the fallback: index 130 overruns 570+130 = 700 > 690, so rest becomes 10
		// and the result is 790, i.e. 13:10.
		int rest = mIndex;
		for (SecuTypeTime time : times) {
			if (time.getOpenTime() + rest <= time.getCloseTime())
				return time.getOpenTime() + rest;
			rest -= time.getCloseTime() - time.getOpenTime();
		}
		// An index past every session maps to minute 0.
		return 0;
	}

	private static String formatMinute(int minute) {
		// Adding 1440 before the second modulo wraps negatives, e.g. -30 becomes 1410, i.e.
		// "23:30".
		minute = (minute % 1440 + 1440) % 1440;
		return String.format(Locale.US, "%02d:%02d", minute / 60, minute % 60);
	}
}
