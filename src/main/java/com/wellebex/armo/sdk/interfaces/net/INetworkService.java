/*
 * Adds to NetworkManager the callbacks a channel invokes: received packet, connect result, close,
 * timeout and per-event error.
 */
package com.wellebex.armo.sdk.interfaces.net;

/**
 * 网络服务: 通讯管理器加上通道回调给它的接口
 */
public interface INetworkService extends NetworkManager {

	void onResponse(byte[] packet, int flux);

	void onConnect(boolean isOk);

	void onClosed();

	void onTimeOut();

	void onError(int eventId, int errorNo, String info);
}
