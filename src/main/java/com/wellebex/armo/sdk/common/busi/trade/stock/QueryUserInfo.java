/*
 * Queries client profile data under function 415. It reads identity, location, contact details,
 * open date, remark, session and user data, each as a raw string from its own key.
 */
package com.wellebex.armo.sdk.common.busi.trade.stock;

import com.wellebex.armo.sdk.common.busi.trade.TradePacket;

/**
 * 客户资料查询
 */
public class QueryUserInfo extends TradePacket {

	public static final int FUNCTION_ID = 415;

	public QueryUserInfo() {
		super(FUNCTION_ID);
	}

	public QueryUserInfo(byte[] data) {
		super(data);
	}

	public String getClientName() {
		return getInfoByParam("client_name");
	}

	public String getClientType() {
		return getInfoByParam("client_type");
	}

	public String getClientStatus() {
		return getInfoByParam("client_status");
	}

	/**
	 * "id_kind" and "id_no" come back as a raw code and raw text.
	 */
	public String getIDKind() {
		return getInfoByParam("id_kind");
	}

	public String getIDNum() {
		return getInfoByParam("id_no");
	}

	public String getNationality() {
		return getInfoByParam("nationality");
	}

	public String getProvince() {
		return getInfoByParam("province");
	}

	public String getCity() {
		return getInfoByParam("city");
	}

	public String getSection() {
		return getInfoByParam("section");
	}

	public String getAddress() {
		return getInfoByParam("address");
	}

	/**
	 * Several contact keys have no underscore, namely "zipcode", "phonecode" and
	 * "mobiletelephone", while the email key is "e_mail".
	 */
	public String getZipCode() {
		return getInfoByParam("zipcode");
	}

	public String getPhoneCode() {
		return getInfoByParam("phonecode");
	}

	public String getMobilePhone() {
		return getInfoByParam("mobiletelephone");
	}

	public String getEmail() {
		return getInfoByParam("e_mail");
	}

	/**
	 * The open date comes back unparsed.
	 */
	public String getOpenDate() {
		return getInfoByParam("open_date");
	}

	public String getRemark() {
		return getInfoByParam("remark");
	}

	/**
	 * Reads the same "session_no" key as LoginPacket.getSessionNum, and getUserData reads the same
	 * "user_data" key as LoginPacket.getUserData.
	 */
	public String getSessionNum() {
		return getInfoByParam("session_no");
	}

	public String getUserData() {
		return getInfoByParam("user_data");
	}
}
