/*
 * Base for channels bound to one address that report back to a NetworkService; subclasses supply
 * connect, send, receive and shutdown.
 */
package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.common.net.NetworkService;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.List;
import java.util.Vector;

/**
 * 网络通道: 一个地址上的连接, 发送字节流并把收到的包交给网络服务
 */
public abstract class NetworkConnection {

	protected static final String TAG = "NetworkConnection";

	/** 当前连接的地址 */
	protected NetworkAddr mAddress;

	/** 收到数据、连接状态的回调 */
	protected NetworkService mCallback;

	/** 收发线程是否继续运行 */
	protected volatile boolean isRunning = false;

	/** 断开期间待重发的数据 */
	protected List<Object> resendQueue = new Vector<Object>();

	public NetworkConnection(NetworkService caller) {
		mCallback = caller;
	}

	/**
	 * 在给定地址上打开连接, 启动收发线程
	 */
	public void openConnection(NetworkAddr addr) {
		mAddress = addr;
		// isRunning is volatile and is set before startRecvThread, so the flag is already true
		// when the receive side starts.
		isRunning = true;
		startRecvThread();
	}

	public void setNetworkAddr(NetworkAddr addr) {
		// Changes the address without opening a connection.
		mAddress = addr;
	}

	public void clearSendQueue() {
		// resendQueue is a Vector, so clear and every other call on it synchronizes per call.
		resendQueue.clear();
	}

	public abstract boolean closeConnection();

	public abstract void shutdown();

	public abstract void reconnect();

	public abstract void startRecvThread();

	public abstract void send(byte[] data);

	public abstract void send(Object obj);

	public abstract void sendImmediately(INetworkEvent event);

	public abstract void netWorkError();
}
