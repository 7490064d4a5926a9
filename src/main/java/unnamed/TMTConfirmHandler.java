package unnamed;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTConfirmBuySellActivity;

/**
 * 三板交易确认处理Handler
 *
 */
public class TMTConfirmHandler extends Handler {

    final TMTConfirmBuySellActivity activity;

    /**
     * Uses the default Handler constructor and overrides nothing, so messages get base Handler
     * behaviour.
     */
    public TMTConfirmHandler(TMTConfirmBuySellActivity activity) {
        super();
        this.activity = activity;
    }

}
