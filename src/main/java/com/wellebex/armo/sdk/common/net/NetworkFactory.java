/*
 * Builds a new NetworkService on every call, loaded with the address list from the DtkConfig
 * instance; getStaticNetManager and getNetManager return the same kind of manager.
 */
package com.wellebex.armo.sdk.common.net;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.interfaces.net.NetworkManager;

/**
 * 创建通讯管理器, 地址取自全局配置的地址列表
 */
public class NetworkFactory {

	/**
	 * 行情用的静态连接
	 */
	public static NetworkManager getStaticNetManager() {
		return getNetManager();
	}

	/**
	 * 交易用的连接
	 */
	public static NetworkManager getNetManager() {
		NetworkService service = new NetworkService();
		service.setNetworkAddrList(DtkConfig.getInstance().getNetworkAddrs());
		return service;
	}
}
