package unnamed;

import com.wellebex.winner.application.hsactivity.quote.sort.OuterPlatePaimingActivity;

/**
 * Periodic sort request for OuterPlatePaimingActivity. It reads the current sort state on every
 * run, so order changes apply to the next request.
 */
public class OuterPlateRefreshTask implements Runnable
{
    final OuterPlatePaimingActivity activity;

    public OuterPlateRefreshTask(OuterPlatePaimingActivity paramOuterPlatePaimingActivity)
    {
        this.activity = paramOuterPlatePaimingActivity;
    }

    public void run()
    {
        short s = OuterPlatePaimingActivity.getSortCode(this.activity, OuterPlatePaimingActivity.getSortType(this.activity));
        RequestHelper.sendMacsSort(OuterPlatePaimingActivity.getMarketId(this.activity), OuterPlatePaimingActivity.getOffset(this.activity), OuterPlatePaimingActivity.getLastIndex(this.activity), s, OuterPlatePaimingActivity.getSortOrder(this.activity), OuterPlatePaimingActivity.getSortFieldIds(this.activity), null, this.activity.handler);
    }
}
