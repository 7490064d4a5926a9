/*
 * Reports which list rows are on screen to the positions activity whenever scrolling comes to
 * rest.
 */
package unnamed;

import android.widget.AbsListView;

import com.wellebex.winner.application.hsactivity.trade.stock.DangQianChiCangActivity;

public class PositionScrollListener implements AbsListView.OnScrollListener {

    final DangQianChiCangActivity activity;

    public PositionScrollListener(DangQianChiCangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Positions are read only at idle, so a fling reports once when it stops rather
                // than on every frame. Both ends are visible positions, inclusive.
                int start = view.getFirstVisiblePosition();
                int end = view.getLastVisiblePosition();
                DangQianChiCangActivity.setRange(activity, start, end);
                break;
            default:
                break;
        }
    }

}
