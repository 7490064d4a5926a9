/*
 * Handles the home screen's exit dialog. The positive button, and only while exit mode is set,
 * clears pages, calls NetworkHub.closeAll, cancels the notification and finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

public class HomeExitDialogListener implements DialogInterface.OnClickListener {

    final HomeConfigActivity activity;

    public HomeExitDialogListener(HomeConfigActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (HomeConfigActivity.isExitMode(activity)) {
                    WinnerApplication.getInstance().getServiceManager().clearPages();
                    NetworkHub.closeAll();
                    HomeConfigActivity.cancelNotification(activity);
                    activity.finish();
                }
                break;
        }
        // Runs after any button, so exit mode is cleared whether or not the app exits.
        HomeConfigActivity.setExitMode(activity, false);
    }
}
