/*
 * Confirm handler for a MyStockActivity dialog: any press that reaches it, whichever button, opens
 * the trade screen via ActivityNavigator.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

public class ConfirmRefreshListener implements DialogInterface.OnClickListener {

    public ConfirmRefreshListener(MyStockActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        ActivityNavigator.openTradeActivity(activity);
    }

    final MyStockActivity activity;
}
