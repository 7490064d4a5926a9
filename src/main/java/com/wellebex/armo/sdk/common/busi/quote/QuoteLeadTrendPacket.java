/*
 * Extends the intraday trend packet with a per-point lead column for function 770. Reading and
 * extremes reuse the parent's cursor and getExtreme.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 指数的领先指标走势(770): 分时各列外每点还有trend_lead(领先指标, 以昨收的万分之一计)
 */
public class QuoteLeadTrendPacket extends QuoteTrendAbstractPacket {

	public static final int FUNCTION_ID = 770;

	public QuoteLeadTrendPacket() {
		super(FUNCTION_ID);
	}

	public QuoteLeadTrendPacket(byte[] data) {
		super(data);
	}

	public int getCurrentNLead() {
		return getInt("trend_lead");
	}

	public int getTopNLead() {
		// getExtreme skips zero points, so an all-zero column yields 0; the float result is
		// truncated to int.
		return (int) getExtreme("trend_lead", true);
	}

	public int getBottomNLead() {
		return (int) getExtreme("trend_lead", false);
	}
}
