/*
 * Handles info series replies. An error shows a toast. A reply with function id 20526 is stored as
 * a serial packet and handled if it has rows.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.info.InfoSerialsActivity;

public class InfoSerialsHandler extends Handler {
	final InfoSerialsActivity activity;

	public InfoSerialsHandler(InfoSerialsActivity act) {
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
			case 20526:
				InfoSerialsActivity.setPacket(activity, new InfoGetSerialNoPacket(data));
				if (InfoSerialsActivity.getPacket(activity).getRowCount() != 0) {
					// The packet is read back from the activity after being stored, so handling
					// uses the stored copy.
					InfoSerialsActivity.handlePacket(activity, InfoSerialsActivity.getPacket(activity));
				} else {
					// An empty result hides the dialog and sets the list loading flag, then
					// returns, which skips the common hide below.
					activity.hideLoadingDialog();
					InfoSerialsActivity.setListLoading(activity, true);
					return;
				}
				break;
			}
		}
		// Reached after an error, after a non-empty 20526 reply and after any other function id.
		activity.hideLoadingDialog();
	}
}
