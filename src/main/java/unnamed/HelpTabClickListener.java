/*
 * Switches between the help screen's three tabs. Each button maps to a tab index: help1bt is 0,
 * help2bt is 1 and help3bt is 2. A click on a tab other than the selected one shows that tab's
 * panel and hides the other two. It then stores the index through HelpActivity.setSelectedTab and
 * gives that tab's view the selected background, while the other two get the normal one.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.help.HelpActivity;

public class HelpTabClickListener implements View.OnClickListener {
    final HelpActivity activity;

    public HelpTabClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Tab 0 shows customerCenterPanel; clicking the tab that is already selected changes
            // nothing.
            case R.id.help1bt:
                if (HelpActivity.getSelectedTab(activity) != 0) {
                    // INVISIBLE keeps hidden panels in the layout, so they still take up their
                    // space.
                    activity.aboutPanel.setVisibility(View.INVISIBLE);
                    activity.customerCenterPanel.setVisibility(View.VISIBLE);
                    activity.disclaimerPanel.setVisibility(View.INVISIBLE);

                    HelpActivity.setSelectedTab(activity, 0);
                    HelpActivity.getTabViews(activity)[0].setBackgroundResource(R.drawable.newtitlebgselect);
                    HelpActivity.getTabViews(activity)[1].setBackgroundResource(R.drawable.newstitletab);
                    HelpActivity.getTabViews(activity)[2].setBackgroundResource(R.drawable.newstitletab);
                }
                break;
            case R.id.help2bt:
                // Tab 1 shows disclaimerPanel.
                if (HelpActivity.getSelectedTab(activity) != 1) {
                    activity.aboutPanel.setVisibility(View.INVISIBLE);
                    activity.customerCenterPanel.setVisibility(View.INVISIBLE);
                    activity.disclaimerPanel.setVisibility(View.VISIBLE);

                    HelpActivity.setSelectedTab(activity, 1);
                    HelpActivity.getTabViews(activity)[0].setBackgroundResource(R.drawable.newstitletab);
                    HelpActivity.getTabViews(activity)[1].setBackgroundResource(R.drawable.newtitlebgselect);
                    HelpActivity.getTabViews(activity)[2].setBackgroundResource(R.drawable.newstitletab);
                }
                break;
            case R.id.help3bt:
                // Tab 2 shows aboutPanel; in getTabViews, each tab view's array index matches its
                // tab number.
                if (HelpActivity.getSelectedTab(activity) != 2) {
                    activity.aboutPanel.setVisibility(View.VISIBLE);
                    activity.customerCenterPanel.setVisibility(View.INVISIBLE);
                    activity.disclaimerPanel.setVisibility(View.INVISIBLE);

                    HelpActivity.setSelectedTab(activity, 2);
                    HelpActivity.getTabViews(activity)[0].setBackgroundResource(R.drawable.newstitletab);
                    HelpActivity.getTabViews(activity)[1].setBackgroundResource(R.drawable.newstitletab);
                    HelpActivity.getTabViews(activity)[2].setBackgroundResource(R.drawable.newtitlebgselect);
                }
                break;
        }
    }
}
