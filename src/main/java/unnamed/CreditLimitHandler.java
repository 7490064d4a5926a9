package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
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
		TradeQuery query = PositionRefreshHandler.answer(activity, msg);
		if (query != null) {
			query.setIndex(0);
			activity.setListAdapter(ViewFactory.createTradeQueryView(activity.getApplicationContext(), query));
		}
	}
}
