/*
 * Closes a splash screen dialog; only the positive button continues on to the home screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellebex.winner.application.splash.SplashActivity;

public class SplashDismissListener implements DialogInterface.OnClickListener
{
    final SplashActivity activity;

    public SplashDismissListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        if (which == AlertDialog.BUTTON_POSITIVE)
        {
            SplashActivity.callLaunchHome(activity);
        }
    }
}
