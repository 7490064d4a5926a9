/*
 * Handles the trade-mode spinner on the login screen. It sets the matching service tab as the
 * trade server and, in login mode, refreshes the accounts.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class TradeModeSelectListener implements AdapterView.OnItemSelectedListener {
    final LoginActivity activity;

    public TradeModeSelectListener(LoginActivity la) {
        activity = la;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // With a null or empty tab list, the selection is ignored entirely, including the account
        // refresh.
        if ((WinnerApplication.getInstance().getServiceManager().getTabs() == null)
                || (WinnerApplication.getInstance().getServiceManager().getTabs()
                        .size() == 0)) {
            return;
        }
        // A position past the end of the tab list keeps the previous server, but accounts are
        // still refreshed in login mode.
        if (position < WinnerApplication.getInstance().getServiceManager()
                .getTabs().size()) {
            LoginActivity.setTradeServer(activity, WinnerApplication
                    .getInstance().getServiceManager().getTabs().get(position));
        }
        if (LoginActivity.isLoginMode(activity))
            LoginActivity.refreshAccounts(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
