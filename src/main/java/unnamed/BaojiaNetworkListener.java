/*
 * Bridges network callbacks to the UI side. Each response is wrapped in a Message obtained from
 * the activity's handler and sent there, so it is processed on that handler's looper rather than
 * on the thread that called onNetResponse.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.price.BaojiaActivity;

public class BaojiaNetworkListener extends NetworkListener {

    public BaojiaNetworkListener(BaojiaActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onNetResponse(INetworkEvent response) {

        Message msg = activity.handler.obtainMessage();

        msg.obj = response;

        activity.handler.sendMessage(msg);
    }

    final BaojiaActivity activity;
}
