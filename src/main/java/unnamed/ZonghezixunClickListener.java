/*
 * Info button handler for the Zonghezixun screen. While more buttons remain, it shows the next
 * page of them. Otherwise it opens the service list for the tapped button and closes this screen.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.info.ZixunButton;
import com.wellebex.winner.application.hsactivity.info.ZonghezixunActivity;

public class ZonghezixunClickListener implements View.OnClickListener {
	final ZonghezixunActivity activity;


	public ZonghezixunClickListener(ZonghezixunActivity activity) {
		this.activity = activity;
		
	}
	
	
	@Override
	public void onClick(View v) {
		ZixunButton zb = (ZixunButton) v;
		// The tapped button's data is used only when there is no next page.
		if (ZonghezixunActivity.hasMore(activity)) { 
			ZonghezixunActivity.showButtons(activity, ZonghezixunActivity.nextPage(activity));

		}else {
			// The key is stored first, then read back and passed as the source name that the
			// InfoSerials home button checks.
			ZonghezixunActivity.setCurrentKey(activity, "ZonghezixunActivity");
			String serialNo = zb.getServiceNo();

			ActivityNavigator.openInfoSerials(activity, serialNo, zb.getText(), ZonghezixunActivity.getCurrentKey(activity));
			activity.finish();
		}
	}
}
