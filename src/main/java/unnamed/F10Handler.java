/*
 * Handles F10 network replies. An error shows a long toast. A reply with function id 20018 is
 * parsed as a service list, stored on the activity, and used to rebuild its service buttons.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.info.F10Activity;

public class F10Handler extends Handler {
	final F10Activity activity;

	public F10Handler(F10Activity act) {
		super();
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Null and non-event messages return before the loading dialog is hidden.
		if (msg.obj == null)
			return;
		if (!(msg.obj instanceof INetworkEvent)) {
			
			return;
		}
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() == 1) {
			Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_LONG)
					.show();
		} else {
			byte[] data = event.getMessageBody();
			switch (event.getFunctionId()) {
			case 20018:
				InfoServiceNoQuery infoSn = new InfoServiceNoQuery(data);
				F10Activity.setQueryService(activity, infoSn);	
				// The stored query is read back from the activity, so the buttons are built from
				// what the activity now holds.
				F10Activity.refreshServiceButtons(activity, F10Activity.getQueryService(activity));
				break;
			}
		}
		// Runs after an error and after any function id.
		activity.hideLoadingDialog();
	}
}
