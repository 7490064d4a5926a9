/*
 * Dialog button listener that only closes the dialog it is attached to. It sends nothing and
 * leaves the order fields as they are.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

public class BuyStockDismissListener implements DialogInterface.OnClickListener {

    final BuyStockActivity activity;

    public BuyStockDismissListener(BuyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface confirm, int i) {
        confirm.dismiss();
    }

}
