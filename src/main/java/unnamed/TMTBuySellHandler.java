/*
 * Receives network answers for the buy/sell screen on the handler's thread and turns them into
 * screen updates through the static helper showAnswer, which the confirm screen's handler also
 * uses. Each answer first goes through showOrderResult, which closes the loading dialog and
 * reports an error or the order number. Balance and holder answers are applied after that, and
 * storing a holder list triggers a reload of the account spinner.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTBuySellActivity;

/**
 * 三板交易处理Handler
 *
 */
public class TMTBuySellHandler extends Handler {
    /**
     * Screen passed to the shared static helpers for every message.
     */
    final TMTBuySellActivity activity;

    public TMTBuySellHandler(TMTBuySellActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (showAnswer(activity, msg)) {
            activity.loadAccountSpinner(false);
        }
    }

    /**
     * 三板委托界面的应答: 错误提示和委托(330)结果, 资金(405)的可用资金填入可用资金框,
     * 股东(407)存下来; 存下股东时返回true, 由界面重填股东账号
     */
    static boolean showAnswer(AbstractActivity activity, Message msg) {
        showOrderResult(activity, msg, 330);
        // msg.obj must hold an INetworkEvent, or this cast throws ClassCastException.
        INetworkEvent networkEvent = (INetworkEvent) msg.obj;
        if (networkEvent.getReturnCode() == 0 && networkEvent.getFunctionId() == 405) {
            TradeQuery money = new TradeQuery(networkEvent.getMessageBody());
            // Only the first row of the balance answer is read.
            money.setIndex(0);
            ((TextView) activity.findViewById(R.id.tmt_enable_money_et)).setText(money.getInfoByParam("enable_balance"));
        } else if (networkEvent.getReturnCode() == 0 && networkEvent.getFunctionId() == 407) {
            WinnerApplication.getInstance().getServiceManager().getCurrentPage().setStockAccounts(new QueryHolderPacket(networkEvent.getMessageBody()));
            return true;
        }
        return false;
    }

    /**
     * 错误提示或委托(orderFunctionId)结果; 其他应答只关闭等待框
     */
    static void showOrderResult(AbstractActivity activity, Message msg, int orderFunctionId) {
        INetworkEvent networkEvent = (INetworkEvent) msg.obj;
        activity.hideLoadingDialog();
        // A non-zero return code is checked before the function id, so a failed order shows only
        // the toast with the server's error text.
        if (networkEvent.getReturnCode() != 0) {
            Toast.makeText(activity, networkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
        } else if (networkEvent.getFunctionId() == orderFunctionId) {
            activity.showMessage("委托成功,委托编号：" + new TablePacket(networkEvent.getMessageBody()).getInfoByParam("entrust_no"));
        }
    }
}
