/*
 * Logs in to subsystem 112 by filling one request row with the account content and its content
 * type, password, branch, station and entrust settings. The response row gives fund_account,
 * branch_no, client_id and init_date as text.
 */
package com.wellebex.armo.sdk.common.busi.margin;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 融资融券(子系统112): 融资融券登录
 */
public class MarginLoginPacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 200;

	public MarginLoginPacket() {
		super(112, FUNCTION_ID);
	}

	public MarginLoginPacket(byte[] data) {
		super(data);
	}

	public void setEntrustSafety(String entrustSafety) {
		setInfoByParam("entrust_safety", entrustSafety);
	}

	public void setOpEntrustWay(String opEntrustWay) {
		setInfoByParam("op_entrust_way", opEntrustWay);
	}

	public void setBranchNo(String branchNo) {
		// branch_no is both a request field and a response field. After a response is parsed,
		// getBranchNo returns the server's value.
		setInfoByParam("branch_no", branchNo);
	}

	public void setInputContent(String inputContent) {
		setInfoByParam("input_content", inputContent);
	}

	public void setContentType(String contentType) {
		setInfoByParam("content_type", contentType);
	}

	public void setAccountContent(String accountContent) {
		setInfoByParam("account_content", accountContent);
	}

	public void setPassword(String password) {
		setInfoByParam("password", password);
	}

	public void setOpStation(String opStation) {
		setInfoByParam("op_station", opStation);
	}

	public void setCommPwd(String commPwd) {
		// comm_password and dynamic_password are fields separate from password. Any setter that is
		// never called leaves its column out of the request, because columns are created only on
		// write.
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

	public String getClientId() {
		return getInfoByParam("client_id");
	}

	public String getInitDate() {
		return getInfoByParam("init_date");
	}
}
