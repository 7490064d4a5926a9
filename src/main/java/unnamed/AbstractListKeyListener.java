/*
 * Turns D-pad up and down presses on an AbstractListActivity's list into page changes. Up on the
 * first row either shows the edge toast or works out an earlier page start and calls
 * onPageReloaded. Down on the last row either shows the edge toast or works out the next start and
 * calls onPageLoaded. hasMore is set before each case and passed to showEdgeToast, so it tells
 * which edge was reached.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

public class AbstractListKeyListener implements View.OnKeyListener {
	final AbstractListActivity activity;

	private int childCount;

	private int itemCount;

	private int selectedPosition;

	public AbstractListKeyListener(AbstractListActivity act) {
		activity = act;
		childCount = 0;
		itemCount = 0;
		selectedPosition = 0;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
		// A held key repeats with a nonzero count, and the up event is skipped below, so each
		// press steps at most one page.
		if (event.getRepeatCount() != 0) {
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			return false;
		}
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:// '\023'
		{
			childCount = activity.getListView().getChildCount();
			selectedPosition = activity.getListView().getSelectedItemPosition();
			activity.hasMore = false;
			if (selectedPosition == 0) {
				if (activity.currentPageStart == 0) {
					activity.showEdgeToast(activity.hasMore);
				} else {
					// For example, a page starting at 20 with pageLimit 10 gives 10.
					AbstractListActivity.setNextPageStart(activity, (short) (activity.currentPageStart - activity.pageLimit));
					if (AbstractListActivity.getNextPageStart(activity) < 0) {
						AbstractListActivity.setNextPageStart(activity, (short) 0);
					} else {
						activity.onPageReloaded(AbstractListActivity.getNextPageStart(activity), childCount);
					}
				}
			}
		}

			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:// '\024'
		{

			childCount = activity.getListView().getChildCount();
			itemCount = activity.getListView().getCount();
			activity.hasMore = true;
			selectedPosition = activity.getListView().getSelectedItemPosition();
			if (selectedPosition == itemCount - 1) {
				// Start 0 with 10 rows against a header count of 10 is the end, so the toast shows
				// and true consumes the key; with a count of 25 the next start is 10.
				if (activity.currentPageStart + itemCount == activity.getHeaderCount()) {
					activity.showEdgeToast(activity.hasMore);
					return true;
				}
				AbstractListActivity.setNextPageStart(activity, (short) (activity.currentPageStart + itemCount));
				activity.onPageLoaded(AbstractListActivity.getNextPageStart(activity), childCount);
			}
		}
			break;
		default:
			return flag;
		}
		// Returning false lets the ListView still handle the key itself.
		return flag;
	}

}
