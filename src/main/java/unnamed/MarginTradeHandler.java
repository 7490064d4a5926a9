/*
 * Handles network replies for the margin trade screen. Each message carries an INetworkEvent. An
 * error is shown as a toast, and a successful 407 or 415 reply is parsed into a QueryHolderPacket
 * or QueryUserInfo and stored on the service manager's current page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;

public class MarginTradeHandler extends Handler {
	final MarginTradeActivity activity;

	public MarginTradeHandler(MarginTradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be an INetworkEvent; any other object makes this cast throw.
		INetworkEvent event = (INetworkEvent) msg.obj;
		// A nonzero return code hides the loading dialog and shows the error text.
		if (event.getReturnCode() != 0) {
			activity.hideLoadingDialog();
			Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
		} else {
			int function = event.getFunctionId();
			byte[] buffer = event.getMessageBody();

			// The loading dialog is hidden on success too, before the body is parsed.
			activity.hideLoadingDialog();

			// A null body skips parsing, and so does any function id other than 407 and 415.
			if (buffer != null) {
				switch (function) {
				case 407:
					QueryHolderPacket packet = new QueryHolderPacket(buffer);
					if (packet != null && packet.getAnsDataObj() != null) {
						// 存下来
						WinnerApplication.getInstance().getServiceManager().getCurrentPage().setStockAccounts(packet);
					}
					break;
				case 415:
					// 用户信息查询
					QueryUserInfo userinfo = new QueryUserInfo(buffer);
					if (userinfo != null && userinfo.getAnsDataObj() != null) {
						// 存下来
						WinnerApplication.getInstance().getServiceManager().getCurrentPage().setUserInfo(userinfo);
					}
					break;
				default:
					break;
				}
			}
		}
	}
}
