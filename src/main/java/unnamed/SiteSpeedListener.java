/*
 * Receives speed measurements for site addresses and stores each result in the site select
 * activity's map, keyed by the address's IP. It then posts the activity's refresh runnable to its
 * handler.
 */
package unnamed;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;
import com.wellebex.winner.application.sites.SiteSelectActivity;

public class SiteSpeedListener implements NetworkMeasureListener
{
    final SiteSelectActivity activity;

    public SiteSpeedListener(SiteSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSpeed(NetworkAddr addr, long speed, boolean bCallTimeoutInfo)
    {
        System.err.println(bCallTimeoutInfo);
        // A timeout stores "--" instead of a speed value.
        if (bCallTimeoutInfo)
        {
            SiteSelectActivity.getSiteNames(activity).put(addr.getIp(), "--");
        }
        else
        {
            SiteSelectActivity.getSiteNames(activity).put(addr.getIp(), String.valueOf(speed));
        }

        SiteSelectActivity.getHandler(activity).post(this.activity.refreshStartRunnable);
    }
}
