package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;

/**
 * Button handler that does nothing. The dialog still closes through the platform's default button
 * behaviour.
 */
public class DismissDialogListener3 implements DialogInterface.OnClickListener {
    public DismissDialogListener3(StockTradeActivity paramStockTradeActivity) {
        this.activity = paramStockTradeActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }

    final StockTradeActivity activity;
}
