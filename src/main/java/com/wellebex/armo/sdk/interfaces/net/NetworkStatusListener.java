/*
 * Callbacks for a manager's connect and close and for the authentication outcome.
 */
package com.wellebex.armo.sdk.interfaces.net;

public interface NetworkStatusListener {

	void onConnect(NetworkManager netManager, boolean connected);

	void onAuthenticate(int success);

	void onClose(NetworkManager netManager);
}
