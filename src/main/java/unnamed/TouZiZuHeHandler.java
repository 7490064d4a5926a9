package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.stock.TouZiZuHeActivity;

/**
 * Handler that drops every message.
 */
public class TouZiZuHeHandler extends Handler {
    final TouZiZuHeActivity activity;

    public TouZiZuHeHandler(TouZiZuHeActivity dlg) {
	activity = dlg;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
