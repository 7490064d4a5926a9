/*
 * Receives network replies for the bank balance screen. A successful event's function id and body
 * are handed unchanged to BankPostBalanceActivity.forwardResponse. A failed one has its server
 * error text stored in warningTitle and shown in an alert whose close button finishes the
 * activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

public class BankPostBalanceHandler extends Handler {

	final BankPostBalanceActivity activity;

	public BankPostBalanceHandler(BankPostBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages without a network event return before hideLoadingDialog, so the loading dialog
		// stays up for them.
		if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
			return;
		}
		activity.hideLoadingDialog();
		INetworkEvent event = (INetworkEvent) msg.obj;
		int returnCode = event.getReturnCode();
		if (returnCode == 0) {
			int functionId = event.getFunctionId();
			byte[] bs = event.getMessageBody();
			BankPostBalanceActivity.forwardResponse(activity, functionId, bs);
		} else {
			activity.warningTitle = event.getErrorInfo();
			new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", new BankPostBalanceErrorDialogListener(this)).setTitle(
					"银行余额").setMessage(activity.warningTitle).show();
		}
	}
}
