/*
 * Copies the measured values held in the site select activity's name map into the ping label of
 * each site list row. Rows are matched to map entries by their view tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.sites.SiteSelectActivity;

public class SitePingUpdater implements Runnable
{
    final SiteSelectActivity activity;

    public SitePingUpdater(SiteSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        View row;
        for (int i = 0; i < SiteSelectActivity.getSiteListLayout(activity).getChildCount(); i++)
        {
            row = SiteSelectActivity.getSiteListLayout(activity).getChildAt(i);
            String name = (String)SiteSelectActivity.getSiteNames(activity).get(row.getTag());
            // A row whose tag has no entry in the map keeps its current label.
            if (name != null)
            {
                TextView textView = (TextView)row.findViewById(R.id.site_ping);
                textView.setText(name);
            }
        }
    }
}
