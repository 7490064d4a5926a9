/*
 * Receives futures account query answers for the futures trade screen. A nonzero return code hides
 * the loading dialog and shows the error text. A successful function 1500 answer with a body is
 * parsed into a FutsAccountQuery and set on the service manager's current page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsAccountQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;

public class FuturesAccountHandler extends Handler {
    final FuturesTradeActivity activity;

    public FuturesAccountHandler(FuturesTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		INetworkEvent event = (INetworkEvent) msg.obj;

		if (event.getReturnCode() != 0) {
			activity.hideLoadingDialog();
			Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();;
		}
		else {
			int functionId = event.getFunctionId();
			byte[] data = event.getMessageBody();
			// Hidden on this path too, so the dialog closes even when the body is null or the
			// function id is not 1500.
			activity.hideLoadingDialog();
			if (data != null) {
				switch (functionId) {
				
				case 1500:
					FutsAccountQuery accountQuery = new FutsAccountQuery(data);
					if (accountQuery != null && accountQuery.getAnsDataObj() != null) {
						WinnerApplication.getInstance().getServiceManager()
								.getCurrentPage()
								.setFuturesAccounts(accountQuery);
					}
					break;
				}
			}
		}
    }

}
