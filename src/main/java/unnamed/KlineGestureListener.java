/*
 * Turns gestures on the K-line view into changes of the view's shared selectedIndex, startIndex
 * and indicator type, then calls refresh. A vertical fling maps to an up or down key move, and a
 * scroll selects a candle or pages the window by one at the chart edges. A show-press selects the
 * candle under the finger, and a tap in the indicator area cycles through five indicator types. A
 * long press starts the repeating cursor task.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;

public class KlineGestureListener implements GestureDetector.OnGestureListener {

    final KlineView view;

    public KlineGestureListener(KlineView klineView) {
        this.view = klineView;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Returning true from onDown lets GestureDetector go on to report scroll, fling and tap
        // events for this touch.
        return true;
    }

    /**
     * 快速滑动
     */
    @Override
    public boolean onFling(MotionEvent event1,
                           MotionEvent event2, float velocityX,
                           float velocityY) {
        // Only mostly vertical flings are consumed; a mostly horizontal one returns false.
        boolean handled = false;
        // 快速滑动
        if (Math.abs(velocityY) > Math.abs(velocityX)) {
            // 上下滑动
            if (velocityY > 0) {
                // 向下滑动
                KlineView.handleKeyMove(view, KeyEvent.KEYCODE_DPAD_DOWN);
            } else {
                // 向上滑动
                KlineView.handleKeyMove(view, KeyEvent.KEYCODE_DPAD_UP);
            }
            handled = true;
        }
        return handled;
    }

    /**
     * 长按
     */
    @Override
    public void onLongPress(MotionEvent event) {
        float x = event.getX();
        // startLongPress stores x before the task is posted, because the task reads it back
        // through getLongPressX.
        KlineView.startLongPress(view, x);
        KlineView.getRefreshHandler(view).post(KlineView.getLongPressTask(view));
    }

    /**
     * 手指滑动
     */
    @Override
    public boolean onScroll(MotionEvent event1,
                            MotionEvent event2, float distanceX,
                            float distanceY) {
        boolean handled = false;

        // Without K-line data the scroll is not consumed and nothing is redrawn.
        if (KlineView.getKlineData(view) != null) {
            float x = event2.getX();
            if ((x >= KlineView.getChartLeft(view)) && (x <= KlineView.getChartLeft(view) + KlineView.getChartWidth(view))) {
                // Maps x onto 241 slots across the chart width; the next block replaces this value
                // whenever x is also left of the chart end minus 2.
                view.selectedIndex = (int) ((x - KlineView.getChartLeft(view)) * 241.0F / KlineView.getChartWidth(view));
            }
            if ((x >= KlineView.getChartLeft(view))
                    && (x < KlineView.getChartLeft(view) + KlineView.getChartWidth(view)
                        - 2.0F)) {
                // Gives the 1-based candle under the finger, where each candle takes candleWidth
                // plus 1, e.g. chart left 10, candleWidth 4 and x 32 give 22/5 + 1 = 5.4,
                // truncated to 5.
                view.selectedIndex = (int) ((x - KlineView.getChartLeft(view)) / (view.candleWidth + 1) + 1.0F);
            } else if (x < KlineView.getChartLeft(view)) {
                // Dragging left of the chart moves the window back one candle, never below 0.
                if (view.startIndex > 0) {
                    view.startIndex -= 1;
                } else {
                    view.startIndex = 0;
                }
            } else if (view.startIndex + KlineView.getVisibleCount(view) < KlineView.getKlineData(view).getDataSize() - 1) {
                // Dragging at or past the chart end moves the window forward one candle while
                // startIndex plus the visible count is still below dataSize - 1.
                view.startIndex += 1;
            }
            // Clamp the selection to at most dataSize, and when the window runs past the data end,
            // so that startIndex + selectedIndex equals dataSize, e.g. size 100, start 90 and
            // selected 15 give 10.
            if (view.selectedIndex > KlineView.getKlineData(view).getDataSize()) {
                view.selectedIndex = KlineView.getKlineData(view).getDataSize();
            }
            if ((view.selectedIndex + view.startIndex > KlineView.getKlineData(view).getDataSize())
                    && (KlineView.getKlineData(view).getDataSize() > view.startIndex)) {
                view.selectedIndex = (KlineView.getKlineData(view).getDataSize() - view.startIndex);
            }
            view.refresh();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onShowPress(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Presses inside the indicator area are left to onSingleTapUp and neither move the
        // selection nor refresh.
        if ((x > KlineView.getIndexAreaLeft(view))
                && (x < KlineView.getIndexAreaLeft(view) + KlineView.getIndexAreaWidth(view))
                && (y > KlineView.getIndexAreaTop(view))
                && (y < KlineView.getIndexAreaTop(view) + KlineView.getIndexAreaHeight(view))) {
            return;
        }
        // Same candle mapping and clamping as onScroll, but without paging the window.
        if ((KlineView.getKlineData(view) != null)
                && (x > KlineView.getChartLeft(view))
                && (x < KlineView.getChartLeft(view) + KlineView.getChartWidth(view))) {
            view.selectedIndex = (int) ((x - KlineView.getChartLeft(view)) / (view.candleWidth + 1) + 1.0F);
            if (view.selectedIndex > KlineView.getKlineData(view).getDataSize()) {
                view.selectedIndex = KlineView.getKlineData(view).getDataSize();
            }
            if ((view.selectedIndex + view.startIndex > KlineView.getKlineData(view).getDataSize())
                    && (KlineView.getKlineData(view).getDataSize() > view.startIndex)) {
                view.selectedIndex = (KlineView.getKlineData(view).getDataSize() - view.startIndex);
            }
        }

        // refresh runs even with no data or a press outside the chart.
        view.refresh();
    }

    /**
     * 手指抬起
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        boolean handled = false;
        float x = event.getX();
        float y = event.getY();
        // 点在技术指标
        if ((x > KlineView.getIndexAreaLeft(view))
                && (x < KlineView.getIndexAreaLeft(view) + KlineView.getIndexAreaWidth(view))
                && (y > KlineView.getIndexAreaTop(view))
                && (y < KlineView.getIndexAreaTop(view) + KlineView.getIndexAreaHeight(view))) {
            // The indicator type cycles through 0 to 4 and wraps, e.g. 4 becomes 0.
            view.setIndexType((KlineView.getIndexType(view) + 1) % 5);
            view.refresh();
            handled = true;
        }
        return handled;
    }
}
