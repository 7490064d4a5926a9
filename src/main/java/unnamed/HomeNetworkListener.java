/*
 * Moves network responses onto the home activity's handler thread: each event becomes the obj of a
 * message obtained from that handler and is sent to it.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

public class HomeNetworkListener extends NetworkListener {
    final HomeConfigActivity activity;

    public HomeNetworkListener(HomeConfigActivity activity) {
        this.activity = activity;
    }

    public void onNetResponse(INetworkEvent event) {
        Message msg = activity.handler.obtainMessage();
        msg.obj = event;
        activity.handler.sendMessage(msg);
    }
}
