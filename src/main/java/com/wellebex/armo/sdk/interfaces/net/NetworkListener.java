package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

public interface NetworkListener {

	void onNetResponse(INetworkEvent event);
}
