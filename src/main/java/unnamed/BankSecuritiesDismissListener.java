/*
 * Dismisses only the clicked dialog and leaves the bank-securities screen running, unlike the
 * listeners in this package that finish the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

/**
 * 对话框按钮监听事件，用于关闭对话框
 */
public class BankSecuritiesDismissListener implements
		DialogInterface.OnClickListener {
	private final BankSecuritiesActivity activity;

	public BankSecuritiesDismissListener(BankSecuritiesActivity bankSecuritiesActivity) {
		this.activity = bankSecuritiesActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
