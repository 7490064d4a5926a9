/*
 * Runs on the handler's thread and accepts only INetworkEvent messages. For function 20298 it
 * keeps replies whose event id matches the activity's request id or is 0, parses the body into an
 * InfoForexQuery and passes it to refreshList.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;

/**
 * Handles forex query replies. Errors are shown as a toast and close the loading dialog.
 */
public class OuterExchangeMessageHandler extends Handler {
    final OuterExchangeActivity activity;

    public OuterExchangeMessageHandler(OuterExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
            return;
        }

        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0) {
            activity.hideLoadingDialog();
            Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
        } else {
            switch (event.getFunctionId()) {
                case 20298:
                    // A reply for another request returns without closing the loading dialog, so
                    // the dialog stays up until the matching reply arrives.
                    if (OuterExchangeActivity.getRequestId(activity) != event.getEventId() && 0 != event.getEventId()) {
                        return;
                    } else {
                        activity.hideLoadingDialog();
                        final InfoForexQuery query = new InfoForexQuery(
                                event.getMessageBody());
                        OuterExchangeActivity.refreshList(activity, query);
                    }
                    break;
                // Other function ids are ignored and leave the loading dialog as it is.
                default:
                    break;
            }

        }
    }
}
