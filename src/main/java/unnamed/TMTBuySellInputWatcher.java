/*
 * Text-change callback for the stock code input that returns early unless the text is exactly 6
 * characters and the activity reports the code complete; after those checks it does nothing more.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTBuySellActivity;

/**
 * 三板交易输入框监听器
 *
 */
public class TMTBuySellInputWatcher implements WheelTextListener {

    final TMTBuySellActivity activity;

    public TMTBuySellInputWatcher(TMTBuySellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence codeStr) {
        /*
         * 根据长度的不同处理不同的功能
		 */
        if (codeStr.length() != 6) {
            return;
        }
        if (!activity.isStockCodeComplete()) {
            return;
        }

    }
}
