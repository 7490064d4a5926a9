/*
 * Answers the settings confirm dialog. Negative dismisses it through the activity's managed dialog
 * id, positive resets all of the activity's data, and other buttons do nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellebex.winner.application.setting.UserSetActivity;

public class UserSetDialogListener implements DialogInterface.OnClickListener
{
    final UserSetActivity activity;

    public UserSetDialogListener(UserSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (which == AlertDialog.BUTTON_NEGATIVE)
        {
            this.activity.dismissDialog(UserSetActivity.getConfirmDialogId(activity));
        }
        else if (which == AlertDialog.BUTTON_POSITIVE)
        {
            this.activity.resetAllData();
        }
    }
}
