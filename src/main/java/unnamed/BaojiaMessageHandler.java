/*
 * Handles network replies for BaojiaActivity on the handler's thread, updating the activity's
 * shared stockItem and then refreshing its display. Error replies close the loading dialog and
 * show the error text as a toast, and replies without a body are dropped. Function 101 carries a
 * pushed real-time price. Function 36862 carries a combo of sub-packets: base fields set the
 * previous close, lot size, change base and per-share figures, and the last real-time sub-packet
 * sets the price. In both cases the activity's flags pick which push method gets the packet: the
 * index flag is checked first, then the futures flag, and stock is the fallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.price.BaojiaActivity;

public class BaojiaMessageHandler extends Handler {

    public BaojiaMessageHandler(BaojiaActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.obj == null) {
            return;
        }

        if (msg.obj instanceof INetworkEvent) {

            INetworkEvent networkEvent = (INetworkEvent) msg.obj;

            if (networkEvent.getReturnCode() != 0) {

                activity.hideLoadingDialog();
                Toast.makeText(activity, networkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();

                return;
            }

            if (networkEvent.getMessageBody() == null) {
                return;
            }

            int functionId = networkEvent.getFunctionId();

            switch (functionId) {

                case 101:

                    QuoteRtdAutoPacket packet =
                            new QuoteRtdAutoPacket(networkEvent.getMessageBody());

                    if (packet.getAnsDataObj() == null) {
                        break;
                    }

                    // The price is set only when this code is present in the packet.
                    if (!packet.setAnsCodeInfo(
                            activity.stockItem.getCodeInfo())) {
                        break;
                    }

                    activity.stockItem.setPrice(packet.getNewPrice());

                    // The change-rate text is cleared each time the price is replaced, so it does
                    // not carry over from the previous price.
                    activity.stockItem.setChangeRateText(null);

                    // The display is refreshed from stockItem before the packet is handed to the
                    // flag-specific push method.
                    BaojiaActivity.applyStockItem(activity, activity.stockItem);

                    // Exactly one push method runs, and the index flag wins when several flags are
                    // set.
                    if (BaojiaActivity.isIndexFlag(activity)) {

                        BaojiaActivity.pushFuturesQuote(activity, packet);

                    } else if (BaojiaActivity.isFuturesFlag(activity)) {

                        BaojiaActivity.pushIndexQuote(activity, packet);

                    } else {

                        BaojiaActivity.pushStockQuote(activity, packet);
                    }
                    break;

                case 36862: {

                    QuoteComboPacket quotePacket =
                            new QuoteComboPacket(networkEvent.getMessageBody());

                    if (null == quotePacket || null == quotePacket.getAnsDataObj()) {
                        break;
                    }

                    // Sub-packets are read in order. A fields sub-packet updates base data at
                    // once, but only the last real-time sub-packet found is kept and applied after
                    // the loop.
                    int subPacketCount = quotePacket.getAnsSize();

                    QuoteRealTimePacket rtp = null;

                    for (int pos = 0; pos < subPacketCount; pos++) {

                        QuotePacket p =
                                QuoteReponsePacketFactory.getQuotePacket(quotePacket.getAnsPacket(pos));

                        if (p instanceof QuoteFieldsPacket) {

                            QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) p;

                            if (null == fieldsPacket || null == fieldsPacket.getAnsDataObj()) {
                                continue;
                            }

                            // 提交基础数据
                            fieldsPacket.setAnsCodeInfo(
                                    activity.stockItem.getCodeInfo());

                            activity.stockItem.setPreviousClose(
                                    fieldsPacket.getPreClosePrice());

                            // Lot size and change base are reset to zero for every fields
                            // sub-packet, so futures, special-market and index items keep zero.
                            // Only items with none of those flags get real values below.
                            BaojiaActivity.setLotSize(activity, 0);

                            BaojiaActivity.setChangeBase(activity, 0f);

                            if (!BaojiaActivity.isFuturesFlag(activity)
                                    && !BaojiaActivity.isSpecialMarketFlag(activity)
                                    && !BaojiaActivity.isIndexFlag(activity)) {

                                BaojiaActivity.setLotSize(activity, fieldsPacket.getFiveDayVol());

                                // Kind 1 takes getCapitalizationPassA and kind 2 takes
                                // getCapitalizationB; any other kind leaves the change base at the
                                // zero set above.
                                if (activity.stockItem.getCodeInfo().getKind() == 1) {

                                    BaojiaActivity.setChangeBase(
                                            activity,
                                            fieldsPacket.getCapitalizationPassA());

                                } else if (activity.stockItem.getCodeInfo().getKind() == 2) {

                                    BaojiaActivity.setChangeBase(
                                            activity,
                                            fieldsPacket.getCapitalizationB());
                                }

                                // Per-share earnings and current quarter are skipped only when the
                                // market is 4096 and the kind is 3 together; for example, market
                                // 4096 with kind 1 still sets them.
                                if (
                                        activity.stockItem.getCodeInfo().getMarket() != 4096
                                                || activity.stockItem.getCodeInfo().getKind() != 3) {

                                    BaojiaActivity.setEarningsPerShare(
                                            activity,
                                            fieldsPacket.getFinancePerIncome());

                                    BaojiaActivity.setCurrentQuarter(
                                            activity,
                                            fieldsPacket.getCurrentQuarter());
                                }
                            }

                        } else if (p instanceof QuoteRealTimePacket) {

                            rtp = (QuoteRealTimePacket) p;
                        }
                    }

                    // setAnsCodeInfo must succeed for the price to change, so a real-time
                    // sub-packet for another code leaves stockItem untouched.
                    if (rtp != null
                            && rtp.getAnsDataObj() != null
                            && rtp.setAnsCodeInfo(activity.stockItem.getCodeInfo())) {
                        // 设置最新价
                        activity.stockItem.setPrice(rtp.getNewPrice());
                        activity.stockItem.setChangeRateText(null);

                        if (BaojiaActivity.isIndexFlag(activity)) {

                            BaojiaActivity.pushFuturesQuote(activity, rtp);

                        } else if (BaojiaActivity.isFuturesFlag(activity)) {

                            BaojiaActivity.pushIndexQuote(activity, rtp);

                        } else {

                            BaojiaActivity.pushStockQuote(activity, rtp);
                        }
                    }

                    // The loading dialog is closed once the combo reply has been processed,
                    // whether or not any sub-packet matched.
                    activity.hideLoadingDialog();
                }
                break;

                default:
                    break;
            }
        }

        super.handleMessage(msg);
    }

    /**
     * The activity whose stockItem and display this handler updates.
     */
    final BaojiaActivity activity;
}
