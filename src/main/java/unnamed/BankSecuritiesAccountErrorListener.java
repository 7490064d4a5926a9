/*
 * Used by BankSecuritiesHandler for server errors: closing that alert finishes the transfer
 * activity through the handler's activity field.
 */
package unnamed;

import android.content.DialogInterface;

class BankSecuritiesAccountErrorListener implements
		DialogInterface.OnClickListener {
	private final BankSecuritiesHandler handler;

	BankSecuritiesAccountErrorListener(BankSecuritiesHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
