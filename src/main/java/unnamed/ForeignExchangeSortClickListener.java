/*
 * Toggles the sort direction of ForeignExchangePaimingActivity on each click and re-applies it,
 * marking the activity busy first.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.sort.ForeignExchangePaimingActivity;

public class ForeignExchangeSortClickListener implements View.OnClickListener {
    final ForeignExchangePaimingActivity activity;

    public ForeignExchangeSortClickListener(ForeignExchangePaimingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ForeignExchangePaimingActivity.setBusy(activity, true);
        // 切换排序方向
        if (ForeignExchangePaimingActivity.getSortOrder(activity) == 1) {
            ForeignExchangePaimingActivity.setSortOrder(activity, (byte) 0);
        } else {
            ForeignExchangePaimingActivity.setSortOrder(activity, (byte) 1);
        }
        ForeignExchangePaimingActivity.applySortOrder(activity, ForeignExchangePaimingActivity.getSortOrder(activity));
    }
}
