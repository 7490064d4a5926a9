/*
 * Callback a NetworkManager is given to receive response events.
 */
package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * 网络应答的监听
 */
public abstract class NetworkListener {

	public abstract void onNetResponse(INetworkEvent event);
}
