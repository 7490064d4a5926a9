/*
 * Confirm button of the order dialog. On the first click it dismisses the dialog, shows the
 * loading dialog and sends the prepared entrust packet. The activity's handler receives the reply.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

public class BuyStockConfirmListener implements DialogInterface.OnClickListener {

    // guards against sending the order twice on repeated clicks
    private boolean confirmed;
    final BuyStockActivity activity;
    final EntrustCfmPacket packet;

    public BuyStockConfirmListener(BuyStockActivity activity, EntrustCfmPacket packet) {
        this.activity = activity;
        this.packet = packet;
        confirmed = false;
    }

    @Override
    public void onClick(DialogInterface confirm, int i) {

        // Later clicks are ignored, so one listener sends at most one order, even when that order
        // fails.
        if (!confirmed) {
            confirmed = true;

            confirm.dismiss();
            activity.showLoadingDialog();
            RequestHelper.sendEntrustConfirm(packet, activity.handler);
        }
    }

}
