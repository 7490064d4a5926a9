/*
 * Processes network replies for the stock trade activity. A non-zero return code shows the event's
 * error text in a short toast. A successful reply with a body is parsed by function id: 407 into a
 * QueryHolderPacket stored as the current page's stock accounts, and 415 into a QueryUserInfo
 * stored as its user info.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;

public class TradeMessageHandler extends Handler {
    public TradeMessageHandler(StockTradeActivity paramStockTradeActivity) {
        this.activity = paramStockTradeActivity;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        // Every message reaching this handler is treated as a network event, so obj must be an
        // INetworkEvent.
        INetworkEvent localNetworkEvent = (INetworkEvent) paramMessage.obj;
        if (localNetworkEvent.getReturnCode() != 0) {
            Toast.makeText(this.activity, localNetworkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
        } else {
            byte[] arrayOfByte = localNetworkEvent.getMessageBody();
            // A successful reply with no body, or with any other function id, changes nothing.
            if (arrayOfByte != null) {
                int i = localNetworkEvent.getFunctionId();
                if (i == 407) {
                    QueryHolderPacket localQueryHolderPacket = new QueryHolderPacket(arrayOfByte);
                    WinnerApplication.getInstance().getServiceManager().getCurrentPage().setStockAccounts(localQueryHolderPacket);
                } else if (i == 415) {
                    QueryUserInfo localQueryUserInfo = new QueryUserInfo(arrayOfByte);
                    WinnerApplication.getInstance().getServiceManager().getCurrentPage().setUserInfo(localQueryUserInfo);
                }
            }
        }
    }

    final StockTradeActivity activity;
}
