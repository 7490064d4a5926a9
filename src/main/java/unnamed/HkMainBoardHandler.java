/*
 * Handles quote responses for HKMainBordActivity. Any network event first hides the loading
 * dialog. A nonzero return code shows the error text as a toast and stops. A 1039 fields response
 * updates previous close and price for the activity's stocks, then refreshes the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.hk.HKMainBordActivity;

public class HkMainBoardHandler extends Handler {

    final HKMainBordActivity activity;

    public HkMainBoardHandler(HKMainBordActivity hKMainBordActivity) {
        this.activity = hKMainBordActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null && (message.obj instanceof INetworkEvent)) {
            // The dialog is hidden before the return code check, so error responses also end the
            // loading state.
            activity.hideLoadingDialog();
            INetworkEvent iNetworkEvent = (INetworkEvent) message.obj;
            if (iNetworkEvent.getReturnCode() != 0) {
                Toast.makeText(activity, iNetworkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
                return;
            }
            switch (iNetworkEvent.getFunctionId()) {
                case 1039:
                    QuoteFieldsPacket packet = new QuoteFieldsPacket(iNetworkEvent.getMessageBody());
                    for (StockQuote stock : activity.stocks) {
                        // The stock name is left unchanged here; only previous close, price and
                        // change-rate text are written.
                        if (packet.setAnsCodeInfo(stock.getCodeInfo())) {
                            stock.setPreviousClose(packet.getPreClosePrice());
                            stock.setPrice(packet.getNewPrice());
                            stock.setChangeRateText(null);
                        }
                    }
                    activity.checkListView();
                    break;
            }
        }
    }
}
