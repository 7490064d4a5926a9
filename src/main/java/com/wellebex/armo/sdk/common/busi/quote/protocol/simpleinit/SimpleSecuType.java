/*
 * Holds one security type from the init answer; readSecuType fills every field from the current
 * row.
 */
package com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit;

/**
 * 初始化数据中的一个证券类型
 */
public class SimpleSecuType {

	/** 证券类型(无符号) */
	public int stockType;
	/**
	 * Taken from the type_name column.
	 */
	public String typeName;
	/** 价格单位: 排序包里的整数价格除以它即为价格 */
	public int priceUnit;
	/** 该类型的证券只数 */
	public short total;
}
