/*
 * Dialog click handler tied to a MarginTradeActivity. Its onClick takes no action, so a button
 * using it does nothing beyond what the dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;

public class EmptyDialogListener implements DialogInterface.OnClickListener {
	final MarginTradeActivity activity;

	public EmptyDialogListener(MarginTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
