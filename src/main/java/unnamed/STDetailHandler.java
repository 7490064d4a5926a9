/*
 * Handles replies for STDetailActivity. An error hides the loading dialog and shows a toast. A 304
 * reply with a body shows a message, asks PageState to refresh and finishes the screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.STDetailActivity;

public class STDetailHandler extends Handler {
    final STDetailActivity activity;

    public STDetailHandler(STDetailActivity dlg) {
	activity = dlg;
    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);

	INetworkEvent networkEvent = (INetworkEvent) msg.obj;
	// 错误提示
	if (networkEvent.getReturnCode() != 0) {
	    activity.hideLoadingDialog();

	    Toast.makeText(activity, networkEvent.getErrorInfo(),
		    Toast.LENGTH_SHORT).show();
	} else {
	    int functionId = networkEvent.getFunctionId();
	    byte[] message = networkEvent.getMessageBody();

	    // A null body skips everything, so the loading dialog stays up.
	    if (message != null) {
		activity.hideLoadingDialog();
		switch (functionId) {
		case 304: // 撤单成功。
		    activity.showMessage("撤单成功！");
		    // The refresh is requested before finish() closes this screen.
		    PageState.requestRefresh();
		    activity.finish();
		    break;
		default:
		    break;
		}
	    }
	}
    }
}
