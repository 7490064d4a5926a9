/*
 * Queries a futures contract's margin data under subsystem 111 and function 1510 by contract code
 * and exchange type.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 合约保证金查询
 */
public class FutsContractBailQuery extends TradeBasePacket {

	public static final int FUNCTION_ID = 1510;

	public FutsContractBailQuery() {
		super(111, FUNCTION_ID);
	}

	public FutsContractBailQuery(byte[] data) {
		super(data);
	}

	public void setContractCode(String contractCode) {
		setInfoByParam("contract_code", contractCode);
	}

	/**
	 * The same "futu_exch_type" key is also what getFutuExchType reads from the reply.
	 */
	public void setFutuExchType(String futuExchType) {
		setInfoByParam("futu_exch_type", futuExchType);
	}

	public String getFutuExchType() {
		return getInfoByParam("futu_exch_type");
	}

	/**
	 * The price step is returned as text, so parse it before using it to round order prices.
	 */
	public String getFutuPriceStep() {
		return getInfoByParam("futu_price_step");
	}
}
