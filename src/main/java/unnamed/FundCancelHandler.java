/*
 * Handles the network reply to a fund-order cancellation from FundItemActivity. The loading dialog
 * is hidden for every message. A successful event with function id 7404 is parsed as a cancel
 * packet and its outcome is shown. Only the success alert's button goes on to flag other screens
 * for refresh and finish. A failed event shows its error info in an alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundCancelEntrustPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.fund.FundItemActivity;

public class FundCancelHandler extends Handler {
	final FundItemActivity outerActivity;

	public FundCancelHandler(FundItemActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		outerActivity.hideLoadingDialog();
		if (!(msg.obj instanceof INetworkEvent)) {
			return;
		}
		outerActivity.hideLoadingDialog();
		INetworkEvent event = (INetworkEvent) msg.obj;
		byte[] bytes = event.getMessageBody();
		if (NetworkHub.isSuccess(event)) {// 判断网络事件状态
			switch (event.getFunctionId()) {
			case 7404:
				FundCancelEntrustPacket results = new FundCancelEntrustPacket(
						bytes);
				// A missing answer object or zero rows counts as failure. The alert shows the
				// packet's error info, and its button only closes the dialog.
				if (results.getAnsDataObj() == null
						|| results.getRowCount() == 0) {
					AlertDialog alertDialog = new AlertDialog.Builder(outerActivity)
							.setIcon(android.R.drawable.ic_menu_agenda)
							.setMessage(results.getErrorInfo())
							.setTitle("撤单结果")
							.setPositiveButton("确认", null).show();
					return;
				} else {
					
					String entrustInfo =  "基金撤单成功！";
					// Any non-empty error info is appended to the success text.
					if(results.getErrorInfo() != null && !results.getErrorInfo().equals("")){
						entrustInfo += results.getErrorInfo();
					}
					AlertDialog alertDialog = new AlertDialog.Builder(outerActivity)
							.setIcon(android.R.drawable.ic_menu_agenda)
							.setMessage(entrustInfo)
							.setTitle("撤单结果")
							.setPositiveButton("关闭", 
									new FundCancelDialogListener(this))
							.show();
				}
				break;
			}
		} else {
			// On a failed event the alert shows the event's error text and leaves the activity
			// open.
			AlertDialog alertDialog = new AlertDialog.Builder(outerActivity)
					.setIcon(android.R.drawable.ic_menu_agenda)
					.setMessage(event.getErrorInfo())
					.setTitle("信息提示")
					.setPositiveButton("确认", null).show();
		}
	}
	
}
