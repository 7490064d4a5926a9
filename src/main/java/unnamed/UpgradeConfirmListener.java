/*
 * A dialog button reads the c_update_url config value, opens it with an ACTION_VIEW intent, then
 * finishes the splash activity held by the message handler. openUpdateUrl is static, so the
 * settings listeners reuse it without a handler.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.winner.application.base.WinnerApplication;

/**
 * "升级版本" on the splash screen's update dialog: opens the download address and leaves the
 * splash screen.
 */
class UpgradeConfirmListener implements DialogInterface.OnClickListener
{
    final SplashMessageHandler handler;

    UpgradeConfirmListener(SplashMessageHandler messageHandler)
    {
        this.handler = messageHandler;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        openUpdateUrl(this.handler.activity);
        this.handler.activity.finish();
    }

    static void openUpdateUrl(Activity activity)
    {
        // The cast requires the activity's application to be a WinnerApplication, or it throws
        // ClassCastException.
        String url = ((WinnerApplication) activity.getApplication()).getConfig().getValue("c_update_url");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
