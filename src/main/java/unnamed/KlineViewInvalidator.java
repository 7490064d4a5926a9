/*
 * Runnable that invalidates the K-line view when run, so a redraw can be scheduled through a
 * Handler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;

public class KlineViewInvalidator implements Runnable {
    final KlineView view;

    public KlineViewInvalidator(KlineView klineView) {
        this.view = klineView;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
