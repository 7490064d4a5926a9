/*
 * Button handler for a user settings dialog; its only effect is to dismiss the dialog, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.setting.UserSetActivity;

public class UpgradeDeclineClickListener implements DialogInterface.OnClickListener
{
    final UserSetActivity activity;

    public UpgradeDeclineClickListener(UserSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
