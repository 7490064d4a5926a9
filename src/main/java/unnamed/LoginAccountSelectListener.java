/*
 * Reacts to a spinner selection on the login activity by recording the new trade-type index,
 * taking the tab at that same position from the service manager's tab list, and having the
 * activity rebuild its account fields.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class LoginAccountSelectListener implements AdapterView.OnItemSelectedListener {

    final LoginActivity activity;

    public LoginAccountSelectListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // Reselecting the current position does nothing, so repeated selection events do not
        // rebuild the fields.
        if (activity.tradeTypeIndex != position) {
            activity.tradeTypeIndex = position;
            activity.tradeServer = WinnerApplication.getInstance().getServiceManager()
                    .getTabs().get(position);
            activity.setupAccountFields();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
