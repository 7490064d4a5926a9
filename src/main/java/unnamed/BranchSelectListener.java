/*
 * Handles a spinner selection by storing the chosen index and, as the company code, the key of the
 * matching company-list entry. It then queries companies for the current trade type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.activity.AddNewAccountActivity;

public class BranchSelectListener implements AdapterView.OnItemSelectedListener {
    final AddNewAccountActivity activity;

    public BranchSelectListener(AddNewAccountActivity anaa) {
        activity = anaa;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // With a null or empty company list, the selection is ignored before any indexing into the
        // list.
        if ((AddNewAccountActivity.getCompanyList(activity) == null)
                || (AddNewAccountActivity.getCompanyList(activity).size() == 0)) {
            return;
        }
        AddNewAccountActivity.setCompanyIndex(activity, position);
        // Entries are cast to AccountOption, and the position must lie within the list or get
        // throws.
        AddNewAccountActivity.setCompanyCode(activity,
                ((AccountOption) AddNewAccountActivity.getCompanyList(activity)
                        .get(position)).key);
        if (AddNewAccountActivity.getCompanyCode(activity) != null) {
            // Needs a trade type already set, for example by the trade-type listener; its tab type
            // is sent as a decimal string.
            activity.queryCompanies(Integer.toString(AddNewAccountActivity
                    .getTradeType(activity).getTabType()));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
