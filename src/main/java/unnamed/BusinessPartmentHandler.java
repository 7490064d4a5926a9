package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.other.BusinessPartmentInfoActivity;

/**
 * Every message, whatever its content, only hides the loading dialog.
 */
public class BusinessPartmentHandler extends Handler {
	final BusinessPartmentInfoActivity activity;

	public BusinessPartmentHandler(BusinessPartmentInfoActivity orig) {
		super();
		activity = orig;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.hideLoadingDialog();
	}
}
