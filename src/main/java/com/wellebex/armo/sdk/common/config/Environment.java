/*
 * Holds an identity name and license bytes for authentication, set and read through plain
 * accessors.
 */
package com.wellebex.armo.sdk.common.config;

/**
 * 鉴权所用的环境: 客户端标识与许可证
 */
public class Environment {

	private String identityName;
	private byte[] licenseBytes;

	public String getIdentityName() {
		return identityName;
	}

	public void setIdentityName(String name) {
		identityName = name;
	}

	public byte[] getLicenseBytes() {
		return licenseBytes;
	}

	/**
	 * Keeps the array reference as given, so later changes to that array show through
	 * getLicenseBytes.
	 */
	public void setLicenseBytes(byte[] bytes) {
		licenseBytes = bytes;
	}
}
