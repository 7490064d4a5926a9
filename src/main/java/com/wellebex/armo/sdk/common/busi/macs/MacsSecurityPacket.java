/*
 * Lists companies of a given type from subsystem 104. Each row's company_id and company_name are
 * read as text at the cursor.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * MACS(子系统104): 券商查询
 */
public class MacsSecurityPacket extends TablePacket {

	public static final int FUNCTION_ID = 201;

	public MacsSecurityPacket() {
		super(104, FUNCTION_ID);
	}

	public MacsSecurityPacket(byte[] data) {
		super(data);
	}

	public void setType(String type) {
		setInfoByParam("type", type);
	}

	public String getCompanyId() {
		// The id comes back as text, while MacsBranchPacket.setCompanyId takes a long.
		return getInfoByParam("company_id");
	}

	public String getName() {
		return getInfoByParam("company_name");
	}
}
