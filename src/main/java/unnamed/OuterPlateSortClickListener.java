/*
 * Flips the sort direction when the attached view is clicked and reloads the list with the new
 * order. Load-more is switched back on before the reload, so a list that had stopped paging can
 * page again in the other order.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.sort.OuterPlatePaimingActivity;

public class OuterPlateSortClickListener implements View.OnClickListener
{
    final OuterPlatePaimingActivity activity;

    public OuterPlateSortClickListener(OuterPlatePaimingActivity paramOuterPlatePaimingActivity)
    {
        this.activity = paramOuterPlatePaimingActivity;
    }

    public void onClick(View paramView)
    {
        OuterPlatePaimingActivity.setLoadMoreEnabled(this.activity, true);
        // An order of 1 becomes 0 and any other value becomes 1.
        if (OuterPlatePaimingActivity.getSortOrder(this.activity) == 1)
            OuterPlatePaimingActivity.setSortOrder(this.activity, (byte)0);
        else
            OuterPlatePaimingActivity.setSortOrder(this.activity, (byte)1);
        // The order is read back after setting, so the reload uses the value just stored.
        OuterPlatePaimingActivity.reloadSortOrder(this.activity, OuterPlatePaimingActivity.getSortOrder(this.activity));
    }
}
