/*
 * Withdraws the order on the selected row of STWithdrawActivity's query when the positive button
 * is clicked. That row is the one STWithdrawItemClickListener set with setIndex before opening the
 * dialog. Any other button does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustWithDrawPacket;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;

public class STWithdrawConfirmListener implements DialogInterface.OnClickListener {
	final STWithdrawActivity activity;

	public STWithdrawConfirmListener(STWithdrawActivity dlg) {
		activity = dlg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Only the positive button withdraws; any other button leaves the order untouched.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// A null or blank entrust number shows a message and sends no request.
			String entrust_no = STWithdrawActivity.getQuery(activity).getInfoByParam(
					"entrust_no");
			if (entrust_no == null || entrust_no.trim().length() <= 0) {
				activity.showMessage("数据错误！缺少委托号");
			} else {
				EntrustWithDrawPacket packet = new EntrustWithDrawPacket();
				String exchangeType = STWithdrawActivity.getQuery(activity).getInfoByParam("exchange_type");
				if (entrust_no == null || entrust_no.trim().length() <= 0) {
				} else {
					// The exchange type is copied into the packet as read; it may be null.
					packet.setExgType(exchangeType);
				}
				packet.setEtstNum(entrust_no);
				RequestHelper.sendEntrustWithdraw(packet,activity.handler);  
				// The loading dialog is shown after the request is handed to the activity's
				// handler.
				activity.showLoadingDialog();
			}
		}

	}
}
