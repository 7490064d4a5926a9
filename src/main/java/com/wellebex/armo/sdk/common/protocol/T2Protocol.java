/*
 * Builds and checks the four-byte T2 length header.
 */
package com.wellebex.armo.sdk.common.protocol;

/**
 * T2包头: 4个字节, 前三个字节为包体长度(低字节在前), 第四个字节为前三个字节的异或校验
 */
public class T2Protocol {

	/**
	 * Only lengths up to 0xFFFFFF fit, and higher bits are dropped. Example: 300 gives 2C 01 00
	 * with check byte 2D.
	 */
	public static byte[] encodeLength(int length) {
		byte[] header = new byte[4];
		header[0] = (byte) (length & 0xFF);
		header[1] = (byte) ((length >> 8) & 0xFF);
		header[2] = (byte) ((length >> 16) & 0xFF);
		header[3] = (byte) (header[0] ^ header[1] ^ header[2]);
		return header;
	}

	/**
	 * 校验包头
	 * 
	 * @return 包体长度, 校验不通过时返回-1
	 */
	public static int checkT2Header(byte[] header) {
		if ((byte) (header[0] ^ header[1] ^ header[2]) != header[3]) {
			return -1;
		}
		// Masking with 0xFF stops bytes of 0x80 and above from sign-extending.
		return (header[0] & 0xFF) | ((header[1] & 0xFF) << 8) | ((header[2] & 0xFF) << 16);
	}
}
