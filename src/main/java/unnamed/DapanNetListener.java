/*
 * Network callback for the index screen that wraps each response event in a Message for the
 * activity's refreshHandler, so the event is processed on that handler's thread rather than inside
 * the callback.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;

public class DapanNetListener extends NetworkListener {

    final DapanStockActivity activity;

    public DapanNetListener(DapanStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetResponse(INetworkEvent iNetworkEvent) {
        // obtainMessage gives a pooled Message already targeted at refreshHandler, with what left
        // at 0.
        Message message = activity.refreshHandler.obtainMessage();
        message.obj = iNetworkEvent;
        activity.refreshHandler.sendMessage(message);
    }
}
