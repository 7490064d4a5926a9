/*
 * Asks subsystem 104 for parameter updates for a client type, a version and a group. Response rows
 * hold key and value pairs together with a group number.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * MACS(子系统104): 参数更新
 */
public class MacsParamUpdatePacket extends TablePacket {

	public static final int FUNCTION_ID = 300;

	public MacsParamUpdatePacket() {
		super(104, FUNCTION_ID);
	}

	public MacsParamUpdatePacket(byte[] data) {
		super(data);
	}

	public void setClientType(String clientType) {
		setInfoByParam("client_type", clientType);
	}

	public void setClientVersion(String clientVersion) {
		setInfoByParam("client_version", clientVersion);
	}

	public void setGroup(long group) {
		// The group is sent as decimal text. getGroup parses it back, giving 0 when absent and
		// truncating any fraction, so "7.9" becomes 7.
		setInfoByParam("group", String.valueOf(group));
	}

	public long getGroup() {
		return getLong("group");
	}

	public String getKey() {
		return getInfoByParam("key");
	}

	public String getValue() {
		return getInfoByParam("value");
	}
}
