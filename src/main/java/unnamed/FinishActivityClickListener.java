/*
 * Dialog button handler that closes the owning login activity by calling finish on it, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class FinishActivityClickListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    public FinishActivityClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
