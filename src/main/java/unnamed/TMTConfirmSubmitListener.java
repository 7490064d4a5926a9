/*
 * Positive-button listener of the confirm screen's order dialog: on the first click it dismisses
 * the dialog, shows the loading indicator, and then sends the stored parameters with the
 * activity's handler as the receiver.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;

import java.util.HashMap;

/**
 * 三板交易确认对话窗提交监听器
 *
 */
public class TMTConfirmSubmitListener implements DialogInterface.OnClickListener {

    final TMTConfirmBuySellActivity activity;

    /**
     * One-shot guard: once true it stays true, so further clicks return before any request is
     * sent.
     */
    private boolean submitted;
    final HashMap requestParams;

    public TMTConfirmSubmitListener(TMTConfirmBuySellActivity activity, HashMap requestParams) {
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
                TMTConfirmBuySellActivity.getHandler(activity));
    }
}
