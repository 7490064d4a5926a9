/*
 * Sends a withdraw request for the order in the detail screen's query when the positive button is
 * clicked. It reads the entrust number and exchange type from that query. A blank number shows a
 * message and sends nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.winner.application.hsactivity.trade.stock.STDetailActivity;

public class STDetailWithdrawListener implements DialogInterface.OnClickListener {
    final STDetailActivity activity;

    public STDetailWithdrawListener(STDetailActivity dlg) {
	activity = dlg;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

	// Only the positive button withdraws; other buttons do nothing.
	if (which == DialogInterface.BUTTON_POSITIVE) {
	    // The value comes from the query's current row.
	    String entrust_no = activity.getQuery().getInfoByParam(
		    "entrust_no");
	    if (entrust_no == null || entrust_no.trim().length() <= 0) {
		activity.showMessage("数据错误！缺少委托号");
	    } else {
		EntrustWithDrawPacket packet = new EntrustWithDrawPacket();
		String exchangeType = activity.getQuery().getInfoByParam("exchange_type");
		if (entrust_no == null || entrust_no.trim().length() <= 0) {
		} else {
		    // The exchange type is copied into the packet as read; it may be null.
		    packet.setExgType(exchangeType);
		}
		packet.setEtstNum(entrust_no);
		RequestHelper.sendEntrustWithdraw(packet,activity.handler);  
		// The loading dialog is shown after the request is handed to the activity's handler.
		activity.showLoadingDialog();
	    }
	}

    }
}
