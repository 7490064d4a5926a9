/*
 * Applies the visible row range to the trade-record list only when scrolling comes to rest,
 * because onScroll does nothing and every other scroll state is ignored.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.wellebex.winner.application.hsactivity.trade.stock.JiaoYiJiLuActivity;

public class JiaoYiJiLuScrollListener implements OnScrollListener {
	final JiaoYiJiLuActivity activity;
	
	public JiaoYiJiLuScrollListener(JiaoYiJiLuActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Both values are adapter positions; with rows 10 through 17 on screen, start is 10
			// and end is 17.
			int start = view.getFirstVisiblePosition();
			int end = view.getLastVisiblePosition();
			JiaoYiJiLuActivity.applyRangeFor(activity,start,end);
			break;
		default:
			break;
		}
		
	}

}
