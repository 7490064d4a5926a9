/*
 * Identifies a security by its code text and a 16-bit type. The type is split by the
 * MarketTypeUtils masks into a market and a kind. equals and hashCode both use code and type, so
 * two instances count as the same security only when both match, and either can serve as a map
 * key.
 */
package com.wellebex.armo.quote;

import com.wellebex.armo.quote.util.MarketTypeUtils;

import java.io.Serializable;

/**
 * 证券的唯一标识: 代码与证券类型
 */
public class CodeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private short codeType;

	public CodeInfo() {
	}

	public CodeInfo(String code, int codeType) {
		this.code = code;
		// The int is narrowed to its low 16 bits. For example, 0x1101 stays 4353, but 0x11101 also
		// becomes 0x1101.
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

	/** 代码与类型都相同即为同一证券 */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof CodeInfo))
			return false;
		CodeInfo other = (CodeInfo) object;
		return codeType == other.codeType && (code == null ? other.code == null : code.equals(other.code));
	}

	@Override
	public int hashCode() {
		return (code == null ? 0 : code.hashCode()) * 31 + codeType;
	}
}
