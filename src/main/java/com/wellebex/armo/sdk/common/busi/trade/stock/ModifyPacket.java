/*
 * Changes a stock trading password under function 201, sending old password, new password, the new
 * password repeated and a type.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 修改密码
 */
public class ModifyPacket extends TradePacket {

	public static final int FUNCTION_ID = 201;

	public ModifyPacket() {
		super(FUNCTION_ID);
	}

	public ModifyPacket(byte[] data) {
		super(data);
	}

	public void setOldPwd(String oldPwd) {
		setInfoByParam("old_password", oldPwd);
	}

	public void setNewPwd(String newPwd) {
		setInfoByParam("new_password", newPwd);
	}

	/**
	 * The repeated password is sent as a separate "new_password_check" field, and this class does
	 * not compare it with the new password.
	 */
	public void setNewPwdCheck(String newPwdCheck) {
		setInfoByParam("new_password_check", newPwdCheck);
	}

	public void setPwdType(String pwdType) {
		setInfoByParam("password_type", pwdType);
	}
}
