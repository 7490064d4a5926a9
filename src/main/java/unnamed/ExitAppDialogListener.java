/*
 * Dialog button that ends the app: it dismisses the dialog, finishes the activity, then kills its
 * own process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;

public class ExitAppDialogListener implements DialogInterface.OnClickListener {

	final WinnerApplication application;
	final Activity activity;
	
	public ExitAppDialogListener(WinnerApplication application,Activity activity) {
		this.application = application;
		this.activity = activity;
	}

	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		
		// finish only schedules teardown; killProcess ends the process at once, so later lifecycle
		// callbacks may not run.
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
