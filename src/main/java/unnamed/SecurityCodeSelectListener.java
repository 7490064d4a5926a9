/*
 * Records the spinner position as the branch index when it points inside the loaded branch list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.activity.AddNewAccountActivity;

public class SecurityCodeSelectListener implements AdapterView.OnItemSelectedListener {
    final AddNewAccountActivity activity;

    public SecurityCodeSelectListener(AddNewAccountActivity anaa) {
        activity = anaa;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // A null list, or a position at or past its size (such as position 3 with three branches),
        // leaves the previous index unchanged.
        if ((AddNewAccountActivity.getBranchList(activity) == null)
                || (AddNewAccountActivity.getBranchList(activity).size() <= position)) {
            return;
        }
        AddNewAccountActivity.setBranchIndex(activity, position);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
