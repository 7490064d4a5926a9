package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTAgreementQuotesQueryActivity;

/**
 * Handler that passes messages to the base class without handling any of them.
 */
public class TMTAgreementQuotesQueryHandler extends Handler {
    final TMTAgreementQuotesQueryActivity activity;

    public TMTAgreementQuotesQueryHandler(TMTAgreementQuotesQueryActivity dlg) {
	activity = dlg;
    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);
    }
}
