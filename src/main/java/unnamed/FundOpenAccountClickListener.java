/*
 * Click listener that passes every click straight to FundOpenAccountActivity.submitFromActivity
 * for the given activity and adds no checks of its own.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.fund.FundOpenAccountActivity;

/**
 * 基金开户
 *
 */
public class FundOpenAccountClickListener implements View.OnClickListener {
	final FundOpenAccountActivity outerActivity;

	public FundOpenAccountClickListener(FundOpenAccountActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void onClick(View v) {
		FundOpenAccountActivity.submitFromActivity(outerActivity);
	}
}
