/*
 * Shows each reply as rows of JiaoYiJiLuView through the shared helper in PositionRefreshHandler.
 * That helper closes the loading dialog and toasts errors.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.JiaoYiJiLuActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.JiaoYiJiLuView;

/**
 * Handler for the trade log screen: lists the deals of the reply.
 */
public class TradeLogHandler extends Handler {


    final JiaoYiJiLuActivity activity;

    public TradeLogHandler(JiaoYiJiLuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base call does nothing, so the shared helper does all the work.
        super.handleMessage(msg);
        PositionRefreshHandler.showRows(activity, msg, JiaoYiJiLuView.class);
    }
}
