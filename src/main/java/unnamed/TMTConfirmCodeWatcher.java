/*
 * Text-change callback for the product code input on the confirm screen that returns unless the
 * text has exactly 6 characters and the activity reports the code complete; past those checks it
 * takes no action.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;

/**
 * 三板交易确认产品代码监听器
 *
 */
public class TMTConfirmCodeWatcher implements WheelTextListener {

    final TMTConfirmBuySellActivity activity;

    public TMTConfirmCodeWatcher(TMTConfirmBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence str) {
		/*
		 * 根据长度的不同处理不同的功能
		 */
        if (str.length() != 6) {
            return;
        }
        if (!activity.isStockCodeComplete()) {
            return;
        }

    }
}
