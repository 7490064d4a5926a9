/*
 * Turns vertical drags on a list into paging requests through AbstractListActivity.dispatchPaging.
 * The Y of the touch-down, stored with setPageIndex, decides the drag direction. A downward drag
 * pages when the first visible child sits more than 50 px from the top. An upward drag pages once
 * the last item is visible and its row has risen above a recorded reference top. The loading-more
 * flag blocks a second dispatch until the finger lifts, and returning false leaves the event to
 * the list so it still scrolls.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

public class ListTouchListener implements android.view.View.OnTouchListener {
	final AbstractListActivity activity;
	
	public ListTouchListener(AbstractListActivity activity)
	{
		this.activity = activity;
		lastItemTop = -1;
	}
	
	/**
	 * Top of the second-to-last visible child, captured on the first qualifying move; -1 means not
	 * yet captured, and only the constructor sets it back to -1.
	 */
	int lastItemTop;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: 
		AbstractListActivity.setPageIndex(activity, (int)event.getY());
		break;
		case MotionEvent.ACTION_UP:
			if (AbstractListActivity.isLoadingMore(activity)) {
				activity.selectItem(0);
			}
			AbstractListActivity.setLoadingMore(activity, false);
			// A lift above the touch-down point sets hasMore; for example, down at 400 and up at
			// 300 gives true.
			if (event.getY()< AbstractListActivity.getPageIndex(activity)) {
				activity.hasMore = true;
			}else
			{
				activity.hasMore = false;
			}
			
			break;
		case MotionEvent.ACTION_MOVE:

	
			
			ListView listView = activity.getListView();
			int count = listView.getCount();
			int last = listView.getLastVisiblePosition();
			int first = listView.getFirstVisiblePosition();
			int childCount = listView.getChildCount();
			if (event.getY()< AbstractListActivity.getPageIndex(activity)) {
				activity.hasMore = true;
			}else
			{
				activity.hasMore = false;
			}
			// When every item already has a child view, all rows are laid out and no paging is
			// tried.
			if (childCount != count) {
				
				if (lastItemTop==-1) {
					if (null != listView.getChildAt(last- first - 1)) {
						lastItemTop = listView.getChildAt(last- first - 1).getTop();
					}
				}
				if (!activity.hasMore && null != listView.getChildAt(0)
						&& listView.getChildAt(0).getTop() > 50
						&& !AbstractListActivity.isLoadingMore(activity)) {
					AbstractListActivity.setLoadingMore(activity, true);
					AbstractListActivity.dispatchPaging(activity, first, last,
							childCount, count);
				} else if (activity.hasMore && count - 1 == last) {
					if (null != listView.getChildAt(last - first)) {
						if (listView.getChildAt(last - first).getTop() < lastItemTop
								&& !AbstractListActivity.isLoadingMore(activity)) {
							AbstractListActivity.setLoadingMore(activity, true);

							AbstractListActivity.dispatchPaging(activity, first,
									last, childCount, count);

						}
					}
				}
			}
		}
		return false;
	}

}
