/*
 * Reacts to edits of the fund code field: once the text is exactly six characters long, it wipes
 * the fund company, name, net value text and charge type kept for the previous code, shows a
 * loading dialog and fires four queries for the new code.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.fund.AbstractFundActivity;

import java.util.HashMap;

public class FundCodeWatcher implements WheelTextListener {
    public FundCodeWatcher(AbstractFundActivity paramAbstractFundActivity) {
        this.activity = paramAbstractFundActivity;
    }

    public void onTextChanged(CharSequence paramCharSequence) {
        // Only a length of exactly 6 triggers; shorter or longer text, including a seventh typed
        // character, sends nothing.
        if (paramCharSequence.length() == 6) {
            HashMap localHashMap = new HashMap();
            localHashMap.put("fund_code", paramCharSequence.toString());
            this.activity.fundCompany = null;
            this.activity.fundNameView.setText("");
            this.activity.fundNavView.setText("");
            this.activity.chargeType = null;
            this.activity.showLoadingDialog();
            RequestHelper.queryFundShares(paramCharSequence.toString(), this.activity.handler);
            RequestHelper.sendFundTradeRisk(paramCharSequence.toString(), this.activity.handler);
            // All four replies come back on the activity's handler.
            RequestHelper.queryFundAccounts(this.activity.handler);
            RequestHelper.queryFundInfo(paramCharSequence.toString(), this.activity.handler);
        }
    }

    final AbstractFundActivity activity;
}
