/*
 * Re-sends the activity's current sort query when run. The activity's sort kind is first converted
 * to a sort code. That code goes with market type, begin index, query count, order and sort field
 * bytes to RequestHelper.sendMacsSort, and the reply goes to the activity's quoteHandler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.sort.OuterPlatePaimingActivity;

public class OuterPlateRefreshTask implements Runnable
{
    final OuterPlatePaimingActivity activity;

    public OuterPlateRefreshTask(OuterPlatePaimingActivity paramOuterPlatePaimingActivity)
    {
        this.activity = paramOuterPlatePaimingActivity;
    }

    public void run()
    {
        short s = OuterPlatePaimingActivity.convertSortKind(this.activity, OuterPlatePaimingActivity.getSortKind(this.activity));
        RequestHelper.sendMacsSort(OuterPlatePaimingActivity.getMarketType(this.activity), OuterPlatePaimingActivity.getBeginIndex(this.activity), OuterPlatePaimingActivity.getQueryCount(this.activity), s, OuterPlatePaimingActivity.getSortOrder(this.activity), OuterPlatePaimingActivity.getSortFieldBytes(this.activity), null, this.activity.quoteHandler);
    }
}
