/*
 * Forwards each network response to the activity's handler, so the event is handled on that
 * handler's thread rather than the network callback's. The INetworkEvent itself travels as the
 * message's obj, which is where the receiving handler looks for it.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

public class ChengjiaomingxiNetListener extends NetworkListener
{
  final ChengjiaomingxiActivity activity;

  public ChengjiaomingxiNetListener(ChengjiaomingxiActivity paramChengjiaomingxiActivity)
  {
    this.activity = paramChengjiaomingxiActivity;
  }

  public void onNetResponse(INetworkEvent paramINetworkEvent)
  {
    // obtainMessage takes a pooled Message already targeted at this handler; sendMessage only
    // queues it, so onNetResponse returns before the event is processed.
    Message localMessage = this.activity.handler.obtainMessage();
    localMessage.obj = paramINetworkEvent;
    this.activity.handler.sendMessage(localMessage);
  }
}
