/*
 * Handles the continue button of the splash upgrade dialog. After closing the dialog, it sends the
 * active packet if logged in, or otherwise takes the splash activity home.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.splash.SplashActivity;

class UpdateCancelListener implements DialogInterface.OnClickListener
{
    final SplashMessageHandler handler;

    UpdateCancelListener(SplashMessageHandler messageHandler)
    {
        this.handler = messageHandler;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        if (SplashActivity.getApp(this.handler.activity).getConnectionManager().isLoggedIn())
        {
            this.handler.activity.sendActivePacket();
            return;
        }
        SplashActivity.callLaunchHome(this.handler.activity);
    }
}
