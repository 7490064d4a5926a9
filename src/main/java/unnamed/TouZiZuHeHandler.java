package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TouZiZuHeActivity;

/**
 * Shows the reply's portfolio summary under the screen's labels.
 */
public class TouZiZuHeHandler extends Handler {
    final TouZiZuHeActivity activity;

    public TouZiZuHeHandler(TouZiZuHeActivity dlg) {
	activity = dlg;
    }

    @Override
    public void handleMessage(Message msg) {
	TradeQuery query = PositionRefreshHandler.answer(activity, msg);
	if (query != null) {
	    // The record screens open only for a portfolio that has rows.
	    TouZiZuHeActivity.selectedIndex = query.getRowCount();
	    query.setIndex(0);
	    activity.setListAdapter(ViewFactory.createInfoList(activity, TouZiZuHeActivity.getInfoGroup(activity), query));
	}
    }
}
