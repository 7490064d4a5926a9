/*
 * Dialog button listener for a successful fund cancellation. It sets the static needsRefresh flags
 * on FundWithdrawActivity and FundTodayApplyActivity, then finishes the activity held by the
 * handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundTodayApplyActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundWithdrawActivity;

class FundCancelDialogListener implements DialogInterface.OnClickListener {
	final FundCancelHandler handler;

	FundCancelDialogListener(FundCancelHandler fundCancelHandler) {
		handler = fundCancelHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FundWithdrawActivity.needsRefresh = true;
		FundTodayApplyActivity.needsRefresh = true;
		handler.outerActivity.finish();
	}
}
