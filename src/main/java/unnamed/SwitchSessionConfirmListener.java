/*
 * Handles the switch-session dialog. The positive button makes the page state at the activity's
 * selectedIndex the current page, finishes the previously recorded activity if there is one, opens
 * the trade activity, then dismisses the dialog and finishes this activity. The negative button
 * only dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SwitchSessionActivity;

public class SwitchSessionConfirmListener implements DialogInterface.OnClickListener {
    public SwitchSessionConfirmListener(SwitchSessionActivity paramSwitchSessionActivity) {
        this.activity = paramSwitchSessionActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Any button other than the positive and negative ones does nothing.
        if (paramInt == DialogInterface.BUTTON_POSITIVE) {
            // selectedIndex must be a valid position in the page stack.
            PageState localPageState = WinnerApplication.getInstance().getServiceManager().getPageStack().get(this.activity.selectedIndex);
            WinnerApplication.getInstance().getServiceManager().setCurrentPage(localPageState);
            Activity localActivity = this.activity.getWinnerApp().getPreviousActivity();
            if (localActivity != null) {
                localActivity.finish();
            }
            ActivityNavigator.openTradeActivity(this.activity);
            paramDialogInterface.dismiss();
            this.activity.finish();
        } else if (paramInt == DialogInterface.BUTTON_NEGATIVE) {
            paramDialogInterface.dismiss();
        }
    }

    final SwitchSessionActivity activity;
}
