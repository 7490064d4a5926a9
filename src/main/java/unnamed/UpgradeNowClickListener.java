package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.setting.UserSetActivity;

/**
 * The only button of a forced update in the settings: opens the download address and closes the
 * app's screens, as its connections are already closed.
 */
public class UpgradeNowClickListener extends UpgradePositiveClickListener
{
    public UpgradeNowClickListener(UserSetActivity activity)
    {
        super(activity);
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The download address is opened first. finishAll then closes the app's screens, the
        // activity held here among them.
        super.onClick(dialog, which);
        ((WinnerApplication) this.activity.getApplication()).finishAll();
    }
}
