/*
 * Hands each network reply for EntrustActivity to the activity's handler as the obj of a pooled
 * Message. The reply is then processed on that handler's thread, where EntrustResponseHandler
 * reads obj as an INetworkEvent.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.EntrustActivity;

public class EntrustNetworkListener extends NetworkListener
{
    final EntrustActivity activity;
    
    public EntrustNetworkListener(final EntrustActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onNetResponse(final INetworkEvent networkEvent) {
        final Message obtainMessage = EntrustActivity.getHandler(this.activity).obtainMessage();
        obtainMessage.obj = networkEvent;
        EntrustActivity.getHandler(this.activity).sendMessage(obtainMessage);
    }
}
