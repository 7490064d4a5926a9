/*
 * Uploads a customer's stock list to subsystem 104 in a single stock_code field.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * MACS(子系统104): 上传自选股
 */
public class MacsUploadMyStockPacket extends TablePacket {

	public static final int FUNCTION_ID = 226;

	public MacsUploadMyStockPacket() {
		super(104, FUNCTION_ID);
	}

	public MacsUploadMyStockPacket(byte[] data) {
		super(data);
	}

	public void setCustomerNo(String customerNo) {
		setInfoByParam("customer_no", customerNo);
	}

	public void setCode(String code) {
		// One text value. MyStockCovertUtils produces a comma-joined string of type-code pairs in
		// this shape.
		setInfoByParam("stock_code", code);
	}
}
