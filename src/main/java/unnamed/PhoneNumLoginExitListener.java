/*
 * Handles the exit dialog on the phone-number login screen. When an exit was requested, the
 * positive button pops the service page, calls NetworkHub.closeAll and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;

public class PhoneNumLoginExitListener implements DialogInterface.OnClickListener {
    final PhoneNumLoginActivity activity;

    public PhoneNumLoginExitListener(PhoneNumLoginActivity pnla) {
        activity = pnla;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            // Without a pending exit request, the positive button only clears state below.
            if (!activity.exitRequested)
                break;
            WinnerApplication.getInstance().getServiceManager().popPage();
            NetworkHub.closeAll();
            activity.finish();
            break;
        }
        // Every button removes the dialog and clears the exit request, whether or not the activity
        // finished.
        activity.removeDialog(which);
        activity.exitRequested = false;
    }
}
