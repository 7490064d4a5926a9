/*
 * Handler that lets the base Handler.handleMessage run first and then passes every message,
 * unfiltered, to the fund activity's onNetworkMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.fund.AbstractFundActivity;

public class FundMessageHandler extends Handler {
    public FundMessageHandler(AbstractFundActivity paramAbstractFundActivity) {
        this.activity = paramAbstractFundActivity;
    }

    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        this.activity.onNetworkMessage(paramMessage);
    }

    final AbstractFundActivity activity;
}
