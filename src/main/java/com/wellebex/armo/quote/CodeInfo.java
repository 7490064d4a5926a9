package com.wellebex.armo.quote;

import com.wellebex.armo.quote.util.MarketTypeUtils;

/**
 * 证券的唯一标识: 代码与证券类型
 */
public class CodeInfo {

	private String code;
	private short codeType;

	public CodeInfo(String code, int codeType) {
		this.code = code;
		this.codeType = (short) codeType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public short getCodeType() {
		return codeType;
	}

	public void setCodeType(short codeType) {
		this.codeType = codeType;
	}

	/** 市场 */
	public int getMarket() {
		return MarketTypeUtils.MakeMarket(codeType);
	}

	/** 按掩码取证券类型的一部分 */
	public int getMarket(int mask) {
		return codeType & mask;
	}

	/** 品种 */
	public int getKind() {
		return MarketTypeUtils.MakeSubMarket(codeType);
	}
}
