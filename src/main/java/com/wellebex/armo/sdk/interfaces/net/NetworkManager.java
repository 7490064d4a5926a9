/*
 * Contract for managing connections from the client to a list of server addresses and for posting
 * events over them. A caller sets the addresses, environment and charset, calls an
 * establishConnection overload, then posts events alone or with a Handler or listener, and can
 * register status and push listeners.
 */
package com.wellebex.armo.sdk.interfaces.net;

import android.os.Handler;

import com.wellebex.armo.sdk.common.config.Environment;
import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.exception.NetworkException;

import java.util.List;

/**
 * 通讯管理器: 管理客户端与一组服务器地址之间的连接与事件收发
 */
public interface NetworkManager {

	void establishConnection() throws NetworkException;

	void establishConnection(int netType) throws NetworkException;

	void establishConnection(int netType, int dx) throws NetworkException;

	void setNetworkType(int netType) throws NetworkException;

	void setAddrIndex(int dx) throws NetworkException;

	void terminate();

	List<NetworkAddr> getNetworkList();

	void addNetworkAddr(NetworkAddr net);

	void setNetworkAddrList(List<NetworkAddr> ips);

	String getCurrenNetAddrString();

	void postEvent(INetworkEvent event);

	void postEvent(INetworkEvent event, Handler h);

	void postEvent(INetworkEvent event, NetworkListener listener);

	/**
	 * T2Authenticate uses this variant to send its login request.
	 */
	void postEventForLogin(INetworkEvent event);

	void setNetworkListener(NetworkListener listener);

	void setNetworkListener(NetworkListener listener, INetworkEvent event);

	void addPushNetworkListener(NetworkListener listener);

	void removePushNetworkListener(NetworkListener listener);

	void clearPushNetworkListener();

	void setNetworkStatusListener(NetworkStatusListener listener);

	long getFlux();

	void resetFlux();

	void setEnvironment(Environment env);

	Environment getEnvironment();

	void setDefaultCharset(String charset);
}
