/*
 * Shows the holdings dialog and fetches the holdings first when none are cached. The 403 reply
 * with the matching request id then caches them and opens the dialog.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

public class BuyStockQueryClickListener implements View.OnClickListener {

    final BuyStockActivity activity;

    public BuyStockQueryClickListener(BuyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BuyStockActivity.getTradeQuery(activity) == null) {
            BuyStockActivity.requestDataFor(activity);
        } else {
            activity.showHoldingDialog(BuyStockActivity.getTradeQuery(activity));
        }
    }
}
