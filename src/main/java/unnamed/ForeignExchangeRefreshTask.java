/*
 * Sends one sort request for the foreign-exchange ranking screen. It reads the market, the row
 * range, the sort field code, the order and the field ids from the activity each time it runs, so
 * every run uses the current settings, and it directs the reply to activity.handler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.sort.ForeignExchangePaimingActivity;

public class ForeignExchangeRefreshTask implements Runnable {

	final ForeignExchangePaimingActivity activity;

	public ForeignExchangeRefreshTask(ForeignExchangePaimingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		short sortFieldAction = ForeignExchangePaimingActivity.getMarketCode(activity,
				ForeignExchangePaimingActivity.getSortField(activity));
		RequestHelper.sendMacsSort(ForeignExchangePaimingActivity.getMarketId(activity),
				ForeignExchangePaimingActivity.getStartIndex(activity),
				ForeignExchangePaimingActivity.getEndIndex(activity), sortFieldAction,
				ForeignExchangePaimingActivity.getSortOrder(activity),
				ForeignExchangePaimingActivity.getSortFieldIds(activity), null, activity.handler);
	}

}
