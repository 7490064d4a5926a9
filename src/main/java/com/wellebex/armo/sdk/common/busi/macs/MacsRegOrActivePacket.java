/*
 * Sends an action code, phone number, password and certificate to subsystem 104, and reads back a
 * certificate and an error number.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * MACS(子系统104): 注册/激活
 */
public class MacsRegOrActivePacket extends TablePacket {

	public static final int FUNCTION_ID = 210;

	public MacsRegOrActivePacket() {
		super(104, FUNCTION_ID);
	}

	public MacsRegOrActivePacket(byte[] data) {
		super(data);
	}

	public void setActionIn(long actionIn) {
		// The action code is sent as decimal text.
		setInfoByParam("action_in", String.valueOf(actionIn));
	}

	public void setMobileTel(String mobileTel) {
		setInfoByParam("mobile_tel", mobileTel);
	}

	public void setPwd(String pwd) {
		setInfoByParam("password", pwd);
	}

	public void setCertificate(String certificate) {
		setInfoByParam("certificate", certificate);
	}

	public String getCertificate() {
		return getInfoByParam("certificate");
	}

	public int getErrorNo() {
		// The inherited getErrorNum returns text. This method instead parses error_no to an int,
		// giving 0 when the field is absent.
		return getInt("error_no");
	}
}
