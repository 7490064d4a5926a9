/*
 * Runs on the handler's thread for each network reply of the bond-to-stock screen. It always
 * closes the loading dialog first, and a nonzero return code only toasts the error text. A
 * successful 217 reply resolves the exchange type of the typed bond code and, when the account map
 * is available, chains a sellable query whose 300 reply fills the convertible amount view. A 407
 * reply stores the holder accounts on the current page and resumes a submit the activity had put
 * on hold.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.BondToStockActivity;

import java.util.Map;

/**
 * Handles the bond-to-stock screen's replies: the bond's exchange type (217), its convertible
 * amount (300), the holder accounts a pending submit waits for (407) and the order (302).
 */
public class BondToStockHandler extends Handler {

    final BondToStockActivity activity;

    public BondToStockHandler(BondToStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        activity.hideLoadingDialog();
        // Any nonzero return code stops here, so the message body is read only for successful
        // replies.
        if (event.getReturnCode() != 0) {
            Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
            return;
        }
        byte[] data = event.getMessageBody();
        switch (event.getFunctionId()) {
        case 217:
            MacsStockExQuery query = new MacsStockExQuery(data);
            // Every row is scanned with no early exit, so if several rows carry the typed code,
            // the last one's exchange type is the one kept.
            for (int i = 0; i < query.getRowCount(); i++) {
                query.setIndex(i);
                if (query.getStockCode().equals(BondToStockActivity.getBondCodeEdit(activity).getText().toString())) {
                    BondToStockActivity.setExchangeType(activity, query.getExchangeType());
                }
            }
            // Null here means no matching row has set an exchange type, so the message is shown
            // and no sellable query goes out.
            if (BondToStockActivity.getExchangeType(activity) == null) {
                activity.showMessage("无此代码交易类别");
                break;
            }
            Map<String, String> holders = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getAccountMap();
            // Without the account map the sellable query is skipped silently. When the map has no
            // entry for the exchange type, the holder code passed on is null.
            if (holders != null) {
                String holderCode = holders.get(BondToStockActivity.getExchangeType(activity));
                RequestHelper.sendSellable(BondToStockActivity.getBondCodeEdit(activity).getText().toString(),
                        BondToStockActivity.getExchangeType(activity), holderCode, "7", BondToStockActivity.getHandler(activity));
            }
            break;
        case 300:
            BondToStockActivity.getSellBuyView(activity).setText(new SellablePacket(data).getEnableAmount());
            break;
        case 407:
            WinnerApplication.getInstance().getServiceManager().getCurrentPage().setStockAccounts(new QueryHolderPacket(data));
            // The submit resumes only when the activity flagged that it was waiting for holder
            // accounts.
            if (BondToStockActivity.isFetchingStock(activity)) {
                activity.submitConversion();
            }
            break;
        case 302:
            activity.showMessage("委托成功！");
            break;
        }
    }
}
