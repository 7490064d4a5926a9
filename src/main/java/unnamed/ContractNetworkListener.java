/*
 * Network callback that wraps each response in a Message from the activity's handler and queues
 * it. The event is then processed by that handler's handleMessage on the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;

public class ContractNetworkListener extends NetworkListener {
	final ContractActivity activity;

	public ContractNetworkListener(ContractActivity activity) {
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
