/*
 * Posted by the next-page button, this re-requests sort data for the listener's activity, whose
 * request start the click has already advanced.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.sort.FundPaimingStockActivity;

class FundPaimingNextPageTask implements Runnable {

	final FundPaimingNavClickListener listener;

	FundPaimingNextPageTask(FundPaimingNavClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		FundPaimingStockActivity.requestSortData(listener.activity);
	}

}
