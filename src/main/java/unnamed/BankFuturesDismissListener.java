/*
 * Dialog button listener that finishes the given BankFuturesActivity on any button press, so
 * answering the dialog closes the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.futures.BankFuturesActivity;

public class BankFuturesDismissListener implements DialogInterface.OnClickListener {
	final BankFuturesActivity outerActivity;

	public BankFuturesDismissListener(BankFuturesActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		outerActivity.finish();
	}
}
