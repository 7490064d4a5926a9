package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.UpdateService;

/**
 * Takes the answer of the latest news request to the service, which shows the items in turn.
 */
public class UpdateServiceHandler extends Handler
{
    final UpdateService service;

    public UpdateServiceHandler(UpdateService updateService)
    {
        super();
        this.service = updateService;
    }

    public void handleMessage(Message msg)
    {
        INetworkEvent event = (INetworkEvent) msg.obj;
        this.service.showNews(QuoteUtils.rowsOf(new TablePacket(event.getMessageBody())));
    }
}
