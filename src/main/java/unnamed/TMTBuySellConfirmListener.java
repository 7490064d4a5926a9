/*
 * Positive-button listener for the buy/sell screen's result dialog that closes the activity's
 * loading dialog first and then dismisses the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTBuySellActivity;

/**
 * 三板交易确认监听器
 *
 */
public class TMTBuySellConfirmListener implements DialogInterface.OnClickListener {

    final TMTBuySellActivity activity;

    public TMTBuySellConfirmListener(TMTBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.hideLoadingDialog();
        dialog.dismiss();
    }
}
