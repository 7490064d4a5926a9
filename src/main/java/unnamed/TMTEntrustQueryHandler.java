/*
 * Shows entrust query answers as a list. The handler passes each message to the static showList,
 * which lets PositionRefreshHandler.answer turn it into a TradeQuery and then binds that through a
 * DataSetTableAdapter with SixInfoViewBsName rows.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;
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
        showList(activity, msg);
    }

    /**
     * 错误提示, 或把查询结果逐行显示在列表中
     */
    static void showList(AbstractListActivity activity, Message msg) {
        TradeQuery query = PositionRefreshHandler.answer(activity, msg);
        // A null query, or one without answer data, ends here, so the current list adapter is
        // kept.
        if (query == null || query.getAnsDataObj() == null) {
            return;
        }
        // An empty result still falls through after the message, and a new adapter built on it
        // replaces the previous one.
        if (query.getRowCount() == 0) {
            activity.showMessage("没有记录!");
        }
        DataSetTableAdapter<SixInfoViewBsName> adapter = new DataSetTableAdapter<SixInfoViewBsName>(activity, SixInfoViewBsName.class);
        adapter.setPacket(query);
        activity.setListAdapter(adapter);
    }
}
