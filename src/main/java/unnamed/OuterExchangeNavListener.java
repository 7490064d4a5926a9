/*
 * Pages the OuterExchangeActivity list: the next button requests the current page plus one and the
 * previous button the current page minus one, so page 3 gives 4 or 2.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.outerexchange.OuterExchangeActivity;

public class OuterExchangeNavListener implements View.OnClickListener {
    final OuterExchangeActivity activity;

    public OuterExchangeNavListener(OuterExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This listener does no range check on the page number it passes.
        if (v.getId() == R.id.nav_next_btn) { // 下一页

            OuterExchangeActivity.requestPageOf(
                    activity,
                    OuterExchangeActivity.getCurrentPage(activity) + 1);

        } else if (v.getId() == R.id.nav_pre_btn) { // 上一页

            OuterExchangeActivity.requestPageOf(
                    activity,
                    OuterExchangeActivity.getCurrentPage(activity) - 1);
        }
    }
}
