/*
 * Background loop that requests a trend for the loaded stock every 60 seconds, until its thread is
 * interrupted, while the activity's loading flag is set.
 */
package unnamed;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

public class BuyStockQuotePoller implements Runnable {

    final BuyStockActivity activity;

    public BuyStockQuotePoller(BuyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                if (BuyStockActivity.getStockItem(activity) != null) {
                    CodeInfo code = BuyStockActivity.getStockItem(activity).getCodeInfo();

                    if (null != code && BuyStockActivity.isLoading(activity))
                        BuyStockActivity.requestTrendFor(activity, code);
                }
                // The first request goes out at once, and the sleep follows each pass.
                Thread.sleep(60 * 1000);
            } catch (InterruptedException e) {
                // Restoring the interrupt flag makes the while condition fail, which ends the
                // loop.
                Thread.currentThread().interrupt();
            }
        }
    }
}
