/*
 * Dialog button listener that ends the BankPostBalanceActivity given at construction by calling
 * finish on it, whatever button index arrives; the dialog object is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

/**
 * 对话框按钮监听事件，用于关闭此activity
 */
public class BankPostBalanceCloseListener implements DialogInterface.OnClickListener {
	private final BankPostBalanceActivity activity;

	public BankPostBalanceCloseListener(BankPostBalanceActivity bankPostBalanceActivity) {
		this.activity = bankPostBalanceActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
