/*
 * Reacts to a spinner selection on the login screen by refreshing the account fields, but only
 * after a trade server has been set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class AccountSelectListener implements AdapterView.OnItemSelectedListener {
    final LoginActivity activity;

    public AccountSelectListener(LoginActivity la) {
        activity = la;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // A selection made while no trade server is set is ignored, and the account fields stay as
        // they were.
        if (LoginActivity.getTradeServer(activity) != null)
            LoginActivity.refreshAccountFields(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
