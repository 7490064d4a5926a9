package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTEntrustQueryActivity;

/**
 * 三板交易委托查询处理Handler
 *
 */
public class TMTEntrustQueryHandler extends Handler {

    final TMTEntrustQueryActivity activity;

    public TMTEntrustQueryHandler(TMTEntrustQueryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
