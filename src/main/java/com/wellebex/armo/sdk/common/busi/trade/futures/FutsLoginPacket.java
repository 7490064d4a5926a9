/*
 * Logs in to futures trading under subsystem 111 and function 28017. Callers set safety mode,
 * entrust way, branch, input and account content, passwords and station. They then read account,
 * branch, session, user data, client ID, alert text, two dates and a confirm flag from the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 期货交易登录
 */
public class FutsLoginPacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 28017;

	public FutsLoginPacket() {
		super(111, FUNCTION_ID);
	}

	public FutsLoginPacket(byte[] data) {
		super(data);
	}

	/**
	 * Writes the key "entrust_safety", whose name differs from the shortened setter name.
	 */
	public void setEtstSafety(String etstSafety) {
		setInfoByParam("entrust_safety", etstSafety);
	}

	public void setEntrustWay(String entrustWay) {
		setInfoByParam("entrust_way", entrustWay);
	}

	public void setBranchNum(String branchNum) {
		setInfoByParam("branch_no", branchNum);
	}

	public void setInputContent(String inputContent) {
		setInfoByParam("input_content", inputContent);
	}

	public void setAccountContent(String accountContent) {
		setInfoByParam("account_content", accountContent);
	}

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}

	/**
	 * The station text goes under "op_station" as given.
	 */
	public void setOPStation(String oPStation) {
		setInfoByParam("op_station", oPStation);
	}

	public void setCommPwd(String commPwd) {
		setInfoByParam("comm_password", commPwd);
	}

	public void setDynPwd(String dynPwd) {
		setInfoByParam("dynamic_password", dynPwd);
	}

	public String getFundAccount() {
		return getInfoByParam("fund_account");
	}

	public String getBranchNo() {
		return getInfoByParam("branch_no");
	}

	/**
	 * Reads "session_no", the same key FundOpenAccoPacket.setSessionNum writes.
	 */
	public String getSessionNum() {
		return getInfoByParam("session_no");
	}

	public String getUserData() {
		return getInfoByParam("user_data");
	}

	public String getClientId() {
		return getInfoByParam("client_id");
	}

	public String getAlertInfo() {
		return getInfoByParam("alert_info");
	}

	/**
	 * Both this date and the one from getLastDate are returned as unparsed strings.
	 */
	public String getInitDate() {
		return getInfoByParam("init_date");
	}

	public String getLastDate() {
		return getInfoByParam("last_date");
	}

	/**
	 * Returned as raw text from "tabconfirm_flag", and this class does not interpret its codes.
	 */
	public String getTabconfirmFlag() {
		return getInfoByParam("tabconfirm_flag");
	}
}
