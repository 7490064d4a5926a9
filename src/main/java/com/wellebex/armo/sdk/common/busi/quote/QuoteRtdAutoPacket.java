/*
 * Wraps pushed real-time quotes that reuse the function 101 columns; trend packets consume it in
 * updateAutoPushData.
 */
package com.wellebex.armo.sdk.common.busi.quote;

/**
 * 即时行情推送(101, 事件号0), 各列同即时行情
 */
public class QuoteRtdAutoPacket extends QuoteRealTimePacket {

	public QuoteRtdAutoPacket(byte[] data) {
		super(data);
	}
}
