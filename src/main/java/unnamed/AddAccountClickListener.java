/*
 * Dialog button handler: whichever button it is attached to, a press opens AddNewAccountActivity
 * from the login activity with startActivityForResult and request code 0, so the activity's result
 * callback receives it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.base.activity.AddNewAccountActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class AddAccountClickListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    public AddAccountClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent newAccountIntent = new Intent(activity, AddNewAccountActivity.class);
        activity.startActivityForResult(newAccountIntent, 0);
    }

}
