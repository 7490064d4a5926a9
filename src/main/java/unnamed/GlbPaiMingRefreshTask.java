/*
 * Re-sends the activity's current sort query when run, e.g. from a timer or a posted callback. The
 * activity's sort type is first mapped to a sort code. That code goes with market id, offset, last
 * index, order and field ids to RequestHelper.sendMacsSort, and the reply goes to the activity's
 * handler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.sort.GlbPaiMingActivity;

public class GlbPaiMingRefreshTask implements Runnable
{
    final GlbPaiMingActivity activity;

    public GlbPaiMingRefreshTask(GlbPaiMingActivity paramGlbPaiMingActivity)
    {
        this.activity = paramGlbPaiMingActivity;
    }

    public void run()
    {
        short s = GlbPaiMingActivity.getSortCode(this.activity, GlbPaiMingActivity.getSortType(this.activity));
        RequestHelper.sendMacsSort(GlbPaiMingActivity.getMarketId(this.activity), GlbPaiMingActivity.getOffset(this.activity), GlbPaiMingActivity.getLastIndex(this.activity), s, GlbPaiMingActivity.getSortOrder(this.activity), GlbPaiMingActivity.getSortFieldIds(this.activity), null, this.activity.handler);
    }
}
