/*
 * Handles a pick in the second-level dialog that RegionHandler opens. The picked index selects a
 * name from RegionActivity's second-level items, and that name is sent as the
 * "secondary_region_name" extra when RegionDetailListActivity starts.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;
import com.wellebex.winner.application.hsactivity.quote.block.RegionDetailListActivity;

class RegionDialogClickListener implements DialogInterface.OnClickListener {
	
	final RegionHandler handler;
	
	RegionDialogClickListener(RegionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(RegionActivity.getContext(this.handler.activity), RegionDetailListActivity.class);
		intent.putExtra("secondary_region_name", (String) RegionActivity.getSecondItems(this.handler.activity).get(which));
		this.handler.activity.startActivity(intent);
	}
}
