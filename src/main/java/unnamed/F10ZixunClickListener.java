/*
 * Opens the service list for the tapped info button on the F10 screen, then closes F10.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.info.F10Activity;
import com.wellebex.winner.application.hsactivity.info.ZixunButton;

public class F10ZixunClickListener implements View.OnClickListener {
	final F10Activity activity;

	public F10ZixunClickListener(F10Activity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		// The clicked view must be a ZixunButton; its service number and label are passed on.
		ZixunButton zb = (ZixunButton) v;
		// This source name is set first and passed on; the InfoSerials home button compares it
		// with "F10Activity" to reopen F10.
		F10Activity.setFromActivity(activity, "F10Activity");
		String serialNo = zb.getServiceNo();
		ActivityNavigator.openInfoSerials(activity, serialNo, zb.getText(), F10Activity.getFromActivity(activity), F10Activity.getStockOf(activity).getCode(), F10Activity.getStockOf(activity));
		// Finishing removes F10 from the back stack.
		activity.finish();
	}
}
