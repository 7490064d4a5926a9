/*
 * Handles the previous-page and next-page buttons of the fund ranking screen. Each button moves
 * currentPageStart by pageLimit, stores the result as a short request start, and posts a task to
 * the activity's handler that requests sort data again. Other view ids do nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.sort.FundPaimingStockActivity;

public class FundPaimingNavClickListener implements View.OnClickListener {

	final FundPaimingStockActivity activity;

	public FundPaimingNavClickListener(FundPaimingStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.nav_pre_btn:
				activity.currentPageStart = activity.currentPageStart - activity.pageLimit;
				FundPaimingStockActivity.setRequestStart(activity, (short) activity.currentPageStart);
				// The request is posted rather than called directly, so it runs on the handler's
				// thread after the click returns.
				activity.handler.post(new FundPaimingPrevPageTask(this));
				break;
			case R.id.nav_next_btn:
				activity.currentPageStart = activity.currentPageStart + activity.pageLimit;
				FundPaimingStockActivity.setRequestStart(activity, (short) activity.currentPageStart);
				activity.handler.post(new FundPaimingNextPageTask(this));
				break;
			default:
				break;
		}
	}

}
