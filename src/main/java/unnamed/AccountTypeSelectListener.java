/*
 * Handles a trade-type spinner selection on the add-account screen. It records the chosen index,
 * looks up the service tab at that position, and then either queries branches for the tab type or
 * shows a not-supported message.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.AddNewAccountActivity;

public class AccountTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final AddNewAccountActivity activity;

    public AccountTypeSelectListener(AddNewAccountActivity anaa) {
        activity = anaa;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // Re-selecting the current index returns early, so the same branch query is not sent
        // twice.
        if (AddNewAccountActivity.getTradeTypeIndex(activity) == position) {
            return;
        }
        AddNewAccountActivity.setTradeTypeIndex(activity, position);
        // With no tabs loaded, the index is still stored but no trade type is set; otherwise the
        // position is used directly as the tab index.
        if (WinnerApplication.getInstance().getServiceManager().getTabs() != null) {
            AddNewAccountActivity.setTradeType(activity, WinnerApplication.getInstance()
                    .getServiceManager().getTabs().get(position));
            // only tab types 1 to 3 are supported
            if ((AddNewAccountActivity.getTradeType(activity).getTabType() >= 1)
                    && (AddNewAccountActivity.getTradeType(activity).getTabType() <= 3)) {
                // The tab type is sent as a decimal string, so type 2 becomes "2".
                activity.queryBranches(Integer.toString(AddNewAccountActivity
                        .getTradeType(activity).getTabType()));
            } else {
                // Tab types outside the supported range only get a message that ends with the
                // tab's secondary name.
                activity.showMessage("目前不支持"
                        + AddNewAccountActivity.getTradeType(activity).getSecondaryName());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
