/*
 * Posted by the previous-page button, this re-requests sort data for the listener's activity,
 * whose request start the click has already moved back.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.sort.FundPaimingStockActivity;

class FundPaimingPrevPageTask implements Runnable {

	final FundPaimingNavClickListener listener;

	FundPaimingPrevPageTask(FundPaimingNavClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		FundPaimingStockActivity.requestSortData(listener.activity);
	}

}
