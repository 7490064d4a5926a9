/*
 * Logs out from the password screen. It pops the current page from the service manager, starts
 * HomeConfigActivity and finishes this activity, so back navigation does not return here.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

public class PasswordExitDialogListener implements DialogInterface.OnClickListener {
	final PasswordActivity activity;
	
	public PasswordExitDialogListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 注销
		WinnerApplication.getInstance().getServiceManager().popPage();

		Intent intent = new Intent();

		intent.setClass(activity, HomeConfigActivity.class);
		activity.startActivity(intent);
		activity.finish();
		
	}

}
