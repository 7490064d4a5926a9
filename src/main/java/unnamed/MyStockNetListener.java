package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

/**
 * Forwards network responses to messageHandler so the my-stock screen is updated on the UI thread.
 */
public class MyStockNetListener extends NetworkListener {

    final MyStockActivity activity;

    public MyStockNetListener(MyStockActivity myStockActivity) {
        this.activity = myStockActivity;
    }

    @Override
    public void onNetResponse(INetworkEvent iNetworkEvent) {
        Message message = activity.messageHandler.obtainMessage();
        message.obj = iNetworkEvent;
        activity.messageHandler.sendMessage(message);
    }
}
