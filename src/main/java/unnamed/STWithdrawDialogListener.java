/*
 * Accepts button clicks for a withdraw screen dialog and does nothing for any of them.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;

public class STWithdrawDialogListener implements DialogInterface.OnClickListener {
	final STWithdrawActivity activity;

	public STWithdrawDialogListener(STWithdrawActivity dlg) {
		activity = dlg;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
