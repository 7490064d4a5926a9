/*
 * Callback receiving a NetworkAddr, a speed value and a flag.
 */
package com.wellebex.armo.sdk.interfaces.net;

import com.wellebex.armo.sdk.common.config.NetworkAddr;

public interface NetworkMeasureListener {

	void onSpeed(NetworkAddr addr, long speed, boolean bCallTimeoutInfo);
}
