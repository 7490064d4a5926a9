/*
 * Triggers paging on a list activity when the user drags against an end of the list. When a touch
 * scroll starts, it records the screen y of a watched row: the last visible child while the
 * activity reports more data, otherwise the first child. When the scroll goes idle or flings, it
 * measures the same row again. An unchanged y at position 0 with no more data, or at the last item
 * with more data, calls dispatchPaging, guarded by the activity's loading-more flag.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

public class ScrollLoadListener implements AbsListView.OnScrollListener {
	/**
	 * Position snapshot from the latest scroll-state change. It is handed to dispatchPaging
	 * unchanged.
	 */
	private int firstVisible = 0;
	private int visibleCount = 0;
	private int lastVisible = 0;
	private int totalCount = 0;
	/**
	 * Screen y of the watched row when touch scrolling began. Idle and fling compare against it to
	 * detect a drag that left the row in place.
	 */
	private int edgeY;
	final AbstractListActivity activity;

	public ScrollLoadListener(AbstractListActivity activity) {
		this.activity = activity;
		this.firstVisible = 0;
		this.visibleCount = 0;
		this.lastVisible = 0;
		this.totalCount = 0;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int[] last = new int[2];
		View v = view.getChildAt(firstVisibleItem + visibleItemCount - 1);
		if (v != null)
			v.getLocationInWindow(last);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int[] first = null;// 首个或末个可见view的屏幕位置
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			this.firstVisible = view.getFirstVisiblePosition();
			this.lastVisible = view.getLastVisiblePosition();
			this.visibleCount = view.getChildCount();
			this.totalCount = view.getCount();
			first = new int[2];
			if (this.activity.hasMore) {
				if (view != null && view.getChildAt(this.visibleCount - 1) != null)
					view.getChildAt(this.visibleCount - 1).getLocationOnScreen(
							first);
			} else {
				if (view != null && view.getChildAt(0) != null)
					view.getChildAt(0).getLocationOnScreen(first);
			}
			if (first[1] == edgeY) {
				// Top case: with no more data, the watched row is child 0. For example, if the
				// touch start recorded y=180 and idle reads 180 with firstVisible 0, paging is
				// dispatched.
				if (this.firstVisible == 0 && !this.activity.hasMore) {
					// The flag is set before dispatching, so later scroll events cannot start
					// another page while it stays set.
					if (!AbstractListActivity.isLoadingMore(this.activity)) {
						AbstractListActivity.setLoadingMore(this.activity, true);
						AbstractListActivity.dispatchPaging(this.activity,
								this.firstVisible, this.lastVisible,
								this.visibleCount, this.totalCount);
					}
				} else if (this.lastVisible == this.totalCount - 1
						&& this.activity.hasMore) {
					// Bottom case: with more data, the last adapter item must be visible. For
					// example, 40 items need lastVisible 39 and an unchanged y for the last child.
					if (!AbstractListActivity.isLoadingMore(this.activity)) {
						AbstractListActivity.setLoadingMore(this.activity, true);
						AbstractListActivity.dispatchPaging(this.activity,
								this.firstVisible, this.lastVisible,
								this.visibleCount, this.totalCount);
					}
				}
			}

			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// 获取当前可见位置
			this.firstVisible = view.getFirstVisiblePosition();
			this.lastVisible = view.getLastVisiblePosition();
			this.visibleCount = view.getChildCount();
			this.totalCount = view.getCount();
			// Starting at Integer.MAX_VALUE means that, when no child is found, edgeY cannot match
			// the 0 that idle and fling read when they also find none.
			first = new int[] { Integer.MAX_VALUE, Integer.MAX_VALUE };
			try {
				if (this.activity.hasMore && this.visibleCount >= 1) {
					if (view != null && view.getChildAt(this.visibleCount - 1) != null)
						view.getChildAt(this.visibleCount - 1).getLocationOnScreen(first);
				} else {
					if (view != null && view.getChildAt(0) != null)
						view.getChildAt(0).getLocationOnScreen(first);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			edgeY = first[1];
			break;
		// Runs the same edge test as the idle case, here when a fling begins.
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// 获取当前可见位置
			this.firstVisible = view.getFirstVisiblePosition();
			this.lastVisible = view.getLastVisiblePosition();
			this.visibleCount = view.getChildCount();
			this.totalCount = view.getCount();
			first = new int[2];
			if (this.activity.hasMore) {
				if (view != null && view.getChildAt(this.visibleCount - 1) != null)
					view.getChildAt(this.visibleCount - 1).getLocationOnScreen(
							first);
			} else {
				if (view != null && view.getChildAt(0) != null)
					view.getChildAt(0).getLocationOnScreen(first);
			}
			if (first[1] == edgeY) {
				if (this.firstVisible == 0 && !this.activity.hasMore) {
					if (!AbstractListActivity.isLoadingMore(this.activity)) {
						AbstractListActivity.setLoadingMore(this.activity, true);
						AbstractListActivity.dispatchPaging(this.activity,
								this.firstVisible, this.lastVisible,
								this.visibleCount, this.totalCount);
					}
				} else if (this.lastVisible == this.totalCount - 1
						&& this.activity.hasMore) {
					if (!AbstractListActivity.isLoadingMore(this.activity)) {
						AbstractListActivity.setLoadingMore(this.activity, true);
						AbstractListActivity.dispatchPaging(this.activity,
								this.firstVisible, this.lastVisible,
								this.visibleCount, this.totalCount);
					}
				}
			}
			break;

		default:
			break;
		}
	}

}
