/*
 * Passes each message that reaches this handler to TradeListActivity.handleResult, after the base
 * Handler has run.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

public class TradeListHandler extends Handler {
    final TradeListActivity activity;

    public TradeListHandler(TradeListActivity dlg) {
	activity = dlg;
    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);
	activity.handleResult(msg);
    }
}
