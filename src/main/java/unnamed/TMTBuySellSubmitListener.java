/*
 * Positive-button listener of the order confirmation dialog that sends the prepared order
 * parameters once and routes the answer to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTBuySellActivity;

import java.util.HashMap;

/**
 * 三板交易提交监听器
 *
 */
public class TMTBuySellSubmitListener implements DialogInterface.OnClickListener {

    final TMTBuySellActivity activity;
    /**
     * Set on the first click and never cleared, so repeated clicks on the same dialog cannot send
     * the order twice.
     */
    private boolean submitted;
    final HashMap requestParams;

    public TMTBuySellSubmitListener(TMTBuySellActivity activity, HashMap requestParams) {
        this.activity = activity;
        this.requestParams = requestParams;
        this.submitted = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (submitted) {
            return;
        }
        submitted = true;
        /* 关闭确认弹出框要赋值为true */
        dialog.dismiss();
        activity.showLoadingDialog();
        RequestHelper.sendTMTEntrust(requestParams,
                TMTBuySellActivity.getHandler(activity));
    }
}
