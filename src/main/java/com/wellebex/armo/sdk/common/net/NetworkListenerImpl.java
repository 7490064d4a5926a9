/*
 * Forwards each response event to the attached Handler as the obj of a message, so the event is
 * handled on that Handler's thread.
 */
package com.wellebex.armo.sdk.common.net;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;

/**
 * 把应答事件作为消息对象交给Handler, 在Handler所在的线程里处理
 */
public class NetworkListenerImpl extends NetworkListener {

	private Handler mHandler;

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	@Override
	public void onNetResponse(INetworkEvent event) {
		// Without a Handler the event is dropped.
		if (mHandler != null) {
			Message msg = mHandler.obtainMessage();
			msg.obj = event;
			mHandler.sendMessage(msg);
		}
	}
}
