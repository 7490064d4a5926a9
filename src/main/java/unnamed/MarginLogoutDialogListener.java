/*
 * Confirm handler for leaving the margin trade screen. It pops the current page from the
 * application's service manager and then finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;

public class MarginLogoutDialogListener implements DialogInterface.OnClickListener {
	final MarginTradeActivity activity;

	public MarginLogoutDialogListener(MarginTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		WinnerApplication.getInstance().getServiceManager().popPage();
		activity.finish();
	}
}
