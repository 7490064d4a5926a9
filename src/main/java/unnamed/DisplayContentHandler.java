/*
 * Handles replies for the content display screen. An error shows a toast. A reply with function id
 * 20524 fills the content view with the packet's text if it has rows.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.info.InfoSerialsNoContentPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.info.DisplayContent;

public class DisplayContentHandler extends Handler {
	final DisplayContent content;

	public DisplayContentHandler(DisplayContent content) {
		super();
		this.content = content;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Null or non-event messages return early, before the loading dialog is hidden.
		if (msg.obj == null)
			return;
		if (!(msg.obj instanceof INetworkEvent)) {
			return;
		}
		INetworkEvent event = (INetworkEvent) msg.obj;
		// A return code of 1 is treated as a failure, and the event's error info is shown.
		if (event.getReturnCode() == 1) {
			Toast.makeText(content, event.getErrorInfo(), Toast.LENGTH_LONG).show();
		} else {
			byte[] data = event.getMessageBody();
			switch (event.getFunctionId()) {
			case 20524:
				InfoSerialsNoContentPacket ansPacket = new InfoSerialsNoContentPacket(data);
				// With zero rows, the view keeps whatever text it had.
				if (ansPacket.getRowCount() != 0) {
					TextView contentView = DisplayContent.getContentView(content);
					contentView.setText(ansPacket.getSubContent());
				}
				break;
			}
		}
		// Reached after an error and after any function id, including unhandled ones.
		content.hideLoadingDialog();
	}
}
