/*
 * Bundles several quote requests into one packet. Each request is serialized, Base64-encoded and
 * stored in the packet column of its own appended row. Answers are read back by row index as
 * decoded bytes, which another packet type must then parse.
 */
package com.wellebex.armo.sdk.common.busi.quote;

import java.util.Base64;

/**
 * 组合行情(36862): 每个子包一行, 列packet为子包字节流的Base64; 应答的子包按请求的次序.
 */
public class QuoteComboPacket extends QuotePacket {

	public static final int FUNCTION_ID = 36862;

	public QuoteComboPacket() {
		super(FUNCTION_ID);
	}

	public QuoteComboPacket(byte[] data) {
		super(data);
	}

	public void addReqPacket(QuotePacket packet) {
		mBizDataset.appendRow();
		// appendRow must come first so that insertString writes into the new row rather than
		// overwriting an earlier request.
		mBizDataset.insertString("packet", Base64.getEncoder().encodeToString(packet.toByteArray()));
	}

	public int getAnsSize() {
		return getDataSize();
	}

	/** 第index个子应答的字节流 */
	public byte[] getAnsPacket(int index) {
		// Moving the cursor first makes getInfoByParam read the packet column of row index.
		setIndex(index);
		return Base64.getDecoder().decode(getInfoByParam("packet"));
	}
}
