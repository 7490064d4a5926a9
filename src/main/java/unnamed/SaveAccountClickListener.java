/*
 * Handles the add-account buttons. The OK button copies the typed account number and saves it
 * unless it is empty, while any other view closes the screen.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.activity.AddNewAccountActivity;

public class SaveAccountClickListener implements View.OnClickListener {
    final AddNewAccountActivity activity;

    public SaveAccountClickListener(AddNewAccountActivity anaa) {
        activity = anaa;
    }

    @Override
    public void onClick(View v) {
        // The check compares by id, so every view other than the OK button acts as cancel.
        if (v.getId() == AddNewAccountActivity.getOkButton(activity).getId()) {
            AddNewAccountActivity.setAccountNo(activity, AddNewAccountActivity
                    .getAccountEdit(activity).getText().toString());
            // An empty number shows a message and keeps the screen open; whitespace-only input is
            // not rejected here.
            if (AddNewAccountActivity.getAccountNo(activity).equals("")) {
                activity.showMessage("帐号不能为空");
            } else {
                AddNewAccountActivity.performSaveAccount(activity);
            }
        } else {
            activity.finish();
        }
    }
}
