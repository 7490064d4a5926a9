/*
 * Ends the BankSecuritiesActivity passed to the constructor when the dialog button it is attached
 * to is clicked; the dialog and button index are not consulted.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

/**
 * 对话框按钮监听事件，用于关闭此activity
 */
public class BankSecuritiesFinishListener implements DialogInterface.OnClickListener {
	private final BankSecuritiesActivity activity;

	public BankSecuritiesFinishListener(BankSecuritiesActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
