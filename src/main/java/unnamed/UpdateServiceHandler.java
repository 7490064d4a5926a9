package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.widget.UpdateService;

/**
 * Messages sent here are ignored.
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
    }
}
