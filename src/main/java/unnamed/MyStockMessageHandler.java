/*
 * Processes network replies for MyStockActivity on the handler's thread. Errors close the loading
 * dialog and show a toast. Otherwise the function id selects the work: 101 pushes new prices into
 * the listed stocks, 226 reports an upload result, 227 saves a downloaded stock list and
 * refreshes, and 1039 fills in names, previous close and price. After the switch the loading
 * dialog is closed again for every non-error reply, and also for non-event messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.macs.MacsDownloadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

import java.util.List;

public class MyStockMessageHandler extends Handler {

    public MyStockMessageHandler(MyStockActivity activity) {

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

            int functionId = networkEvent.getFunctionId();

            switch (functionId) {

                // 实时数据
                case 101:
                    QuoteRtdAutoPacket packet =
                            new QuoteRtdAutoPacket(networkEvent.getMessageBody());

                    List<StockQuote> stocks = MyStockActivity.getStockItems(activity);

                    // Every stock is offered to the packet, and only those whose code the packet
                    // carries get the new price and a cleared change-rate text.
                    for (StockQuote stock : stocks) {

                        if (packet.setAnsCodeInfo(stock.getCodeInfo())) {

                            stock.setPrice(packet.getNewPrice());

                            stock.setChangeRateText(null);
                        }
                    }

                    // The adapter is refreshed once after the loop with the activity's stock
                    // entries.
                    activity.updateAdapter(MyStockActivity.getStockEntries(activity));
                    break;

                // 上传自选股
                case 226:

                    // The event id must equal the id saved by setSortStatus when the upload was
                    // sent, or be 0. Other replies are ignored apart from the final dialog close.
                    if (MyStockActivity.getSortStatus(activity) == networkEvent.getEventId()
                            || 0 == networkEvent.getEventId()) {

                        activity.hideLoadingDialog();

                        // Error number "0" means success; any other value puts the error text into
                        // warningTitle before dialog 3 is shown.
                        if (networkEvent.getErrorNo().equals("0")) {

                            activity.showMessage("上传成功！");

                        } else {

                            activity.warningTitle = "上传失败." + networkEvent.getErrorInfo();
                            activity.showDialog(3);
                        }
                    }
                    break;

                // 下载自选股
                case 227:

                    activity.hideLoadingDialog();

                    if (networkEvent.getErrorNo().equals("0")) {

                        MacsDownloadMyStockPacket downMyStockPacket =
                                new MacsDownloadMyStockPacket(networkEvent.getMessageBody());

                        // 保存下载到的自选股代码
                        String codes = "";

                        downMyStockPacket.beforeFirst();

                        while (downMyStockPacket.nextRow()) {

                            // Rows are joined as exchange type, a hyphen and code, each followed
                            // by a comma, so rows (A, X) and (B, Y) give "A-X,B-Y," before
                            // trimming.
                            codes +=
                                    downMyStockPacket.getExchangeType()
                                            + "-"
                                            + downMyStockPacket.getCode()
                                            + ",";
                        }

                        // The trailing comma is removed. With no rows, codes stays empty and an
                        // empty string is saved.
                        if (codes.length() > 0 && codes.endsWith(",")) {

                            codes = codes.substring(0, codes.length() - 1);
                        }

                        activity.getWinnerApp().getConnectionManager().saveMyStocks(codes);

                        activity.showMessage("下载自选完成!");

                        // 请求自选股
                        MyStockActivity.refreshStocks(activity);

                    } else {

                        activity.warningTitle = "下载自选失败。" + networkEvent.getErrorInfo();
                        activity.showDialog(3);
                    }
                    break;

                case 1039:

                    activity.hideLoadingDialog();

                    QuoteFieldsPacket stockFieldsPacket =
                            new QuoteFieldsPacket(networkEvent.getMessageBody());

                    List<StockQuote> stocks1 =
                            MyStockActivity.getStockList(activity);

                    // Each stock matched by code takes its name, previous close and latest price
                    // from the fields packet.
                    for (StockQuote entrustStock : stocks1) {

                        if (stockFieldsPacket.setAnsCodeInfo(entrustStock.getCodeInfo())) {

                            entrustStock.setName(stockFieldsPacket.getStockName());

                            entrustStock.setPreviousClose(stockFieldsPacket.getPreClosePrice());

                            entrustStock.setPrice(stockFieldsPacket.getNewPrice());

                            entrustStock.setChangeRateText(null);
                        }
                    }

                    activity.updateAdapter(MyStockActivity.getStockRows(activity));
                    break;

                default:
                    break;
            }
        }

        // Runs after every path that does not return early, so an upload reply with a mismatched
        // id still closes the loading dialog.
        activity.hideLoadingDialog();
    }

    final MyStockActivity activity;
}
