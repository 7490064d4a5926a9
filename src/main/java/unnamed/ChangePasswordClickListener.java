/*
 * Submits the new password on any click of the view this listener is attached to, without checking
 * which view was clicked.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.activity.ChangePasswordActivity;

public class ChangePasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    public ChangePasswordClickListener(ChangePasswordActivity cpa) {
        activity = cpa;
    }

    @Override
    public void onClick(View v) {
        ChangePasswordActivity.performSubmitPassword(activity);
    }
}
