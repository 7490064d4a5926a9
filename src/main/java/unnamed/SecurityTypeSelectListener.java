/*
 * Stores the selected spinner position as the branch index on the add-account screen, as long as
 * the branch list is loaded and long enough.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.activity.AddNewAccountActivity;

public class SecurityTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final AddNewAccountActivity activity;

    public SecurityTypeSelectListener(AddNewAccountActivity anaa) {
        activity = anaa;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // Out-of-range positions are dropped: with two branches, only positions 0 and 1 are
        // stored, and a null list stores nothing.
        if ((AddNewAccountActivity.getBranchList(activity) == null)
                || (AddNewAccountActivity.getBranchList(activity).size() <= position)) {
            return;
        }
        AddNewAccountActivity.setBranchIndex(activity, position);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
