/*
 * Dialog button listener for the confirm screen that closes the activity's loading dialog before
 * dismissing the dialog, so the waiting indicator and the prompt disappear together.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;

/**
 * 三板交易确认对话窗监听器
 *
 */
public class TMTConfirmDialogListener implements DialogInterface.OnClickListener {

    final TMTConfirmBuySellActivity activity;

    public TMTConfirmDialogListener(TMTConfirmBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.hideLoadingDialog();
        dialog.dismiss();
    }
}
