/*
 * Pages through the branch list when scrolling stops at either end. At the top it loads the
 * previous page and at the bottom the next one; on the first or last page it only shows a message.
 */
package unnamed;

import android.widget.AbsListView;

import com.wellebex.winner.application.hsactivity.other.BusinessPartmentInfoActivity;

public class BusinessPartmentScrollListener implements AbsListView.OnScrollListener {
	final BusinessPartmentInfoActivity activity;

	public BusinessPartmentScrollListener(BusinessPartmentInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {//滚动状态为闲置
			// Only the branch level, state 2, is paged; the area and city levels ignore scrolling.
			if (BusinessPartmentInfoActivity.getStateField(activity) == 2) {
				// This top check comes first, so when a list is short enough to show both ends, it
				// can only go backward.
				if (BusinessPartmentInfoActivity.getListViewField(activity).getFirstVisiblePosition() == 0) {
					// Pages start at 1, so page 1 has no previous page and no request is made.
					if (BusinessPartmentInfoActivity.getPageNumField(activity) == 1) {
						activity.showMessage("已到第一页！");
					} else {
						// The loading flag is set before the request: false for a backward load,
						// true for a forward one.
						BusinessPartmentInfoActivity.setLoadingField(activity, false);
						BusinessPartmentInfoActivity.callLoadBranchPage(activity, BusinessPartmentInfoActivity.getPageNumField(activity) - 1);
					}
				} else if (BusinessPartmentInfoActivity.getListViewField(activity).getLastVisiblePosition() == (BusinessPartmentInfoActivity.getListViewField(
						activity).getCount() - 1)) {
					// The selected index serves as the last page number. With a selected index of
					// 3, page 3 stops here and page 2 loads page 3.
					if (BusinessPartmentInfoActivity.getPageNumField(activity) == BusinessPartmentInfoActivity.getSelectedIndexField(activity)) {
						activity.showMessage("已到最后一页！");
					} else {
						BusinessPartmentInfoActivity.setLoadingField(activity, true);
						BusinessPartmentInfoActivity.callLoadBranchPage(activity, BusinessPartmentInfoActivity.getPageNumField(activity) + 1);
					}
				}
			}
		}
	}

	/**
	 * Only idle state changes matter, so the per-frame scroll callback does nothing.
	 */
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
	}
}
