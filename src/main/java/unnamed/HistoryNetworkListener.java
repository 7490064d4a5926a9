/*
 * Network callback that puts each response into a Message from the activity's handler and queues
 * it. The activity's handler then processes the event in handleMessage on its own thread.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.hisstock.HistoryActivity;

public class HistoryNetworkListener extends NetworkListener {
	final HistoryActivity activity;

	public HistoryNetworkListener(HistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onNetResponse(INetworkEvent event) {
		Message msg = activity.handler.obtainMessage();
		msg.obj = event;
		activity.handler.sendMessage(msg);
	}

}
