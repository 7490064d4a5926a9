/*
 * On a click on the futures sort control, turns loading more back on, flips the sort order and
 * passes the new order to applySortOrder. An order of 1 becomes 0, and any other value becomes 1.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;

public class FuturesPaimingSortClickListener implements View.OnClickListener {

	final FuturesPaiming paiming;

	public FuturesPaimingSortClickListener(FuturesPaiming paiming) {
		this.paiming = paiming;
	}

	@Override
	public void onClick(View v) {
		// Loading more is re-enabled before the reorder, because a short last page may have turned
		// it off.
		FuturesPaiming.setLoadMoreEnabled(paiming, true);
		if (FuturesPaiming.getSortOrder(paiming) == 1) {
			FuturesPaiming.setSortOrder(paiming, (byte) 0);
		} else {
			FuturesPaiming.setSortOrder(paiming, (byte) 1);
		}
		FuturesPaiming.applySortOrder(paiming, FuturesPaiming.getSortOrder(paiming));
	}

}
