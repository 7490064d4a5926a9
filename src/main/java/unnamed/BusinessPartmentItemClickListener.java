package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.other.BusinessPartmentInfoActivity;

/**
 * Stores the clicked row as the area, city or branch index of the current level (0 to 2), then
 * moves one level down.
 */
public class BusinessPartmentItemClickListener implements AdapterView.OnItemClickListener {
	final BusinessPartmentInfoActivity activity;

	public BusinessPartmentItemClickListener(BusinessPartmentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		switch (BusinessPartmentInfoActivity.getStateField(activity)) {
		case 0:
			BusinessPartmentInfoActivity.setAreaIndexField(activity, position);
			break;
		case 1:
			BusinessPartmentInfoActivity.setCityIndexField(activity,position);
			break;
		case 2:
			BusinessPartmentInfoActivity.setBranchIndexField(activity,position);
			break;
		}
		// Runs after every click, including for unknown tab types.
		BusinessPartmentInfoActivity.callNavigate(activity, false);
	}
}
