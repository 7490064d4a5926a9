package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.trade.stock.DangQianChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.DangQianChiCangView;

/**
 * Refresh handler for the positions screen: lists the positions of the reply.
 */
public class PositionRefreshHandler extends Handler {

    final DangQianChiCangActivity activity;

    public PositionRefreshHandler(DangQianChiCangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        showRows(activity, msg, DangQianChiCangView.class);
    }

    /**
     * The query a reply carries, or null after showing its error; the loading dialog closes either
     * way.
     */
    static TradeQuery answer(AbstractActivity activity, Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        activity.hideLoadingDialog();
        if (event.getReturnCode() != 0) {
            Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
            return null;
        }
        return new TradeQuery(event.getMessageBody());
    }

    /** Lists a reply's rows, each in the given row view. */
    static <T extends DataSetTableView> void showRows(AbstractListActivity activity, Message msg, Class<T> rowView) {
        TradeQuery query = answer(activity, msg);
        if (query != null) {
            DataSetTableAdapter<T> adapter = new DataSetTableAdapter<T>(activity, rowView);
            adapter.setPacket(query);
            activity.setListAdapter(adapter);
        }
    }
}
