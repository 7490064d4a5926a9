/*
 * Dialog button listener for the stock trade activity whose click has an empty body, so the button
 * neither changes activity state nor starts any action.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;

public class StockTradeCancelListener implements DialogInterface.OnClickListener {
    public StockTradeCancelListener(StockTradeActivity paramStockTradeActivity) {
        this.activity = paramStockTradeActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }

    final StockTradeActivity activity;
}
