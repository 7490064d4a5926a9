/*
 * On a click on the sort control of the GlbPaiMingActivity ranking screen, turns loading more back
 * on, flips the sort order and passes the new order to applySortOrder. An order of 1 becomes 0,
 * and any other value becomes 1.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.sort.GlbPaiMingActivity;

public class GlbPaiMingSortClickListener implements View.OnClickListener {

	final GlbPaiMingActivity activity;

	public GlbPaiMingSortClickListener(GlbPaiMingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Loading more is re-enabled first, because a short page under the old order may have
		// turned it off.
		GlbPaiMingActivity.setLoadMoreEnabled(activity, true);
		if (GlbPaiMingActivity.getSortOrder(activity) == 1) {
			GlbPaiMingActivity.setSortOrder(activity, (byte) 0);
		} else {
			GlbPaiMingActivity.setSortOrder(activity, (byte) 1);
		}
		GlbPaiMingActivity.applySortOrder(activity, GlbPaiMingActivity.getSortOrder(activity));
	}

}
