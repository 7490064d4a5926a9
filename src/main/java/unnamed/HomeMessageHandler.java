/*
 * Dispatches messages on the home screen's handler. A message carrying an INetworkEvent goes to
 * every module returned by getItemViews, and any other message makes the activity reload its
 * items.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

import java.util.ArrayList;

public class HomeMessageHandler extends Handler {

    final HomeConfigActivity activity;

    public HomeMessageHandler( HomeConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.obj instanceof INetworkEvent) {
            INetworkEvent event = (INetworkEvent) msg.obj;
            for (HomeModule item : (ArrayList<HomeModule>) HomeConfigActivity.getItemViews(activity)) {
                item.onNetworkEvent(event);
            }

        } else {
            // Exceptions from reloadItems are discarded here and do not reach the looper.
            try {
                activity.reloadItems();
            } catch (Exception e) {
            }
        }
    }
}
