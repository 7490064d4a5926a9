/*
 * Turns a bill-query reply into HTML and shows it in the confirmation screen's web view. The
 * loading dialog is hidden on every message and errors are toasted. Only function id 1521 with a
 * non-null body is rendered.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsClientBillQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BillConfirmActivity;

public class BillQueryHandler extends Handler {
    final BillConfirmActivity activity;

    public BillQueryHandler(BillConfirmActivity bca) {
        super();
        activity = bca;
    }

    @Override
    public void handleMessage(Message message) {
        // The dialog is hidden before any check, so even an empty or unknown reply closes it.
        activity.hideLoadingDialog();
        INetworkEvent event = (INetworkEvent) message.obj;
        if (event.getReturnCode() != 0) {
            Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
        } else {
            int functionId = event.getFunctionId();
            byte[] data = event.getMessageBody();
            // A successful reply with no body is dropped without any message.
            if (data == null) {
                return;
            }
            switch (functionId) {
            default:
                break;
            case 1521:
                FutsClientBillQuery packet = new FutsClientBillQuery(data);
                String html = BillConfirmActivity.buildBillHtml(activity, packet);
                // The generated HTML string is loaded directly as UTF-8 text with no base URL.
                BillConfirmActivity.getWebView(activity).loadDataWithBaseURL(
                        null, html, "text/html", "utf-8", null);
                break;
            }
        }
    }
}
