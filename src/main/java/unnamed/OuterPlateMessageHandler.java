/*
 * Handles global index replies for OuterPlateActivity. Any INetworkEvent first closes the loading
 * dialog, and errors then show a toast. For function 20296, a reply that matches the activity's
 * request id, or has event id 0, is parsed and stored before a refresh is triggered.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.outerplate.OuterPlateActivity;

public class OuterPlateMessageHandler extends Handler {

    public OuterPlateMessageHandler(OuterPlateActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {

            return;
        }

        activity.hideLoadingDialog();

        INetworkEvent event = (INetworkEvent) msg.obj;

        if (event.getReturnCode() != 0) {

            Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();

        } else {

            switch (event.getFunctionId()) {

                // 全球指数请求包
                case 20296:

                    // Mismatched replies are dropped, but the loading dialog was already closed
                    // above.
                    if (OuterPlateActivity.getRequestId(activity) != event.getEventId() && 0 != event.getEventId()) {

                        return;
                    }

                    // indexQuery is a static field of OuterPlateActivity, so the parsed result is
                    // shared by every instance rather than held per activity.
                    OuterPlateActivity.indexQuery =
                            new InfoGlobalStockIndexQuery(event.getMessageBody());

                    OuterPlateActivity.triggerRefresh(activity);
                    break;

                default:
                    break;
            }
        }
    }

    final OuterPlateActivity activity;
}
