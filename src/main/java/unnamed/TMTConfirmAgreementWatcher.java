/*
 * Watches the agreement number input on the confirm screen. Every change disables submission, text
 * longer than 8 characters shows a warning, and an exact 8-character number that the activity
 * reports complete starts a quote query, whose answer goes to the activity's handler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;

import java.util.HashMap;

/**
 * 三板交易确认协议编号监听器
 *
 */
public class TMTConfirmAgreementWatcher implements WheelTextListener {

    final TMTConfirmBuySellActivity activity;

    public TMTConfirmAgreementWatcher(TMTConfirmBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence str) {
		/*
		 * 在每次框内的内容发生变化的时候，锁定按钮使得刷新数据之前不能提交
		 */
        TMTConfirmBuySellActivity.setEnabled(activity, false);
		 /*
		  * 根据长度的不同处理不同的功能
		  */
        if (str.length() != 8) {
            // Example: 9 characters shows the length warning and 7 returns silently; both leave
            // submission disabled.
            if(str.length() > 8){
                activity.showMessage("协议编号最大长度为8位，请重新输入!");
            }
            return;
        }
        if (!activity.isAgreementNoComplete()) {
            return;
        }
        // The lookup is sent only for exactly 8 characters and only when isAgreementNoComplete is true.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("exchange_type", "9");
        RequestHelper.queryTMTAgreementQuotes(params, TMTConfirmBuySellActivity.getHandler(activity));
    }
}
