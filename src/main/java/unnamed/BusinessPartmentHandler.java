/*
 * Runs on the thread whose looper was current when it was built. It wraps each reply body in a
 * TablePacket and passes it, with the reply's function id, to the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.other.BusinessPartmentInfoActivity;

/**
 * Hides the loading dialog and shows the answer of the branch directory's four requests.
 */
public class BusinessPartmentHandler extends Handler {
	final BusinessPartmentInfoActivity activity;

	public BusinessPartmentHandler(BusinessPartmentInfoActivity orig) {
		super();
		activity = orig;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideLoadingDialog();
		// msg.obj is cast with no null or type check, so every message posted here must carry an
		// INetworkEvent.
		INetworkEvent event = (INetworkEvent) msg.obj;
		BusinessPartmentInfoActivity.callShowAnswer(activity, event.getFunctionId(), new TablePacket(event.getMessageBody()));
	}
}
