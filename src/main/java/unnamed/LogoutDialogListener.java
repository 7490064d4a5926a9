/*
 * On confirming logout, pops the current page from the application's service manager and then
 * finishes the futures trade activity, whatever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;

public class LogoutDialogListener implements DialogInterface.OnClickListener {
    final FuturesTradeActivity activity;

    public LogoutDialogListener(FuturesTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
		WinnerApplication application = WinnerApplication.getInstance();
		application.getServiceManager().popPage();		
		activity.finish();
    }

}
