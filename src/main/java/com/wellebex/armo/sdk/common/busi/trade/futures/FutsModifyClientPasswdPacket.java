/*
 * Changes a futures password under subsystem 111 and function 28018. It sends the old password,
 * the new password, the new password repeated and a password type, using the same keys as the
 * stock ModifyPacket.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 修改密码
 */
public class FutsModifyClientPasswdPacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 28018;

	public FutsModifyClientPasswdPacket() {
		super(111, FUNCTION_ID);
	}

	public FutsModifyClientPasswdPacket(byte[] data) {
		super(data);
	}

	public void setOldPassword(String oldPassword) {
		setInfoByParam("old_password", oldPassword);
	}

	public void setNewPassword(String newPassword) {
		setInfoByParam("new_password", newPassword);
	}

	/**
	 * The repeated password goes out as its own field, and this class does not compare it with the
	 * new password.
	 */
	public void setNewPasswordCheck(String newPasswordCheck) {
		setInfoByParam("new_password_check", newPasswordCheck);
	}

	/**
	 * The type code is sent as given under "password_type".
	 */
	public void setPasswordType(String passwordType) {
		setInfoByParam("password_type", passwordType);
	}
}
