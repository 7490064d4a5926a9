/*
 * Finishes the F10 activity on click, but only when the clicked dialog is the same object as the
 * activity's dialogBuilder.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.info.F10Activity;

//确认退出
public class F10ExitClickListener implements DialogInterface.OnClickListener {
	final F10Activity activity;

	public F10ExitClickListener(F10Activity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This compares references, so any other dialog that uses this listener is ignored.
		if (dialog == activity.dialogBuilder)
			activity.finish();
	}
}
