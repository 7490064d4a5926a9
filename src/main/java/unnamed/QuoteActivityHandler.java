/*
 * Passes every message straight to the base Handler, so messages sent to QuoteActivity's handler
 * cause no work of their own.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.other.QuoteActivity;

public class QuoteActivityHandler extends Handler {

	final QuoteActivity activity;

	public QuoteActivityHandler(QuoteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
