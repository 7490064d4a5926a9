package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.other.BusinessPartmentInfoActivity;

/**
 * Only sets the refreshing flag.
 */
public class BusinessPartmentRefreshListener implements View.OnClickListener {

	final BusinessPartmentInfoActivity activity;
	public BusinessPartmentRefreshListener(BusinessPartmentInfoActivity orig) {
		activity = orig;
	}

	@Override
	public void onClick(View v) {
		BusinessPartmentInfoActivity.setRefreshing(activity, true);
	}
}
