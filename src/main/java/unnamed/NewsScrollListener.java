/*
 * Loads the next bulletin page when the list comes to rest after an upward finger drag on an
 * ordinary bulletin tab.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.Toast;

class NewsScrollListener implements AbsListView.OnScrollListener {
    final NewsComponent owner;

    NewsScrollListener(NewsComponent owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Pages only on tabs that are neither the stock tab nor the market tab, after an
                // upward drag, and once at least one page has arrived.
                if ((owner.stockTabIndex == -1 || (owner.currentTab != owner.stockTabIndex)) && (owner.newsTabIndex == -1 || (owner.currentTab != owner.newsTabIndex)) && owner.scrollingDown && owner.serialPacket != null) {
                    // A short page marks the end, for example 12 rows when pageSize is 20.
                    if (owner.serialPacket.getRowCount() < owner.pageSize || owner.serialPacket.getRowCount() == 0) {
                        owner.hasMoreData = false;
                    }
                    if (!owner.hasMoreData) {
                        Toast.makeText(owner.activity.getApplicationContext(), "已经是最后一页", Toast.LENGTH_SHORT).show();
                    } else {
                        // Works from the last index: "0" gives requestPage(21), which requests
                        // index "20".
                        owner.requestPage(Integer.parseInt(owner.pageIndex) + owner.pageSize + 1);
                    }
                }
                break;
        }
    }
}
