/*
 * Receives every network reply for the buy/sell screen on the handler's thread and dispatches on
 * the function id. A nonzero return code closes the loading dialog and toasts the error. The quote
 * replies 1035 and 769 update the loaded stock's limits and trend. 301 and 403 fill the available
 * amount or the holdings dialog, and 302 reports the order and clears the inputs. 407 stores
 * holder accounts and resumes a pending query or submit, and 217 maps the title code to an
 * exchange type and stock info.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BuyablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

public class BuyStockMessageHandler extends Handler {

    final BuyStockActivity activity;

    public BuyStockMessageHandler(BuyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        INetworkEvent event = (INetworkEvent) msg.obj;
        // 如果错误号不是 0，说明有错误发生
        if (event.getReturnCode() != 0) {
            activity.hideLoadingDialog();
            Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
        }
        // 没有错误发生
        else {
            int eid = event.getFunctionId();
            byte[] data = event.getMessageBody();
            // A null body is ignored even when the return code is 0.
            if (data != null) {
                // 简化个股资料包
                if (eid == 1035) {
                    // The stock item must already be set when this reply arrives, since its code
                    // info and previous close are read and written here.
                    QuoteSimpleStockInfoPacket packet = new QuoteSimpleStockInfoPacket(data);
                    if (packet != null && packet.getAnsDataObj() != null) {
                        packet.setAnsCodeInfo(BuyStockActivity.getStockItem(activity).getCodeInfo());
                        BuyStockActivity.getStockItem(activity).setPreviousClose(packet.getPrevClose());
                        BuyStockActivity.setBasePrice(activity, packet.getUpperLimit());
                        BuyStockActivity.setBaseAmount(activity, packet.getLowerLimit());
                    }
                    //单一商品走势包
                } else if (eid == 769) {
                    QuoteTrendPacket packet = new QuoteTrendPacket(data);
                    // The trend reply closes the loading dialog even when its packet carries no
                    // answer data.
                    activity.hideLoadingDialog();
                    if (packet != null && packet.getAnsDataObj() != null) {
                        packet.setAnsCodeInfo(BuyStockActivity.getStockItem(activity).getCodeInfo());


                        BuyStockActivity.updateQuoteFor(activity,
                                packet, BuyStockActivity.getStockItem(activity), false);

                        // A trend of exactly 241 points clears the loading flag.
                        // BuyStockQuotePoller checks that flag, so its periodic trend requests
                        // stop.
                        if (241 == packet.getDataSize()) {
                            BuyStockActivity.setLoading(activity, false);
                        }
                        BuyStockActivity.applyTrendPacketFor(activity,
                                packet, BuyStockActivity.getStockItem(activity).getCodeInfo());

                        // The price lock is set on the first trend reply with data and is not
                        // cleared here, so later replies leave it set.
                        if (!BuyStockActivity.isPriceLocked(activity)) {
                            BuyStockActivity.setPriceLocked(activity, true);
                        }
                    }
                    //可买卖
                } else if (eid == 301) {
                    BuyablePacket packet = new BuyablePacket(data);
                    if (packet != null && packet.getAnsDataObj() != null) {
                        // The enable amount text goes straight into the available-amount view
                        // without formatting.
                        BuyStockActivity.getSellBuyText(activity).setText(packet.getEnableAmount());
                    }
                    //委托确认
                } else if (eid == 302) {
                    activity.hideLoadingDialog();
                    EntrustCfmPacket packet = new EntrustCfmPacket(data);
                    if (packet != null && packet.getAnsDataObj() != null) {
                        String entrustNumber = packet.getEtstNum();
                        String text = "委托成功";
                        // The entrust number is appended only when it has non-blank text;
                        // otherwise just the success text is shown.
                        if (entrustNumber != null && entrustNumber.trim().length() > 0) {
                            text = "委托成功,委托编号：" + entrustNumber;
                        }
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.trade_dialog_title)
                                .setNegativeButton("确定", null)
                                .setIcon(android.R.drawable.ic_menu_agenda)
                                .setMessage(text)
                                .show();
                        // After a successful order, the price, amount and available-amount fields
                        // are emptied for the next entry.
                        BuyStockActivity.getPriceEdit(activity).setText("");
                        BuyStockActivity.getAmountEdit(activity).setText("");
                        BuyStockActivity.getSellBuyText(activity).setText("");
                    }

                } else if (eid == 403) {
                    activity.hideLoadingDialog();
                    INetworkEvent eventTrade = event;
                    int eventID = eventTrade.getEventId();
                    TradeQuery query = new TradeQuery(data);
                    // The event id tells the two kinds of 403 reply apart. A reply matching the
                    // stored request id is the holdings list, which is cached for
                    // BuyStockQueryClickListener and shown in a dialog. Any other 403 reply is
                    // read as an available-amount answer.
                    if (eventID == BuyStockActivity.getRequestId(activity)) {

                        BuyStockActivity.setTradeQuery(activity, query);
                        activity.showHoldingDialog(query);

                    } else if (query != null && query.getAnsDataObj() != null) {
                        // No rows shows 0 in the available-amount view.
                        if (query.getRowCount() <= 0) {
                            BuyStockActivity.getSellBuyText(activity).setText("0");
                            return;
                        }
                        // Only the first row's enable_amount is used.
                        query.setIndex(0);
                        String available = query
                                .getInfoByParam("enable_amount");
                        BuyStockActivity.getSellBuyText(activity).setText(available);
                    }
                    //查询股东 返回包
                } else if (eid == 407) {
                    activity.hideLoadingDialog();
                    QueryHolderPacket packet = new QueryHolderPacket(data);
                    // Accounts are stored before either pending step resumes, so they are in place
                    // when it runs.
                    WinnerApplication.getInstance().getServiceManager().getCurrentPage().setStockAccounts(packet);
                    // The two flags are checked independently and not cleared here, so with both
                    // set the buyable query runs and then the order is submitted.
                    if (activity.waitingBuy) {
                        BuyStockActivity.queryBuyableFor(activity);
                    }
                    if (activity.waitingSell) {
                        BuyStockActivity.submitOrderFor(activity);
                    }
                } else if (eid == 217) {
                    MacsStockExQuery macsStockExQuery = new MacsStockExQuery(
                            data);
                    if (macsStockExQuery != null && macsStockExQuery.getAnsDataObj() != null) {
                        int rowNum = macsStockExQuery.getRowCount();

                        // An empty result shows a lookup failure message and stops.
                        if (rowNum <= 0) {
                            activity.showMessage("查找股票代码失败");
                            return;
                        } else {
                            // Rows are scanned in order and the first whose code equals the title
                            // code wins. If none matches, nothing changes and no message is shown.
                            for (int i = 0; i < rowNum; i++) {
                                macsStockExQuery.setIndex(i);
                                if (activity.getTitleTextCode().toString()
                                        .equals(macsStockExQuery.getStockCode())) {

                                    // The stock type is narrowed to short for the StockInfo
                                    // constructor.
                                    StockInfo stockInfo = new StockInfo(
                                            macsStockExQuery.getStockCode(),
                                            (short) macsStockExQuery
                                                    .getStockType());
                                    stockInfo.setStockName(macsStockExQuery
                                            .getStockName());

                                    // The exchange type is stored before the stock info is
                                    // applied, so it is already set when the activity takes up the
                                    // new stock.
                                    BuyStockActivity.setExchangeType(activity, macsStockExQuery.getExchangeType());
                                    BuyStockActivity.applyStockInfoFor(activity, stockInfo);

                                    return;
                                }
                            }
                        }

                    }
                }
            }
        }

    }
}
