/*
 * Stores the funds reply for STMoneyActivity and redraws it for the selected money type. Errors
 * hide the loading dialog and toast the error text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;

public class STMoneyHandler extends Handler {
    final STMoneyActivity activity;

    public STMoneyHandler(STMoneyActivity dlg) {
	activity = dlg;
    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);

	INetworkEvent networkEvent = (INetworkEvent) msg.obj;
	if (networkEvent.getReturnCode() != 0) {
	    activity.hideLoadingDialog();

	    Toast.makeText(activity, networkEvent.getErrorInfo(),
		    Toast.LENGTH_SHORT).show();
	} else {
	    int functionId = networkEvent.getFunctionId();

	    byte[] message = networkEvent.getMessageBody();
	    // With an empty body the loading dialog is left showing.
	    if (message == null) {
		return;
	    }

	    activity.hideLoadingDialog();

	    // Only a reply whose function id equals the activity's detailType is used; others are
	    // dropped after the dialog is hidden.
	    if (functionId == activity.detailType) {
		// The query is stored even if it has no answer data. changeType is called again with the
		// current type, so the new data shows under the type already chosen.
		STMoneyActivity.setPendingQuery(activity, new TradeQuery(message));
		if (STMoneyActivity.getPendingQuery(activity) != null && STMoneyActivity.getPendingQuery(activity).getAnsDataObj() != null) {
		    STMoneyActivity.changeType(activity, STMoneyActivity.getMoneyType(activity));
		}
	    }
	}
    }
}
