/*
 * Forwards each click on the views it is set on to the fund activity's onViewClick, which receives
 * the clicked view and does any branching on it.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.fund.AbstractFundActivity;

public class FundActionClickListener implements View.OnClickListener {
    public FundActionClickListener(AbstractFundActivity paramAbstractFundActivity) {
        this.activity = paramAbstractFundActivity;
    }

    public void onClick(View paramView) {
        this.activity.onViewClick(paramView);
    }

    final AbstractFundActivity activity;
}
