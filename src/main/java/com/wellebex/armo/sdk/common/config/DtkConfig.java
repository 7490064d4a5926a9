/*
 * Holds the network settings in one shared instance created when the class loads. The settings are
 * timeouts, heartbeat, reconnect and listener limits, a mark ID, a client UUID, the server address
 * list and an authentication listener. Callers reach it through getInstance, so every reader sees
 * and changes the same set of values.
 */
package com.wellebex.armo.sdk.common.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 网络模块的全局配置: 超时、心跳、重连次数、地址列表与标识
 */
public class DtkConfig {

	/**
	 * 连接并鉴权成功后回调一次
	 */
	public interface NetworkNotifyListener {
		void afterAuthenticate();
	}

	/**
	 * This is an eager static field, so every getInstance call returns this same object.
	 */
	private static final DtkConfig instance = new DtkConfig();

	private Context applicationContext;
	/**
	 * Defaults to 10000 and can be changed through setSoTimeOut.
	 */
	private int soTimeOut = 10000;
	/**
	 * Heartbeat, reconnect count and push listener size have getters but no setters, so they stay
	 * at 30000, 10 and 5.
	 */
	private int heartBeatTime = 30000;
	private int reconnectCount = 10;
	private int pushListenerSize = 5;
	private String markId;
	/**
	 * Generated once together with the instance, so it is the same for as long as the class stays
	 * loaded and differs after each new load.
	 */
	private final String clientUnique = UUID.randomUUID().toString();
	private final List<NetworkAddr> networkAddrs = new ArrayList<NetworkAddr>();
	private NetworkNotifyListener networkNotifyListener;

	public static DtkConfig getInstance() {
		return instance;
	}

	public Context getApplicationContext() {
		return applicationContext;
	}

	public void setApplicationContext(Context context) {
		applicationContext = context;
	}

	public int getSoTimeOut() {
		return soTimeOut;
	}

	public void setSoTimeOut(int timeOut) {
		soTimeOut = timeOut;
	}

	public int getHeartBeatTime() {
		return heartBeatTime;
	}

	public int getReconnectCount() {
		return reconnectCount;
	}

	public int getPushListenerSize() {
		return pushListenerSize;
	}

	public String getMarkId() {
		return markId;
	}

	public void setMarkId(String id) {
		markId = id;
	}

	public String getClientUnique() {
		return clientUnique;
	}

	/**
	 * Returns the live list rather than a copy, so changes made through it or through
	 * addNetworkAddr affect the same list.
	 */
	public List<NetworkAddr> getNetworkAddrs() {
		return networkAddrs;
	}

	/**
	 * Appends without any check, so duplicate addresses are kept and keep their insertion order.
	 */
	public void addNetworkAddr(NetworkAddr addr) {
		networkAddrs.add(addr);
	}

	public NetworkNotifyListener getNetworkNotifyListener() {
		return networkNotifyListener;
	}

	/**
	 * Holds only one listener, so a new call replaces the old one and passing null clears it.
	 */
	public void setNetworkNotifyListener(NetworkNotifyListener listener) {
		networkNotifyListener = listener;
	}
}
