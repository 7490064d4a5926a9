/*
 * Answers the splash screen's network dialog. The positive button cancels the activity's pending
 * tasks and opens the system wireless settings; the negative button dismisses the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.wellebex.winner.application.splash.SplashActivity;

public class NetworkSettingsListener implements DialogInterface.OnClickListener
{
    final SplashActivity activity;

    public NetworkSettingsListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == AlertDialog.BUTTON_POSITIVE)
        {
            activity.cancelPendingTasks();
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            activity.startActivity(intent);
        }
        else if (which == AlertDialog.BUTTON_NEGATIVE)
        {
            dialog.dismiss();
        }
        // The splash activity finishes whichever button was pressed, including after settings were
        // opened.
        activity.finish();
    }
}
