package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.other.BusinessPartmentInfoActivity;

/**
 * Sends the click to the handler for the current tab, 0 to 2; other values do nothing.
 */
public class BusinessPartmentItemClickListener implements AdapterView.OnItemClickListener {
	final BusinessPartmentInfoActivity activity;

	public BusinessPartmentItemClickListener(BusinessPartmentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		switch (BusinessPartmentInfoActivity.getTabType(activity)) {
		case 0:
			BusinessPartmentInfoActivity.onFirstTabItemClick(activity, position);
			break;
		case 1:
			BusinessPartmentInfoActivity.onSecondTabItemClick(activity,position);
			break;
		case 2:
			BusinessPartmentInfoActivity.onThirdTabItemClick(activity,position);
			break;
		}
		// Runs after every click, including for unknown tab types.
		BusinessPartmentInfoActivity.setRefreshing(activity, false);
	}
}
