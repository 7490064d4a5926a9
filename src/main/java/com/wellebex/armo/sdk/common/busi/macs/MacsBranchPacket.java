/*
 * Requests the branches of one company from subsystem 104 and reads them back one row at a time.
 */
package com.wellebex.armo.sdk.common.busi.macs;

import com.wellebex.armo.sdk.common.busi.TablePacket;

/**
 * MACS(子系统104): 营业部查询
 */
public class MacsBranchPacket extends TablePacket {

	public static final int FUNCTION_ID = 202;

	public MacsBranchPacket() {
		super(104, FUNCTION_ID);
	}

	public MacsBranchPacket(byte[] data) {
		super(data);
	}

	public void setCompanyId(long companyId) {
		// The numeric id is sent as decimal text.
		setInfoByParam("company_id", String.valueOf(companyId));
	}

	public void setType(String type) {
		setInfoByParam("type", type);
	}

	public String getBranchId() {
		// Reads the branch_no field, as text.
		return getInfoByParam("branch_no");
	}

	public String getName() {
		return getInfoByParam("branch_name");
	}
}
