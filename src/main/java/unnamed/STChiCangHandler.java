/*
 * Shows the holdings reply for STChiCangActivity. Errors hide the loading dialog and show a toast.
 * A 403 reply with rows goes to showResult. An empty one shows a message and clears the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.STChiCangActivity;

public class STChiCangHandler extends Handler {
    final STChiCangActivity activity;

    public STChiCangHandler(STChiCangActivity dlg) {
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
	    // With an empty body the loading dialog is left showing.
	    if (message == null) {
		// 如果数据为空的话，什么都不同做
		return;
	    }
	    activity.hideLoadingDialog();

	    switch (functionId) {
	    case 403: {
		TradeQuery pack = new TradeQuery(message);
		// 返回数据为空时不处理
		if (pack == null || pack.getAnsDataObj() == null) {
		    return;
		}
		// Clearing the adapter removes rows left from an earlier reply.
		if (pack.getRowCount() == 0) {
		    activity.showMessage("当前您没有持仓！");
		    activity.setListAdapter((ListAdapter) null);
		} else {
		    activity.showResult(pack);
		}
	    }

		// Any other function id is ignored once the dialog has been hidden.
		break;
	    }
	}
    }
}
