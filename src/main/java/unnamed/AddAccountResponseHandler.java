/*
 * Receives network replies for the add-account screen and routes them by function id. A nonzero
 * return code hides the loading dialog and toasts the error text. Function 201 is decoded as a
 * security packet and 202 as a branch packet. Each decoded answer goes back to the activity only
 * when its answer data is present.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.macs.MacsBranchPacket;
import com.wellebex.armo.sdk.common.busi.macs.MacsSecurityPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.activity.AddNewAccountActivity;

public class AddAccountResponseHandler extends Handler {
    final AddNewAccountActivity activity;

    public AddAccountResponseHandler(AddNewAccountActivity anaa) {
        super();
        activity = anaa;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // message.obj must be an INetworkEvent, or this cast fails.
        INetworkEvent event = (INetworkEvent) message.obj;
        if (event.getReturnCode() != 0) {
            activity.hideLoadingDialog();
            Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
            return;
        }
        int functionId = event.getFunctionId();
        byte[] data = event.getMessageBody();
        switch (functionId) {
        // Other function ids return without hiding the loading dialog.
        default:
            break;
        case 201:
            // The dialog is hidden before decoding, so it closes even when the packet turns out to
            // have no answer data.
            activity.hideLoadingDialog();
            MacsSecurityPacket packet1 = new MacsSecurityPacket(data);
            if ((packet1 != null) && (packet1.getAnsDataObj() != null)) {
                AddNewAccountActivity.onCompaniesLoaded(activity, packet1);
                return;
            }
            break;
        case 202:
            // Same pattern as 201: hide the dialog, decode, and hand over the branch list only if
            // answer data exists.
            activity.hideLoadingDialog();
            MacsBranchPacket packet2 = new MacsBranchPacket(data);
            if ((packet2 != null) && (packet2.getAnsDataObj() != null)) {
                AddNewAccountActivity.onBranchesLoaded(activity, packet2);
                return;
            }
            break;
        }
    }
}
