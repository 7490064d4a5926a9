/*
 * Deletes the account selected in the login screen's account spinner. Its LoginAccountInfo entry
 * is serialized and removed from the activity's account list, and the serialized form is removed
 * from the connection manager. A confirmation is then shown, the password field is cleared and the
 * spinner's adapter entry is removed.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class LoginAccountDeleteListener implements DialogInterface.OnClickListener {
    public LoginAccountDeleteListener(LoginActivity paramLoginActivity) {
        this.activity = paramLoginActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        ArrayAdapter localArrayAdapter = (ArrayAdapter) LoginActivity.getAccountSpinner(this.activity).getAdapter();
        // With an empty spinner nothing is deleted and no message is shown.
        if (LoginActivity.getAccountSpinner(this.activity).getCount() != 0) {
            int i = LoginActivity.getAccountSpinner(this.activity).getSelectedItemPosition();
            String str = ((LoginAccountInfo) LoginActivity.getAccountItems(this.activity).get(i)).serialize();
            LoginActivity.getAccountItems(this.activity).remove(i);
            this.activity.getWinnerApp().getConnectionManager().removeAccount(str);
            this.activity.showMessage("删除成功");
            LoginActivity.getPasswordEdit(this.activity).setText("");
            localArrayAdapter.remove(LoginActivity.getAccountSpinner(this.activity).getSelectedItem().toString());
        }
    }

    final LoginActivity activity;
}
