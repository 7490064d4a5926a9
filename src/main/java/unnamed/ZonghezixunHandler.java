/*
 * Handles Zonghezixun replies. For function id 20018, it appends each row's service name, site and
 * number to the activity's three lists. It then shows the buttons for the current page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.info.ZonghezixunActivity;

public class ZonghezixunHandler extends Handler {
	final ZonghezixunActivity activity;

	public ZonghezixunHandler(ZonghezixunActivity activity) {
		super();
		this.activity = activity;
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
			Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_LONG).show();
		} else {
			byte[] data = event.getMessageBody();
			
			switch (event.getFunctionId()) {
			case 20018:
				InfoServiceNoQuery infoSn = new InfoServiceNoQuery(data);
				// Without answer data no rows are added, but showButtons still runs.
				if (infoSn != null && infoSn.getAnsDataObj() != null) {
					// beforeFirst resets the cursor so that nextRow starts at the first row.
					infoSn.beforeFirst();
					while (infoSn.nextRow()) {
						// The three lists grow together, so index i of each describes the same
						// service; nothing clears them here, so a later reply adds to earlier
						// rows.
						ZonghezixunActivity.getNames(activity).add(infoSn.getServiceName());
						ZonghezixunActivity.getSites(activity).add(infoSn.getServiceSite());
						ZonghezixunActivity.getSerialNos(activity).add(infoSn.getServiceNo());
					}
				}
				ZonghezixunActivity.showButtons(activity, ZonghezixunActivity.getPage(activity));

				break;
			}
		}
		// Runs after an error and after any function id.
		activity.hideLoadingDialog();
	}
}
