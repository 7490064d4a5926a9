/*
 * Requests the article list of one information column in subsystem 105. Each response row then
 * gives its serial number, title and send date as text, read at the packet's current cursor row.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 资讯(子系统105): 资讯栏目的文章列表
 */
public class InfoGetSerialNoPacket extends TablePacket {

	public static final int FUNCTION_ID = 20526;

	public InfoGetSerialNoPacket() {
		super(105, FUNCTION_ID);
	}

	public InfoGetSerialNoPacket(byte[] data) {
		super(data);
	}

	public void setServiceNo(String serviceNo) {
		setInfoByParam("service_no", serviceNo);
	}

	public void setPositionStr(String positionStr) {
		setInfoByParam("position_str", positionStr);
	}

	public void setRequestNum(int requestNum) {
		// The count is sent as decimal text.
		setInfoByParam("request_num", String.valueOf(requestNum));
	}

	public String getServiceNo() {
		return getInfoByParam("service_no");
	}

	/**
	 * serial_no is read from the current row. Call nextRow or setIndex to move between articles.
	 */
	public String getSerialNo() {
		return getInfoByParam("serial_no");
	}

	public String getTitle() {
		return getInfoByParam("title");
	}

	public String getSendDate() {
		return getInfoByParam("send_date");
	}
}
