/*
 * Handles clicks on the bill screen. The confirm-bill button sends a bill confirmation request
 * built from the current time, with the reply going to the screen's handler, and every other view
 * is passed back to the screen.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

import java.util.Calendar;

public class BillQueryClickListener implements View.OnClickListener 
{

	final BillActivity activity;
	
	public BillQueryClickListener(BillActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onClick(View view) 
	{
		if (view.getId() == R.id.confirmzhangdan_btn) {
			Calendar calendar = Calendar.getInstance();
			// Both values come from the same Calendar instant, formatted once as a date and once
			// as a time.
			String startDate = QuoteUtils.formatDate(calendar);
			String endDate = QuoteUtils.formatTime(calendar);
			
			RequestHelper.confirmClientBillOfDate(startDate, endDate
					, BillActivity.getHandler(activity));
		} else {
			BillActivity.handleOtherClick(activity);
		}
		
	}

}
