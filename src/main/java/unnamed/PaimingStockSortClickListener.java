/*
 * Flips the sort order when the attached view is clicked and reloads the list in the new order.
 * The refresh flag is set before the flip, and the reload reads the order back from the activity.
 * An order of 1 becomes 0, and any other value becomes 1.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;

public class PaimingStockSortClickListener
  implements View.OnClickListener
{
  final PaimingStockActivity activity;

  public PaimingStockSortClickListener(PaimingStockActivity paramPaimingStockActivity)
  {
    this.activity = paramPaimingStockActivity;
  }

  public void onClick(View paramView)
  {
    PaimingStockActivity.setNeedRefresh(this.activity, true);
    byte b;
    if (PaimingStockActivity.getSortOrder(this.activity) == 1)
      b = 0;
    else
      b = 1;
    PaimingStockActivity.setSortOrder(this.activity, b);
    PaimingStockActivity.reloadWithOrderFor(this.activity, PaimingStockActivity.getSortOrder(this.activity));
  }
}
