/*
 * Dialog click listener for the bond-to-stock confirm dialog. On the first click it dismisses the
 * dialog, shows the loading dialog and sends the bond conversion request built from the given
 * parameter map. The reply goes to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.BondToStockActivity;

import java.util.Map;

public class BondToStockConfirmListener implements DialogInterface.OnClickListener {

    // guards against sending the request twice on repeated clicks
    private boolean confirmed;
    final BondToStockActivity activity;
    final Map paramMap;

    public BondToStockConfirmListener(BondToStockActivity activity, Map paramMap) {
        this.activity = activity;
        this.paramMap = paramMap;
        confirmed = false;
    }

    @Override
    public void onClick(DialogInterface confirm, int i) {
        // Only the first click sends anything. The flag is never reset, so later clicks on the
        // same listener do nothing even if that request fails.
        if (!confirmed) {
            confirmed = true;

            confirm.dismiss();
            activity.showLoadingDialog();
            RequestHelper.sendBondConversion(paramMap, BondToStockActivity.getHandler(activity));
        }
    }

}
