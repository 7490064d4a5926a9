/*
 * Answers a two-button splash dialog. Negative finishes the splash activity and positive schedules
 * connectTimeoutTask after 100 ms; the dialog closes in both cases.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellebex.winner.application.splash.SplashActivity;

public class SplashRetryListener implements DialogInterface.OnClickListener
{
    final SplashActivity activity;

    public SplashRetryListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        if (which == AlertDialog.BUTTON_NEGATIVE)
        {
            activity.finish();
        }
        else if (which == AlertDialog.BUTTON_POSITIVE)
        {
            activity.handler.postDelayed(activity.connectTimeoutTask, 100);
        }
    }
}
