/*
 * Requests one article body in subsystem 105 by its serial_no. The text is read from sub_content
 * on the current response row, and is null when that field is absent or the body failed to parse.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 资讯(子系统105): 资讯正文
 */
public class InfoSerialsNoContentPacket extends TablePacket {

	public static final int FUNCTION_ID = 20524;

	public InfoSerialsNoContentPacket() {
		super(105, FUNCTION_ID);
	}

	public InfoSerialsNoContentPacket(byte[] data) {
		super(data);
	}

	public void setSerialNo(String serialNo) {
		setInfoByParam("serial_no", serialNo);
	}

	public String getSubContent() {
		return getInfoByParam("sub_content");
	}
}
