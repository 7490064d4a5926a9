/*
 * Dialog button listener that finishes the activity held by the given BankFuturesHandler,
 * whichever button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

class BankFuturesCloseListener implements DialogInterface.OnClickListener {
		final BankFuturesHandler handler;
		
		BankFuturesCloseListener (BankFuturesHandler bankFuturesHandler){
			handler = bankFuturesHandler;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			handler.outerActivity.finish();
		}
	}
