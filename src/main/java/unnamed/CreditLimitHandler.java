package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditLimitActivity;

/**
 * Handler for the credit limit screen: shows the answer's first row as a list of titled values.
 */
public class CreditLimitHandler extends Handler {
	final CreditLimitActivity activity;

	public CreditLimitHandler(CreditLimitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		activity.hideLoadingDialog();
		if (event.getReturnCode() != 0) {
			Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
		} else if (event.getMessageBody() != null) {
			TradeQuery query = new TradeQuery(event.getMessageBody());
			query.setIndex(0);
			activity.setListAdapter(ViewFactory.createTradeQueryView(activity.getApplicationContext(), query));
		}
	}
}
