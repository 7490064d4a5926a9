/*
 * Dialog button listener for the login screen; its click handler takes no action and only holds
 * the activity reference.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class ExpiredSessionDialogListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    public ExpiredSessionDialogListener(LoginActivity la) {
        activity = la;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
