package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.BondToStockActivity;

/**
 * Handler built for the bond-to-stock screen; every message it receives is dropped.
 */
public class BondToStockHandler extends Handler {

    final BondToStockActivity activity;

    public BondToStockHandler(BondToStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
