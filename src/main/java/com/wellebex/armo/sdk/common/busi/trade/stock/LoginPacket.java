/*
 * Logs in to stock trading under function 200. The request carries safety mode, entrust way,
 * branch, input and content types, account, passwords and station. The reply gives fund account,
 * branch, session, user data, client ID and alert text.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 证券交易登录
 */
public class LoginPacket extends TradePacket {

	public static final int FUNCTION_ID = 200;

	public LoginPacket() {
		super(FUNCTION_ID);
	}

	public LoginPacket(byte[] data) {
		super(data);
	}

	public void setEtstSafety(String etstSafety) {
		setInfoByParam("entrust_safety", etstSafety);
	}

	public void setEntrustWay(String entrustWay) {
		setInfoByParam("entrust_way", entrustWay);
	}

	public void setBranchNum(String branchNum) {
		setInfoByParam("branch_no", branchNum);
	}

	/**
	 * Writes the key "input_content", the same key FutsLoginPacket.setInputContent writes.
	 */
	public void setLoginMethod(String loginMethod) {
		setInfoByParam("input_content", loginMethod);
	}

	/**
	 * FutsLoginPacket has no setter for this "content_type" key.
	 */
	public void setContentType(String contentType) {
		setInfoByParam("content_type", contentType);
	}

	/**
	 * Writes the key "account_content", not a key named "account".
	 */
	public void setAccount(String account) {
		setInfoByParam("account_content", account);
	}

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}

	public void setOPStation(String oPStation) {
		setInfoByParam("op_station", oPStation);
	}

	public void setComPwd(String comPwd) {
		setInfoByParam("comm_password", comPwd);
	}

	public void setDynPwd(String dynPwd) {
		setInfoByParam("dynamic_password", dynPwd);
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}

	/**
	 * Reads back the "branch_no" key that setBranchNum writes in the request.
	 */
	public String getBranchNum() {
		return getInfoByParam("branch_no");
	}

	/**
	 * Reads "session_no", the same key QueryUserInfo.getSessionNum reads.
	 */
	public String getSessionNum() {
		return getInfoByParam("session_no");
	}

	public String getUserData() {
		return getInfoByParam("user_data");
	}

	public String getCltID() {
		return getInfoByParam("client_id");
	}

	public String getAlertInfo() {
		return getInfoByParam("alert_info");
	}
}
