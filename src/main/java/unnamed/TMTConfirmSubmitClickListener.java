/*
 * Click listener on the confirm screen that re-enables the submit control locked by
 * TMTConfirmAgreementWatcher, then sends the same quote query the watcher sends, with
 * exchange_type "9" as its only parameter and the activity's handler receiving the answer.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;

import java.util.HashMap;

/**
 * 三板交易确认提交监听器
 *
 */
public class TMTConfirmSubmitClickListener implements View.OnClickListener {

    final TMTConfirmBuySellActivity activity;

    public TMTConfirmSubmitClickListener(TMTConfirmBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		/* 用户点击了提交，那么久激活之前锁定的提交按钮 */
        TMTConfirmBuySellActivity.setEnabled(activity, true);
		/* 提交 */
        HashMap<String, String> redeemMap = new HashMap<String, String>();
        redeemMap.put("exchange_type", "9");
        RequestHelper.queryTMTAgreementQuotes(redeemMap, TMTConfirmBuySellActivity.getHandler(activity));
    }
}
