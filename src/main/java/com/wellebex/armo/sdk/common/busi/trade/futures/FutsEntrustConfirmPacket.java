/*
 * Places a futures order under subsystem 111 and function 1004. Callers fill in account, exchange
 * type, contract, the "entrust_bs" and "futures_direction" codes, hedge type, quantity and price.
 * They then read the entrust number and error number from the reply.
 */
package com.wellebex.armo.sdk.common.busi.trade.futures;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;

/**
 * 期货(子系统111): 委托下单
 */
public class FutsEntrustConfirmPacket extends TradeBasePacket {

	public static final int FUNCTION_ID = 1004;

	public FutsEntrustConfirmPacket() {
		super(111, FUNCTION_ID);
	}

	public FutsEntrustConfirmPacket(byte[] data) {
		super(data);
	}

	/**
	 * Account and exchange type use the same keys FutsAccountQuery reads from its reply.
	 */
	public void setFuturesAccount(String futuresAccount) {
		setInfoByParam("futures_account", futuresAccount);
	}

	public void setFutuExchType(String futuExchType) {
		setInfoByParam("futu_exch_type", futuExchType);
	}

	public void setContractCode(String contractCode) {
		setInfoByParam("contract_code", contractCode);
	}

	public void setEntrustBs(String entrustBs) {
		setInfoByParam("entrust_bs", entrustBs);
	}

	public void setFuturesDirection(String futuresDirection) {
		setInfoByParam("futures_direction", futuresDirection);
	}

	public void setHedgeType(String hedgeType) {
		setInfoByParam("hedge_type", hedgeType);
	}

	/**
	 * Quantity and price travel as strings, and this class does no numeric formatting.
	 */
	public void setEntrustAmount(String entrustAmount) {
		setInfoByParam("entrust_amount", entrustAmount);
	}

	public void setFutuEntrustPrice(String futuEntrustPrice) {
		setInfoByParam("futu_entrust_price", futuEntrustPrice);
	}

	/**
	 * FutsEntrustCancelPacket.setEntrustNo writes this "entrust_no" value back to cancel the
	 * order.
	 */
	public String getEntrustNo() {
		return getInfoByParam("entrust_no");
	}

	/**
	 * Delegates to getErrorNum from TradeBasePacket and exposes its result under a different name.
	 */
	public String getErrorNo() {
		return getErrorNum();
	}
}
