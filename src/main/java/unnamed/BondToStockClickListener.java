/*
 * Forwards view clicks to the activity it was built with, so the submission logic stays in
 * BondToStockActivity and the listener holds no state of its own.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.BondToStockActivity;

/**
 * A click only calls submitConversion on the activity.
 */
public class BondToStockClickListener implements
		android.view.View.OnClickListener {
	private final BondToStockActivity activity;

	public BondToStockClickListener(BondToStockActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.submitConversion();

	}
}
