/*
 * Dialog button listener for a fund activity whose click has an empty body, so pressing the button
 * changes no activity state and sends no request.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.AbstractFundActivity;

public class FundDismissListener implements DialogInterface.OnClickListener {
    public FundDismissListener(AbstractFundActivity paramAbstractFundActivity) {
        this.activity = paramAbstractFundActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }

    final AbstractFundActivity activity;
}
