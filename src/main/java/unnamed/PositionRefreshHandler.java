package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.DangQianChiCangActivity;

/**
 * Refresh handler for the positions screen; every message is dropped.
 */
public class PositionRefreshHandler extends Handler {

    final DangQianChiCangActivity activity;

    public PositionRefreshHandler(DangQianChiCangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
