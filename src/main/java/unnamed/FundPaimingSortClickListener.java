/*
 * On any click, toggles the fund ranking sort order and passes the new value to applySortOrder. An
 * order of 1 becomes 0, and any other value becomes 1. The clicked view is not consulted.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.sort.FundPaimingStockActivity;

public class FundPaimingSortClickListener implements View.OnClickListener {

	final FundPaimingStockActivity activity;

	public FundPaimingSortClickListener(FundPaimingStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (FundPaimingStockActivity.getSortOrder(activity) == 1) {
			FundPaimingStockActivity.setSortOrder(activity, (byte) 0);
		} else {
			FundPaimingStockActivity.setSortOrder(activity, (byte) 1);
		}
		FundPaimingStockActivity.applySortOrder(activity, FundPaimingStockActivity.getSortOrder(activity));
	}

}
