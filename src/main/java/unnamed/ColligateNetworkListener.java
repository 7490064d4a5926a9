/*
 * Wraps each network response in a Message from ColligateActivity's handler and sends it there, so
 * the response is processed on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;

public class ColligateNetworkListener extends NetworkListener {

	final ColligateActivity activity;

	public ColligateNetworkListener(ColligateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onNetResponse(INetworkEvent response) {
		Message msg = this.activity.handler.obtainMessage();
		msg.obj = response;
		this.activity.handler.sendMessage(msg);
	}
}
