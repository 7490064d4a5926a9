/*
 * Click listener for an F10 screen dialog. Its onClick does nothing, and it holds the activity
 * without using it.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.info.F10Activity;

public class F10CancelClickListener implements DialogInterface.OnClickListener {
	final F10Activity activity;

	public F10CancelClickListener(F10Activity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
