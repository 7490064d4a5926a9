package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.JiaoYiJiLuActivity;

/**
 * Handler for the trade log screen; it only calls the default handling.
 */
public class TradeLogHandler extends Handler {


    final JiaoYiJiLuActivity activity;

    public TradeLogHandler(JiaoYiJiLuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
