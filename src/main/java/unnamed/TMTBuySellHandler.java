package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTBuySellActivity;

/**
 * 三板交易处理Handler
 *
 */
public class TMTBuySellHandler extends Handler {
    final TMTBuySellActivity activity;

    public TMTBuySellHandler(TMTBuySellActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
