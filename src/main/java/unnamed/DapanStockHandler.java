/*
 * Applies quote responses to the index activity's shared stocks list on the handler thread, then
 * asks the activity to refresh its list view. Function id 101 is a real-time update that changes
 * only the price. Function id 1039 is field data that also sets the name and previous close, and
 * it ends loading by hiding the dialog. Any other id is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.indexs.DapanStockActivity;

public class DapanStockHandler extends Handler {

    final DapanStockActivity activity;

    public DapanStockHandler(DapanStockActivity dapanStockActivity) {
        this.activity = dapanStockActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.obj != null) {
            if (message.obj instanceof INetworkEvent) {
                INetworkEvent iNetworkEvent = (INetworkEvent) message.obj;
                switch (iNetworkEvent.getFunctionId()) {
                    case 101:
                        QuoteRtdAutoPacket rtdPacket = new QuoteRtdAutoPacket(iNetworkEvent.getMessageBody());
                        for (StockQuote stock : activity.stocks) {
                            // Only stocks for which setAnsCodeInfo returns true are updated, and
                            // the packet's getters are read after that call, so the call must come
                            // first.
                            if (rtdPacket.setAnsCodeInfo(stock.getCodeInfo())) {
                                stock.setPrice(rtdPacket.getNewPrice());
                                // The change-rate text is reset to null each time the price is
                                // written here.
                                stock.setChangeRateText(null);
                            }
                        }
                        activity.checkListView();
                        break;
                    case 1039:
                        QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket(iNetworkEvent.getMessageBody());
                        for (StockQuote stock2 : activity.stocks) {
                            if (fieldsPacket.setAnsCodeInfo(stock2.getCodeInfo())) {
                                stock2.setName(fieldsPacket.getStockName());
                                stock2.setPreviousClose(fieldsPacket.getPreClosePrice());
                                stock2.setPrice(fieldsPacket.getNewPrice());
                                stock2.setChangeRateText(null);
                            }
                        }
                        activity.checkListView();
                        activity.hideLoadingDialog();
                        break;
                }
            }
            // super.handleMessage runs for every non-null obj, including objects that are not
            // network events and unknown ids.
            super.handleMessage(message);
        }
    }
}
