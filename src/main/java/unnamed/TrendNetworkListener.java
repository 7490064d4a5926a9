/*
 * Forwards each network response to the activity's handler as the obj of a Message, so the event
 * is processed on the handler's thread rather than the thread that delivered the callback.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;

public class TrendNetworkListener extends NetworkListener {
	final FenshiActivity activity;
	
	public TrendNetworkListener(final FenshiActivity activity){
		this.activity=activity;
	}
	
	public void onNetResponse(INetworkEvent event) {
    	Message msg = this.activity.handler.obtainMessage();
    	msg.obj = event;
    	this.activity.handler.sendMessage(msg);
	}
}
