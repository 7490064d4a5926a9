package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

/**
 * Forwards network responses to uiHandler2 so the my-stock screen is updated on the UI thread.
 */
public class MyStockNetListener extends NetworkListener {

    final MyStockActivity activity;

    public MyStockNetListener(MyStockActivity myStockActivity) {
        this.activity = myStockActivity;
    }

    @Override
    public void onNetResponse(INetworkEvent iNetworkEvent) {
        Message message = activity.uiHandler2.obtainMessage();
        message.obj = iNetworkEvent;
        activity.uiHandler2.sendMessage(message);
    }
}
