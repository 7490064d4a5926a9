/*
 * Handler for the trade list screen that keeps a reference to the activity but only passes
 * messages to Handler's default handleMessage, so answers cause no screen update here.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTTradeListActivity;

/**
 * 三板交易查询处理Handler
 *
 */
public class TMTTradeListHandler extends Handler {

    final TMTTradeListActivity activity;

    public TMTTradeListHandler(TMTTradeListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
