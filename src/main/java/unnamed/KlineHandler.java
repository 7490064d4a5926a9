/*
 * Processes K-line screen messages on the handler thread. Messages with what 9999 go to the
 * activity's quote handler, and network events update the activity's stock and K-line view. A
 * nonzero return code hides the loading dialog and toasts any error text. Function 36862 is a
 * combo response split into sub-packets: field packets set previous close, and K-line packets feed
 * the view. Function 101 is a real-time price update.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;

public class KlineHandler extends Handler {

    final KlineActivity activity;

    public KlineHandler(KlineActivity klineActivity) {
        this.activity = klineActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // The 9999 test comes before the obj null test, so such messages are passed on even
        // without an obj.
        if (message.what == 9999) {
            KlineActivity.handleQuoteMessage(activity, message);
        } else {
            if (message.obj == null)
                return;

            if (message.obj instanceof INetworkEvent) {
                INetworkEvent event = (INetworkEvent) message.obj;

                if (event.getReturnCode() != 0) {
                    activity.hideLoadingDialog();

                    String errorInfo = event.getErrorInfo();
                    if ((errorInfo != null) && (errorInfo.length() > 0)) {
                        Toast.makeText(activity, errorInfo, Toast.LENGTH_SHORT).show();
                    }

                    // An error response stops here, so no packet is parsed and super.handleMessage
                    // is not reached.
                    return;
                }

                if (event.getFunctionId() == 36862) {
                    QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());

                    // A combo with no answer data skips every sub-packet, but the dialog is still
                    // hidden below.
                    if ((comboPacket != null) && (comboPacket.getAnsDataObj() != null)) {
                        int ansSize = comboPacket.getAnsSize();

                        for (int i = 0; i < ansSize; i++) {
                            // The factory picks the concrete packet class for each sub-packet;
                            // classes other than fields and K-line are ignored.
                            QuotePacket quotePacket = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(i));

                            if ((quotePacket instanceof QuoteFieldsPacket)) {
                                QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) quotePacket;

                                if ((fieldsPacket != null) && (fieldsPacket.getAnsDataObj() != null)) {
                                    // setAnsCodeInfo is called before getPreClosePrice so the read
                                    // refers to the activity's stock.
                                    fieldsPacket.setAnsCodeInfo(KlineActivity.getStock(activity).getCodeInfo());
                                    KlineActivity.getStock(activity).setPreviousClose(fieldsPacket.getPreClosePrice());
                                }

                                // applyStock runs even when the fields packet has no data.
                                KlineActivity.applyStock(activity, KlineActivity.getStock(activity));
                            } else if ((quotePacket instanceof QuoteKlinePacket)) {
                                QuoteKlinePacket klinePacket = (QuoteKlinePacket) quotePacket;

                                if ((klinePacket != null) && (klinePacket.getAnsDataObj() != null)) {
                                    try {
                                        // setKlineData gets updateHandler along with the packet,
                                        // and the stock is set after the data; the view is
                                        // invalidated last so it redraws with both.
                                        KlineActivity.getKlineView(activity).setKlineData(klinePacket, activity.updateHandler);
                                        KlineActivity.getKlineView(activity).setStock(KlineActivity.getStock(activity));
                                        KlineActivity.applyStockData(activity, KlineActivity.getStock(activity));
                                        KlineActivity.getKlineView(activity).invalidate();
                                        activity.hideLoadingDialog();
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }

                    }

                    // Hidden after the loop whatever the sub-packets contained.
                    activity.hideLoadingDialog();
                } else if (event.getFunctionId() == 101) {
                    QuoteRtdAutoPacket rtdPacket = new QuoteRtdAutoPacket(event.getMessageBody());

                    // Only an update that carries this stock changes the price and refreshes the
                    // info display.
                    if (rtdPacket.setAnsCodeInfo(KlineActivity.getStock(activity).getCodeInfo())) {
                        KlineActivity.getStock(activity).setPrice(rtdPacket.getNewPrice());
                        KlineActivity.getStock(activity).setChangeRateText(null);
                        KlineActivity.applyStockInfo(activity, KlineActivity.getStock(activity));
                    }

                    activity.hideLoadingDialog();
                }
            }
        }
        // Reached on every path except a null obj and an error response.
        super.handleMessage(message);
    }
}
