/*
 * Receives network replies for DanBWDActivity's collateral screen and turns each successful one
 * into screen updates, dialogs or the next request, chosen by its function id. The replies form a
 * chain through the activity. A holder reply fills the stock accounts and may resume a waiting
 * submit. A trade-query reply checks current_amount before calling queryAssure. The
 * collateral-status reply either freezes or submits, the freeze reply stores its serial number and
 * submits, and the submit reply reports the result. All state lives in the activity and is read
 * and written through its static accessors, so this handler keeps none of its own.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuAssureInfoQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSecuCreditSubmitPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SecuCreditFreezePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

/**
 * Each message's obj must be an INetworkEvent. handleMessage casts it without a check, so any
 * other obj throws ClassCastException and a null obj fails at getReturnCode.
 */
public class DanBWDResponseHandler extends Handler
{
    /**
     * The activity whose views and flags every branch reads and changes through DanBWDActivity's
     * static methods.
     */
    final DanBWDActivity activity;
    
    public DanBWDResponseHandler(final DanBWDActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Runs on the thread of this handler's looper. Each message carries one network reply and is
     * dispatched below by function id.
     */
    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        final INetworkEvent networkEvent = (INetworkEvent)message.obj;
        // A non-zero return code hides the loading dialog, shows the error text as a short toast
        // (duration 0) and stops here.
        if (networkEvent.getReturnCode() != 0) {
            this.activity.hideLoadingDialog();
            Toast.makeText(this.activity, networkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
            return;
        }
        final int functionId = networkEvent.getFunctionId();
        final byte[] messageBody = networkEvent.getMessageBody();
        // The loading dialog is hidden for every successful reply before the body is parsed,
        // including unknown ids and a null body, so no branch below needs to hide it.
        this.activity.hideLoadingDialog();
        // A null body ends handling silently, and an id that matches none of the branches below is
        // ignored the same way.
        if (messageBody != null) {
            if (functionId == 407) {
                final QueryHolderPacket queryHolderPacket = new QueryHolderPacket(messageBody);
                // An empty holder reply leaves the stored accounts untouched and only tells the
                // user; a pending submit is not resumed.
                if (queryHolderPacket.getRowCount() == 0) {
                    this.activity.showMessage("该资金帐号不存在股东帐号！");
                }
                else {
                    // The accounts go onto the application's current page, then the seat number
                    // and the account list are set on the activity, so a resumed submit runs only
                    // after all three are in place.
                    WinnerApplication.getInstance().getServiceManager().getCurrentPage().setStockAccounts(queryHolderPacket);
                    DanBWDActivity.setSeatNo(this.activity, queryHolderPacket.getSeatNum());
                    DanBWDActivity.loadStockAccounts(this.activity, false);
                    // A submit that waited for the accounts is sent once they are loaded.
                    if (DanBWDActivity.isAccountsQueryPending(this.activity)) {
                        DanBWDActivity.submit(this.activity);
                    }
                }
            }
            else if (functionId == 217) {
                final MacsStockExQuery macsStockExQuery = new MacsStockExQuery(messageBody);
                // A reply without answer data is ignored with no message.
                if (macsStockExQuery != null && macsStockExQuery.getAnsDataObj() != null) {
                    if (macsStockExQuery.getRowCount() > 0) {
                        // Rows are scanned in order, and the first whose code equals the code
                        // field's text wins; if none matches, nothing is shown or changed.
                        // Example: rows 000001 and 600000 with 600000 typed match at index 1, and
                        // the loop stops.
                        for (int i = 0; i < macsStockExQuery.getRowCount(); ++i) {
                            macsStockExQuery.setIndex(i);
                            if (DanBWDActivity.getCodeEt(this.activity).getText().toString().equals(macsStockExQuery.getStockCode())) {
                                // The stock type is narrowed to short for StockInfo. The name is
                                // set on both the StockInfo and the name view, and the exchange
                                // type is stored before handleStockInfo runs.
                                final StockInfo selectedStockInfo = new StockInfo(macsStockExQuery.getStockCode(), (short)macsStockExQuery.getStockType());
                                selectedStockInfo.setStockName(macsStockExQuery.getStockName());
                                DanBWDActivity.getNameTv(this.activity).setText(macsStockExQuery.getStockName());
                                DanBWDActivity.setExchangeType(this.activity, macsStockExQuery.getExchangeType());
                                DanBWDActivity.handleStockInfo(this.activity, selectedStockInfo);
                                break;
                            }
                        }
                    }
                    else {
                        // Only a reply with no rows at all produces this lookup-failure message.
                        this.activity.showMessage("查找股票代码失败");
                    }
                }
            }
            else if (functionId == 711) {
                final SecuCreditFreezePacket securuCreditFreezeres = new SecuCreditFreezePacket(messageBody);
                if (securuCreditFreezeres != null && securuCreditFreezeres.getAnsDataObj() != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    // A freeze counts only when it returns a non-blank serial number; the submit
                    // that follows sends that number.
                    if (securuCreditFreezeres.getRowCount() > 0) {
                        final String serialNo = securuCreditFreezeres.getSerialNo();
                        // A null, empty or all-space serial number such as "  " shows a failure
                        // dialog and returns, so no submit follows.
                        if (serialNo == null || serialNo.trim().length() <= 0) {
                            builder.setMessage("担保物冻结返回流水号失败!");
                            builder.show();
                            return;
                        }
                        DanBWDActivity.setSerialNo(this.activity, serialNo);
                        DanBWDActivity.submit(this.activity);
                    }
                    else {
                        // A reply with answer data but no rows is treated as a failed freeze.
                        builder.setMessage("担保物冻结失败!");
                        builder.show();
                    }
                }
            }
            else if (functionId == 714) {
                final MarginSecuAssureInfoQuery securuAssureInfoQuery = new MarginSecuAssureInfoQuery(messageBody);
                if (securuAssureInfoQuery != null && securuAssureInfoQuery.getAnsDataObj() != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    // Only the current row of a non-empty reply is read, and all five fields come
                    // from that row.
                    if (securuAssureInfoQuery.getRowCount() > 0) {
                        final String stockCode = securuAssureInfoQuery.getStockCode();
                        final String stockName = securuAssureInfoQuery.getStockName();
                        final String assureRatio = securuAssureInfoQuery.getAssureRatio();
                        final String assureRatioStd = securuAssureInfoQuery.getAssureRatioStd();
                        final String assureStatus = securuAssureInfoQuery.getAssureStatus();
                        // Status "0" leads on: a submission freezes the collateral first, a return
                        // is submitted at once. Any status other than "0" or "1" does nothing.
                        if (assureStatus.equals("0")) {
                            // These are the same two conditions that turn a failed submit reply
                            // into a dialog with an unfreeze button, so only a submission that
                            // froze first can reach that button.
                            if (DanBWDActivity.isDbw(this.activity) && DanBWDActivity.isStockLookupEnabled(this.activity)) {
                                DanBWDActivity.freeze(this.activity);
                            }
                            else {
                                DanBWDActivity.submit(this.activity);
                            }
                        }
                        else if (assureStatus.equals("1")) {
                            // The notice is built line by line: code, name, ratio, standard ratio,
                            // then the paused-state text. It shows in a dialog that back or an
                            // outside touch cannot cancel, and its single button has no listener
                            // and only closes it.
                            final String codeLine = "股票代码:" + stockCode;
                            final String nameLine = codeLine + "\n股票名称:" + stockName;
                            final String ratioLine = nameLine + "\n担保比率:" + assureRatio;
                            final String ratioStdLine = ratioLine + "\n标准担保比率:" + assureRatioStd;
                            final String statusMessage = ratioStdLine + "\n当前状态为暂停担保";
                            builder.setTitle("温馨提示");
                            builder.setIcon(android.R.drawable.ic_dialog_info);
                            builder.setMessage(statusMessage);
                            builder.setNegativeButton("确定", null);
                            builder.setCancelable(false);
                            builder.show();
                        }
                    }
                    else {
                        // A reply with no rows ends the flow with a non-cancelable dialog saying
                        // the stock does not qualify as collateral.
                        builder.setTitle("验证失败");
                        builder.setIcon(android.R.drawable.ic_dialog_info);
                        builder.setMessage("该股票不具备担保资格!");
                        builder.setNegativeButton("确定", null);
                        builder.setCancelable(false);
                        builder.show();
                    }
                }
            }
            else if (functionId == 403) {
                final TradeQuery tradeQuery = new TradeQuery(messageBody);
                if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
                    // The code and name passed on are taken from the screen fields, not from the
                    // reply.
                    final String stockCode = DanBWDActivity.getCodeEt(this.activity).getText().toString();
                    final String stockName = DanBWDActivity.getNameTv(this.activity).getText().toString();
                    if (tradeQuery.getRowCount() > 0) {
                        tradeQuery.setIndex(0);
                        // Only row 0's current_amount is checked, and it must be a plain integer
                        // string. "100" goes on to queryAssure, "0" or a negative value shows the
                        // holding alert, and a decimal such as "100.00" makes parseInt throw
                        // NumberFormatException.
                        if (Integer.parseInt(tradeQuery.getInfoByParam("current_amount")) > 0) {
                            DanBWDActivity.queryAssure(this.activity, stockCode);
                        }
                        else {
                            DanBWDActivity.showHoldingAlert(this.activity, false, stockCode, stockName);
                        }
                    }
                    else {
                        // An empty reply is handled like a zero amount.
                        DanBWDActivity.showHoldingAlert(this.activity, false, stockCode, stockName);
                    }
                }
            }
            else if (functionId == 712) {
                final MarginSecuCreditSubmitPacket marginSecuCreditSubmitPacket = new MarginSecuCreditSubmitPacket(messageBody);
                if (marginSecuCreditSubmitPacket != null && marginSecuCreditSubmitPacket.getAnsDataObj() != null) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    // Success needs a row and a non-blank entrust number; a row with a blank
                    // number falls through and shows nothing.
                    if (marginSecuCreditSubmitPacket.getRowCount() > 0) {
                        final String entrustNo = marginSecuCreditSubmitPacket.getEntrustNo();
                        if (entrustNo != null && entrustNo.trim().length() > 0) {
                            String resultMessage;
                            // Both branches show the result and then finish the activity; only the
                            // wording differs between submission and return.
                            if (DanBWDActivity.isDbw(this.activity)) {
                                resultMessage = "担保品提交成功!" + "\n委托编号:" + entrustNo;
                                DanBWDActivity.showWarningDialog((Activity)this.activity, resultMessage);
                                this.activity.finish();
                            }
                            else {
                                resultMessage = "担保品返还成功!" + "\n委托编号:" + entrustNo;
                                DanBWDActivity.showWarningDialog((Activity)this.activity, resultMessage);
                                this.activity.finish();
                            }
                        }
                    }
                    else if (DanBWDActivity.isDbw(this.activity)) {
                        // A failed submission of frozen collateral offers an unfreeze button rather
                        // than a plain result dialog.
                        if (DanBWDActivity.isStockLookupEnabled(this.activity)) {
                            // The packet's getErrorInfo text is appended after the fixed failure
                            // text as the possible reason.
                            final String failMessage = "担保品提交失败!" + "\n可能原因:" + marginSecuCreditSubmitPacket.getErrorInfo();
                            builder.setTitle("温馨提示");
                            builder.setIcon(android.R.drawable.ic_dialog_info);
                            builder.setMessage(failMessage);
                            // UnfreezeClickListener keeps this handler in its field.
                            builder.setNegativeButton("解冻担保物", new UnfreezeClickListener(this));
                            builder.show();
                        }
                        else {
                            // With isStockLookupEnabled false, the status branch above submits
                            // directly instead of freezing, so this failure gets a plain warning.
                            DanBWDActivity.showWarningDialog((Activity)this.activity, "担保品提交失败!" + "\n可能原因:" + marginSecuCreditSubmitPacket.getErrorInfo());
                        }
                    }
                    else {
                        // A failed return shows a fixed message without the packet's error text.
                        DanBWDActivity.showWarningDialog((Activity)this.activity, "担保品返还失败!");
                    }
                }
            }
        }
    }
}
