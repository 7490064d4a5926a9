/*
 * Handles the two bill-confirmation buttons. OK confirms the bill first; then both OK and cancel
 * open futures trading and close the screen.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BillConfirmActivity;

public class BillConfirmClickListener implements View.OnClickListener {
    final BillConfirmActivity activity;

    public BillConfirmClickListener(BillConfirmActivity bca) {
        activity = bca;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bill_confirm_but_ok) {
            BillConfirmActivity.performConfirmBill(activity);
            // Confirmation is performed first, then futures trading is opened, and only then does
            // the activity finish.
            BillConfirmActivity.performOpenFuturesTrade(activity);
            activity.finish();
        } else {
            // Any view other than the two buttons is ignored.
            if (v.getId() != R.id.bill_confirm_but_cancel)
                return;
            BillConfirmActivity.performOpenFuturesTrade(activity);
            activity.finish();
        }
    }
}
