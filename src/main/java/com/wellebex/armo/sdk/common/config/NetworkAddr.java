/*
 * Parses one server address string into IP, plain port, SSL port and display name. It also carries
 * a connect timeout and the key bytes, license bytes and SSL password, which are set later.
 */
package com.wellebex.armo.sdk.common.config;

/**
 * 一个服务器地址, 由站点串 "ip:端口:SSL端口:::名称" 解析而来
 */
public class NetworkAddr {

	private final String completeAddr;
	private final String ip;
	private final int netPort;
	private final int sslPort;
	private final String name;
	/**
	 * Defaults to 10000 and is separate from the socket timeout in DtkConfig.
	 */
	private int connectTimeOut = 10000;
	private byte[] keyBytes;
	private byte[] licenseBytes;
	private String sslPwd;

	/**
	 * @throws IllegalArgumentException 站点串缺少ip或端口不是数字
	 */
	public NetworkAddr(String addr) {
		// The limit of -1 keeps trailing empty parts, so "host:8001:8002:::main" gives six parts
		// with "main" at index 5. Parts 3 and 4 are never read.
		String[] parts = addr.trim().split(":", -1);
		if (parts.length < 2 || parts[0].length() == 0) {
			throw new IllegalArgumentException("bad address: " + addr);
		}
		// Only the whole string is trimmed, so a space inside a part makes parseInt fail.
		completeAddr = addr.trim();
		ip = parts[0];
		// parseInt throws NumberFormatException, which is an IllegalArgumentException, when the
		// port is not a number.
		netPort = Integer.parseInt(parts[1]);
		// If the third part is missing or empty, the SSL port falls back to the plain port, so
		// "host:8001" gives sslPort 8001.
		sslPort = parts.length > 2 && parts[2].length() > 0 ? Integer.parseInt(parts[2]) : netPort;
		// If there is no non-empty sixth part, the name falls back to the IP, so "host:8001" gets
		// the name "host".
		name = parts.length > 5 && parts[5].length() > 0 ? parts[5] : ip;
	}

	public String getCompleteAddr() {
		return completeAddr;
	}

	public String getIp() {
		return ip;
	}

	public int getNetPort() {
		return netPort;
	}

	public int getSslPort() {
		return sslPort;
	}

	public String getName() {
		return name;
	}

	public int getConnectTimeOut() {
		return connectTimeOut;
	}

	public void setConnectTimeOut(int timeOut) {
		connectTimeOut = timeOut;
	}

	public byte[] getKeyBytes() {
		return keyBytes;
	}

	public void setKeyBytes(byte[] bytes) {
		keyBytes = bytes;
	}

	public byte[] getLicenseBytes() {
		return licenseBytes;
	}

	public void setLicenseBytes(byte[] bytes) {
		licenseBytes = bytes;
	}

	public String getSSLPWD() {
		return sslPwd;
	}

	public void setSSLPWD(String pwd) {
		sslPwd = pwd;
	}
}
