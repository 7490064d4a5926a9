/*
 * Closing the balance error alert finishes the screen. The activity is reached through the
 * handler's package-visible field rather than a stored reference.
 */
package unnamed;

import android.content.DialogInterface;

class BankPostBalanceErrorDialogListener implements DialogInterface.OnClickListener {
			private final BankPostBalanceHandler handler;

			BankPostBalanceErrorDialogListener(BankPostBalanceHandler h) {
				handler = h;
			}

			public void onClick(DialogInterface dialog, int which) {
				handler.activity.finish();
			}
		}
