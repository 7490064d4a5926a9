/*
 * A settings dialog button opens the configured update address through
 * UpgradeConfirmListener.openUpdateUrl and closes no screen. UpgradeNowClickListener extends it
 * and closes all screens afterwards.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.setting.UserSetActivity;

/**
 * "升级版本" in the settings' update dialog: opens the download address.
 */
public class UpgradePositiveClickListener implements DialogInterface.OnClickListener
{
    final UserSetActivity activity;

    public UpgradePositiveClickListener(UserSetActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        UpgradeConfirmListener.openUpdateUrl(this.activity);
    }
}
