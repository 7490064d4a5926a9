/*
 * Handler for the position item screen. It passes every message to the base Handler.handleMessage,
 * which does nothing, so messages have no effect.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.DangQianChiCangItemActivity;

public class PositionItemHandler extends Handler {


    final DangQianChiCangItemActivity activity;

    public PositionItemHandler(DangQianChiCangItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
