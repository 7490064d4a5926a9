/*
 * Attached to the empty bank-list alert: its close button finishes the transfer activity, so the
 * screen does not stay open without any bank.
 */
package unnamed;

import android.content.DialogInterface;

class BankSecuritiesNoBankListener implements
		DialogInterface.OnClickListener {
	private final BankSecuritiesHandler handler;

	BankSecuritiesNoBankListener(BankSecuritiesHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
