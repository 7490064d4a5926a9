/*
 * Confirms logout from the stock trade screen: it pops the current page off the service manager's
 * page stack and then finishes the trade activity, whichever dialog button invoked it.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockTradeActivity;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public LogoutConfirmListener(StockTradeActivity paramStockTradeActivity) {
        this.activity = paramStockTradeActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        WinnerApplication.getInstance().getServiceManager().popPage();
        this.activity.finish();
    }

    final StockTradeActivity activity;
}
