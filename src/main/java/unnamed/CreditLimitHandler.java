package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditLimitActivity;

/**
 * Handler for the credit limit screen. It takes no action on any message.
 */
public class CreditLimitHandler extends Handler {
	final CreditLimitActivity activity;

	public CreditLimitHandler(CreditLimitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
