/*
 * Network callback for the K-line screen that wraps each response event in a Message for the
 * activity's updateHandler, so it is processed on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;

public class KlineNetListener extends NetworkListener {

    final KlineActivity activity;

    public KlineNetListener(KlineActivity klineActivity) {
        this.activity = klineActivity;
    }

    @Override
    public void onNetResponse(INetworkEvent iNetworkEvent) {
        // what stays 0, not the 9999 value that KlineHandler routes to the quote handler.
        Message message = activity.updateHandler.obtainMessage();
        message.obj = iNetworkEvent;
        activity.updateHandler.sendMessage(message);
    }
}
