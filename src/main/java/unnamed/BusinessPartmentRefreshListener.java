/*
 * Forwards a view click to the activity's navigation with the up flag set, and keeps no state of
 * its own.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.other.BusinessPartmentInfoActivity;

/**
 * Title bar button: goes up one level.
 */
public class BusinessPartmentRefreshListener implements View.OnClickListener {

	final BusinessPartmentInfoActivity activity;
	public BusinessPartmentRefreshListener(BusinessPartmentInfoActivity orig) {
		activity = orig;
	}

	@Override
	public void onClick(View v) {
		// Passing true means up; the item click listener passes false to go one level down.
		BusinessPartmentInfoActivity.callNavigate(activity, true);
	}
}
