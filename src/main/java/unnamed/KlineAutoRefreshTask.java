/*
 * Step of a long press on the K-line view that moves the cursor to the pressed x, then reposts the
 * view's long-press task 200 ms later until the long press ends.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;

public class KlineAutoRefreshTask implements Runnable {

    final KlineView view;

    public KlineAutoRefreshTask(KlineView klineView) {
        this.view = klineView;
    }

    @Override
    public void run() {
        KlineView.moveCursorTo(view, KlineView.getLongPressX(view));
        if (!KlineView.isLongPressEnded(view))
            KlineView.getRefreshHandler(view).postDelayed(KlineView.getLongPressTask(view), 200L);
    }
}
