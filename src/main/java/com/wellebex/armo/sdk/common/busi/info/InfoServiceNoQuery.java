/*
 * Lists information columns in subsystem 105 for one service_site. Each response row gives its
 * site, number and name as text at the cursor.
 */
package com.wellebex.armo.sdk.common.busi.info;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * 资讯(子系统105): 资讯栏目查询
 */
public class InfoServiceNoQuery extends TablePacket {

	public static final int FUNCTION_ID = 20018;

	public InfoServiceNoQuery() {
		super(105, FUNCTION_ID);
	}

	public InfoServiceNoQuery(byte[] data) {
		super(data);
	}

	public void setServiceSite(String serviceSite) {
		setInfoByParam("service_site", serviceSite);
	}

	public String getServiceSite() {
		// Reads service_site back from the response, the same field name that the request writes.
		return getInfoByParam("service_site");
	}

	public String getServiceNo() {
		return getInfoByParam("service_no");
	}

	public String getServiceName() {
		return getInfoByParam("service_name");
	}
}
