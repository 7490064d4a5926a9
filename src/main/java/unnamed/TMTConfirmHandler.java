/*
 * Handler for the confirm screen that reuses TMTBuySellHandler.showAnswer for errors, order
 * results and balance, and refills the account spinner through fillAccountSpinner(false) when a
 * holder list was stored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;

/**
 * 三板交易确认处理Handler
 *
 */
public class TMTConfirmHandler extends Handler {

    final TMTConfirmBuySellActivity activity;

    public TMTConfirmHandler(TMTConfirmBuySellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (TMTBuySellHandler.showAnswer(activity, msg)) {
            activity.fillAccountSpinner(false);
        }
    }

}
