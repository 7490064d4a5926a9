/*
 * Debug helpers that format numbers and byte arrays as hex, binary or comma lists and write the
 * result to standard output. Each method is static and independent, shares only the read-only hex
 * table, and returns nothing.
 */
package com.wellebex.armo.sdk.common.busi.tool;

/**
 * 打印输出类，可用于协议解析的调试中。
 */
public class PrintTool
{

	/** 十六进制对应表 */
	private static char[] hexTable = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
	
	/**
	 * 打印short为十六进制字符串
	 * 
	 * @param data
	 */
	public static void shortToHexString(short data)
	{
		StringBuffer tempData = new StringBuffer();
		tempData.append('0');
		tempData.append('x');
		// Each nibble is shifted down and masked with 0xf to index hexTable, highest first; data =
		// -1 gives 0xFFFF.
		tempData.append(hexTable[(data>>>12) & 0xf]);
		tempData.append(hexTable[(data>>>8) & 0xf]);
		tempData.append(hexTable[(data>>>4) & 0xf]);
		tempData.append(hexTable[(data) & 0xf]);
		System.out.println(tempData.toString());
	}
	
	/**
	 * 打印byte二进制表示
	 * 
	 * @param data
	 */
	public static void byteToBinaryString(byte data)
	{
		StringBuffer tempData = new StringBuffer();
		// Bits are read from bit 7 down to bit 0, so data = 5 prints "00000101" and data = -1
		// prints "11111111".
		for (int i=7;i>=0;i--)
			tempData.append((data>>i) & 0x1);
		System.out.println(data + " binary-> " + tempData.toString());
	}
	
	/**
	 * 打印short二进制表示
	 * 
	 * @param data
	 */
	public static void shortToBinaryString(short data)
	{
		StringBuffer tempData = new StringBuffer();
		for (int i=15;i>=0;i--)
			tempData.append((data>>i) & 0x1);
		System.out.println(data + " binary-> " + tempData.toString());
	}
	
	/**
	 * 打印byte数组
	 * 
	 * @param data
	 */
	public static void byteArrayPrint(byte[] data)
	{
		// A null array prints nothing, while an empty array prints an empty line.
		if (data == null) return;
		StringBuffer tempData = new StringBuffer();
		for (byte b: data)
		{
			// Every element, the last included, is followed by ", ", so {1, -2} prints "1, -2, ".
			tempData.append(b + ", ");
		}
		System.out.println(tempData.toString());
	}
	
	
}
