/*
 * Handles network replies for EntrustActivity's margin order screen, picking a branch by function
 * id. The branches fill the screen with stock accounts, the sellable or buyable amount in the
 * amount text, the buyable amount, the stock found for a typed code, quote data with price limits,
 * and the result of a placed order. Some replies also continue a pending action, such as a confirm
 * or submit that waited for accounts, or a submit after a fresh quote for some trade types. State
 * lives in the activity and is reached through its static accessors and two public flags.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BuyablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.EntrustActivity;

/**
 * Each message's obj must be an INetworkEvent; handleMessage casts it without a check.
 */
public class EntrustResponseHandler extends Handler
{
    final EntrustActivity activity;
    
    public EntrustResponseHandler(final EntrustActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        final INetworkEvent networkEvent = (INetworkEvent)message.obj;
        // A non-zero return code hides the loading dialog and shows the error as a short toast.
        if (networkEvent.getReturnCode() != 0) {
            this.activity.hideLoadingDialog();
        	Toast.makeText(this.activity, networkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
            return;
        }
        final int functionId = networkEvent.getFunctionId();
        final byte[] messageBody = networkEvent.getMessageBody();
        // The loading dialog is hidden for every successful reply, even one with a null body or an
        // unknown id; both of those are otherwise ignored.
        this.activity.hideLoadingDialog();
        if (messageBody != null) {
            if (functionId == 407) {
                final QueryHolderPacket queryHolderPacket = new QueryHolderPacket(messageBody);
                // Unlike on the collateral screen, an empty holder reply is stored too, with no
                // message.
                WinnerApplication.getInstance().getServiceManager().getCurrentPage().setStockAccounts(queryHolderPacket);
                EntrustActivity.loadAccounts(this.activity, false);
                // Confirm wins over submit if both flags are set. Both flags are cleared
                // afterwards either way, so a later holder reply does not repeat the action.
                if (this.activity.waitingAccountsForConfirm) {
                    EntrustActivity.entrustFrom(this.activity);
                }
                else if (this.activity.waitingAccountsForSubmit) {
                    EntrustActivity.submitOrderFrom(this.activity);
                }
                this.activity.waitingAccountsForConfirm = false;
                this.activity.waitingAccountsForSubmit = false;
            }
            else if (functionId == 403) {
                final TradeQuery tradeQuery = new TradeQuery(messageBody);
                if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
                    // The first row whose stock_code equals the entered code sets the amount text
                    // from enable_amount. With rows but no match, the previous text stays, and
                    // only an empty reply writes "0". Example: rows for 000001 and 600000 with
                    // 600000 entered show that row's enable_amount.
                    for (int i = 0; i < tradeQuery.getRowCount(); ++i) {
                        tradeQuery.setIndex(i);
                        if (EntrustActivity.getCodeFrom(this.activity).toString().equals(tradeQuery.getInfoByParam("stock_code"))) {
                            EntrustActivity.getSellBuyTv(this.activity).setText(tradeQuery.getInfoByParam("enable_amount"));
                            break;
                        }
                    }
                    if (tradeQuery.getRowCount() <= 0) {
                        EntrustActivity.getSellBuyTv(this.activity).setText("0");
                    }
                }
            }
            else if (functionId == 702) {
                final MarginBuyableQuery marginBuyableQuery = new MarginBuyableQuery(messageBody);
                if (marginBuyableQuery != null && marginBuyableQuery.getAnsDataObj() != null) {
                    String texttoShow = marginBuyableQuery.getEnableAmount();
                    // Trade type 3 shows the short-sell debit amount instead of the enable amount.
                    // A blank result such as "" or "  " becomes the "--" placeholder, which
                    // EntrustClickListener refuses to copy.
                    if (EntrustActivity.getTradeType(this.activity) == 3) {
                        texttoShow = marginBuyableQuery.getShortsellDebitAmount();
                    }
                    if (texttoShow.trim().length() > 0) {
                        EntrustActivity.getSellBuyTv(this.activity).setText(texttoShow);
                    }
                    else {
                        EntrustActivity.getSellBuyTv(this.activity).setText("--");
                    }
                }
            }
            else if (functionId == 701) {
                final MarginSloEntrustCodePacket marginSloEntrustCodePacket = new MarginSloEntrustCodePacket(messageBody);
                if (marginSloEntrustCodePacket != null && marginSloEntrustCodePacket.getAnsDataObj() != null) {
                    String texttoShow = marginSloEntrustCodePacket.getEnableAmount();
                    // Same rule as the reply above, applied to this packet's values.
                    if (EntrustActivity.getTradeType(this.activity) == 3) {
                        texttoShow = marginSloEntrustCodePacket.getShortsellDebitAmount();
                    }
                    if (texttoShow.trim().length() > 0) {
                        EntrustActivity.getSellBuyTv(this.activity).setText(texttoShow);
                    }
                    else {
                        EntrustActivity.getSellBuyTv(this.activity).setText("--");
                    }
                }
            }
            else if (functionId == 703) {
                final MarginSloSellableQuery marginSloSellableQuery = new MarginSloSellableQuery(messageBody);
                if (marginSloSellableQuery != null && marginSloSellableQuery.getAnsDataObj() != null) {
                    String texttoShow = marginSloSellableQuery.getEnableAmount();
                    // Same rule again: trade type 3 picks the short-sell debit amount, and blank
                    // becomes "--".
                    if (EntrustActivity.getTradeType(this.activity) == 3) {
                        texttoShow = marginSloSellableQuery.getShortsellDebitAmount();
                    }
                    if (texttoShow.trim().length() > 0) {
                        EntrustActivity.getSellBuyTv(this.activity).setText(texttoShow);
                    }
                    else {
                        EntrustActivity.getSellBuyTv(this.activity).setText("--");
                    }
                }
            }
            else if (functionId == 301) {
                final BuyablePacket buyablePacket = new BuyablePacket(messageBody);
                if (buyablePacket != null && buyablePacket.getAnsDataObj() != null) {
                    // An empty reply shows "0" rather than leaving the old value.
                    if (buyablePacket.getRowCount() == 0) {
                        EntrustActivity.getKemaiAmountTv(this.activity).setText("0");
                    }
                    else {
                        EntrustActivity.getKemaiAmountTv(this.activity).setText(buyablePacket.getEnableAmount());
                    }
                }
            }
            else if (functionId == 704) {
                final MarginEntrustPacket marginEntrustPacket = new MarginEntrustPacket(messageBody);
                if (marginEntrustPacket != null && marginEntrustPacket.getAnsDataObj() != null) {
                    // The success dialog shows the entrust number and has one button with no
                    // listener, which only closes it. The quote views are reset right after the
                    // dialog is requested.
                    new AlertDialog.Builder(this.activity).setTitle(R.string.trade_dialog_title).setNegativeButton("确定", null).setIcon(android.R.drawable.ic_menu_agenda).setMessage("委托成功！委托号为：" + marginEntrustPacket.getEntrustNo()).show();
                    EntrustActivity.resetQuoteViewsFrom(this.activity);
                }
            }
            else if (functionId == 217) {
                final MacsStockExQuery macsStockExQuery = new MacsStockExQuery(messageBody);
                if (macsStockExQuery != null && macsStockExQuery.getAnsDataObj() != null) {
                    if (macsStockExQuery.getRowCount() > 0) {
                        for (int j = 0; j < macsStockExQuery.getRowCount(); ++j) {
                            macsStockExQuery.setIndex(j);
                            // Matching works as in the amount reply: the first row whose code
                            // equals the entered code wins, and the exchange type is stored before
                            // selectStock runs. No match changes nothing; only an empty reply
                            // shows the failure message.
                            if (EntrustActivity.getCodeFrom(this.activity).toString().equals(macsStockExQuery.getStockCode())) {
                                final StockInfo selectedStockInfo = new StockInfo(macsStockExQuery.getStockCode(), (short)macsStockExQuery.getStockType());
                                selectedStockInfo.setStockName(macsStockExQuery.getStockName());
                                EntrustActivity.setExchangeType(this.activity, macsStockExQuery.getExchangeType());
                                EntrustActivity.selectStock(this.activity, selectedStockInfo);
                                break;
                            }
                        }
                    }
                    else {
                        this.activity.showMessage("查找股票代码失败");
                    }
                }
            }
            else if (functionId == 36862) {
                final QuoteComboPacket quoteComboPacket = new QuoteComboPacket(messageBody);
                if (quoteComboPacket != null && quoteComboPacket.getAnsDataObj() != null) {
                    // The combined reply holds several sub-answers. The factory rebuilds each one
                    // into a typed packet, which is handled by its type, and other types are
                    // skipped.
                    for (int ansSize = quoteComboPacket.getAnsSize(), k = 0; k < ansSize; ++k) {
                        final QuotePacket quotePacket = QuoteReponsePacketFactory.getQuotePacket(quoteComboPacket.getAnsPacket(k));
                        if (quotePacket != null && quotePacket.getAnsDataObj() != null) {
                            if (quotePacket instanceof QuoteSimpleStockInfoPacket) {
                                final QuoteSimpleStockInfoPacket quoteSimpleStockInfoPacket = (QuoteSimpleStockInfoPacket)quotePacket;
                                // setAnsCodeInfo is called with the holder's code info, and the
                                // branch runs only when it returns true, so a sub-answer it
                                // rejects leaves the views unchanged.
                                if (quoteSimpleStockInfoPacket != null && quoteSimpleStockInfoPacket.getAnsDataObj() != null && quoteSimpleStockInfoPacket.setAnsCodeInfo(EntrustActivity.getStockInfoHolder(this.activity).getCodeInfo())) {
                                    // The numeric previous close is kept on the holder, while the
                                    // views get the preformatted strings. The two limit colours
                                    // are fixed ARGB ints.
                                    EntrustActivity.getStockInfoHolder(this.activity).setPreviousClose(quoteSimpleStockInfoPacket.getPrevClose());
                                    EntrustActivity.getPreCloseTv(this.activity).setText(quoteSimpleStockInfoPacket.getPrevCloseStr());
                                    EntrustActivity.getUpLimitTv(this.activity).setText(quoteSimpleStockInfoPacket.getUpperLimitStr());
                                    EntrustActivity.getUpLimitTv(this.activity).setTextColor(-4779245);
                                    EntrustActivity.getDownLimitTv(this.activity).setText(quoteSimpleStockInfoPacket.getLowerLimitStr());
                                    EntrustActivity.getDownLimitTv(this.activity).setTextColor(-15234038);
                                }
                            }
                            else if (quotePacket instanceof QuoteRealTimePacket) {
                                final QuoteRealTimePacket quoteRealTimePacket = (QuoteRealTimePacket)quotePacket;
                                if (quoteRealTimePacket != null && quoteRealTimePacket.getAnsDataObj() != null && quoteRealTimePacket.setAnsCodeInfo(EntrustActivity.getStockInfoHolder(this.activity).getCodeInfo())) {
                                    this.activity.onQuoteUpdate(quoteRealTimePacket);
                                    // After the quote is applied, trade types 2 and 4 submit at
                                    // once, and every accepted quote then moves focus to the
                                    // amount field.
                                    if (EntrustActivity.getTradeType(this.activity) == 4 || EntrustActivity.getTradeType(this.activity) == 2) {
                                        EntrustActivity.submitOrderFrom(this.activity);
                                    }
                                    EntrustActivity.getAmountEt(this.activity).requestFocus();
                                }
                            }
                        }
                    }
                }
            }
            else if (functionId == 101) {
                final QuoteRtdAutoPacket quoteRtdAutoPacket = new QuoteRtdAutoPacket(messageBody);
                // This path checks that a holder exists before using it, so a null holder drops
                // the update.
                if (quoteRtdAutoPacket != null && quoteRtdAutoPacket.getAnsDataObj() != null && EntrustActivity.getStockInfoHolder(this.activity) != null && quoteRtdAutoPacket.setAnsCodeInfo(EntrustActivity.getStockInfoHolder(this.activity).getCodeInfo())) {
                    // The holder's price is set and its change-rate text set to null before
                    // onQuoteUpdate runs.
                    EntrustActivity.getStockInfoHolder(this.activity).setPrice(quoteRtdAutoPacket.getNewPrice());
                    EntrustActivity.getStockInfoHolder(this.activity).setChangeRateText(null);
                    this.activity.onQuoteUpdate(quoteRtdAutoPacket);
                }
            }
        }
    }
}
