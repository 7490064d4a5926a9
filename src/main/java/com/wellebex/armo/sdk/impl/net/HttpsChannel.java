/*
 * Runs the same upgrade handshake as HttpChannel over the SSL connection, once SslChannel's
 * connect succeeds.
 */
package com.wellebex.armo.sdk.impl.net;

import com.wellebex.armo.sdk.common.net.NetworkService;

/**
 * HTTPS通道: SSL连接上的HTTP升级, 之后照常收发T2包
 */
public class HttpsChannel extends SslChannel {

	public HttpsChannel(NetworkService caller) {
		super(caller);
	}

	@Override
	protected boolean connect() {
		return super.connect() && HttpChannel.upgrade(mSocket, mAddress);
	}
}
