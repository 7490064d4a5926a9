/*
 * Confirm button for a fund trade dialog that acts once per listener instance: if the fund company
 * is not yet known, it re-queries the fund info for the code in the edit field and marks a pending
 * refresh; otherwise it submits the trade request.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.AbstractFundActivity;

public class FundConfirmListener implements DialogInterface.OnClickListener {
    public FundConfirmListener(AbstractFundActivity paramAbstractFundActivity) {
        this.activity = paramAbstractFundActivity;
        this.requested = false;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The requested flag is never reset, so repeated clicks on the same listener send nothing
        // more.
        if (!this.requested) {
            this.requested = true;
            if (this.activity.fundCompany == null) {
                this.activity.showLoadingDialog();
                RequestHelper.queryFundInfo(this.activity.fundCodeEdit.getText().toString(), this.activity.handler);
                this.activity.pendingRefresh = true;
            } else {
                this.activity.submitFundRequest();
            }
        }
    }

    private boolean requested;
    final AbstractFundActivity activity;
}
