/*
 * Sends a prepared margin entrust packet when a button of the confirmation dialog is tapped.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.EntrustActivity;

public class MarginEntrustConfirmListener implements DialogInterface.OnClickListener
{
    final EntrustActivity activity;
    final MarginEntrustPacket packet;
    
    public MarginEntrustConfirmListener(final EntrustActivity activity, final MarginEntrustPacket packet) {
        this.activity = activity;
        this.packet = packet;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // The button id is not checked, so any button wired to this listener sends. The loading
        // dialog is shown before sending, and EntrustResponseHandler hides it on every reply.
        this.activity.showLoadingDialog();
        RequestHelper.sendMarginEntrust(this.packet, EntrustActivity.getHandler(this.activity));
    }
}
