/*
 * Dialog button listener for the bank-list error alert: any press finishes the activity held by
 * the given BankFuturesHandler.
 */
package unnamed;

import android.content.DialogInterface;

class BankFuturesErrorCloseListener implements DialogInterface.OnClickListener {
		final BankFuturesHandler handler;
		
		BankFuturesErrorCloseListener (BankFuturesHandler bankFuturesHandler){
			handler = bankFuturesHandler;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			handler.outerActivity.finish();
		}
	}
