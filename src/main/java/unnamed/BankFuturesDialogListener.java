/*
 * Dialog button listener bound to a BankFuturesActivity. It checks only for the positive button,
 * and it takes no action on that button or on any other.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.futures.BankFuturesActivity;

public class BankFuturesDialogListener implements DialogInterface.OnClickListener {
	final BankFuturesActivity outerActivity;

	public BankFuturesDialogListener(BankFuturesActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			break;
		}
	}
}
