package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTAgreementQuotesQueryActivity;

/**
 * Shows the agreement quote reply (or its error) as the screen's list.
 */
public class TMTAgreementQuotesQueryHandler extends Handler {
    final TMTAgreementQuotesQueryActivity activity;

    public TMTAgreementQuotesQueryHandler(TMTAgreementQuotesQueryActivity dlg) {
	activity = dlg;
    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);
	TMTEntrustQueryHandler.showList(activity, msg);
    }
}
