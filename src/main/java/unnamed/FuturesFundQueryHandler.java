/*
 * Handles fund query answers for the futures fund screen. Errors hide the loading dialog and show
 * the server's text. A function 1508 answer is parsed as a TradeQuery and either reported as
 * having no records or passed to the screen to display.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesZiJinActivity;

public class FuturesFundQueryHandler extends Handler{
    final FuturesZiJinActivity activity;

    public FuturesFundQueryHandler(FuturesZiJinActivity activity) {
		this.activity = activity;
	}
    @Override
	public void handleMessage(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			activity.hideLoadingDialog();
			Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT)
					.show();
		}
		else {
			int functionId = event.getFunctionId();
			byte[] data = event.getMessageBody();
			activity.hideLoadingDialog();
			if (data != null) {
				
					switch (functionId) {
					case 1508:
						TradeQuery query = new TradeQuery(data);
						if (query != null && query.getAnsDataObj() != null) {
							// An answer with zero rows shows a message instead of passing an empty
							// result on.
							if (query.getRowCount() == 0)
	    						activity.showMessage("没有记录!");
							else
								FuturesZiJinActivity.showQueryResult(activity,query);
						}
						break;							
					}
				}
			}
	}
}
