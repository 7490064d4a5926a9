/*
 * Records the result of the connection attempt that NetworkHub.connectTest starts, then wakes the
 * thread blocked on NetworkHub.lock; authentication and close events are ignored.
 */
package unnamed;

import com.wellebex.armo.sdk.interfaces.net.NetworkManager;
import com.wellebex.armo.sdk.interfaces.net.NetworkStatusListener;

final class ConnectStatusListener implements NetworkStatusListener{

	/**
	 * 网络状态改变
	 * 
	 * @param connected
	 *            是否连接成功
	 */
	@Override
	public void onConnect(NetworkManager netManager, boolean connected) {
		
		// Set before notify so the woken thread reads this attempt's result when wait returns.
		NetworkHub.connected = connected;
		synchronized (NetworkHub.lock) {
			NetworkHub.lock.notify();
		}
	}

	/**
	 * 认证结果
	 */
	@Override
	public void onAuthenticate(int success) {
	}

	/**
	 * 连接中断
	 */
	@Override
	public void onClose(NetworkManager netManager) {
	}
}
