/*
 * Forwards each network reply to the ordinary order screen's handler, with the event as the
 * message object, so the reply is handled on that handler's thread rather than in the network
 * callback.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

public class PuTongNetworkListener extends NetworkListener
{

	final FuturesPuTongWeiTuoActivity activity;
	
	public PuTongNetworkListener(FuturesPuTongWeiTuoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onNetResponse(INetworkEvent event) 
	{
		// obtainMessage ties the message to the same handler that sends it below.
		Message msg = FuturesPuTongWeiTuoActivity.getHandler(activity).obtainMessage();
		msg.obj = event;
		FuturesPuTongWeiTuoActivity.getHandler(activity).sendMessage(msg);
	}

}
