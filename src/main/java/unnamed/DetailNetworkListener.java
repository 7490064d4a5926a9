/*
 * Wraps each network response in a Message from RegionDetailListActivity's handler and sends it
 * there, so the work of switching on function ids runs on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.block.RegionDetailListActivity;

public class DetailNetworkListener extends NetworkListener {

	final RegionDetailListActivity activity;

	public DetailNetworkListener(RegionDetailListActivity activity) {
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
