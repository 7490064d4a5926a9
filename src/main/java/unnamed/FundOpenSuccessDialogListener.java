/*
 * Dialog button listener for the fund-opening success alert. Pressing its button finishes the
 * activity held by the given FundOpenAccountHandler.
 */
package unnamed;

import android.content.DialogInterface;

class FundOpenSuccessDialogListener implements DialogInterface.OnClickListener {
	final FundOpenAccountHandler handler;

	FundOpenSuccessDialogListener(FundOpenAccountHandler fundOpenAccountHandler) {
		handler = fundOpenAccountHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.outerActivity.finish();
	}
}
