/*
 * A dialog button listener for the futures trade screen that does nothing when pressed, so
 * choosing that button runs no futures trade code.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;

public class FuturesTradeCancelListener implements DialogInterface.OnClickListener {
    final FuturesTradeActivity activity;

    public FuturesTradeCancelListener(FuturesTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
