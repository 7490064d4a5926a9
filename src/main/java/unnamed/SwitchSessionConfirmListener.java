package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SwitchSessionActivity;

/**
 * Confirms switching to the session picked in SwitchSessionActivity.
 */
public class SwitchSessionConfirmListener implements DialogInterface.OnClickListener {
    public SwitchSessionConfirmListener(SwitchSessionActivity paramSwitchSessionActivity) {
        this.activity = paramSwitchSessionActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. Any other button does
        // nothing.
        if (paramInt == -1) {
            // selectedIndex must be a valid index into the page-state list.
            PageState localPageState = (PageState) WinnerApplication.getInstance().getServiceManager().getPageStack().get(this.activity.selectedIndex);
            // The new state must be current before the trade screen opens, so that screen reads
            // the chosen session.
            WinnerApplication.getInstance().getServiceManager().setCurrentPage(localPageState);
            // The previous screen is closed so that only the new trade screen stays in the back
            // stack.
            Activity localActivity = this.activity.getWinnerApp().getPreviousActivity();
            if (localActivity != null) {
                localActivity.finish();
            }
            ActivityNavigator.openTradeActivity(this.activity);
            paramDialogInterface.dismiss();
            this.activity.finish();
        } else if (paramInt == -2) {
            paramDialogInterface.dismiss();
        }
    }

    final SwitchSessionActivity activity;
}
