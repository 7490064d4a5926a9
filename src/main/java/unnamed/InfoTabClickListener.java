/*
 * Switches the news component between its three tabs when a tab view is clicked. It gives the
 * clicked tab the selected background and the other two the plain one, stores the new index in the
 * owner's currentTab, and shows the progress popup and the new tab's content only when the
 * selection really changed.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;

class InfoTabClickListener implements View.OnClickListener {
    final NewsComponent owner;
    /**
     * Set only when a click moves the selection and reset after the reload, so a click on the tab
     * that is already selected does nothing.
     */
    boolean changed;

    InfoTabClickListener(NewsComponent owner) {
        this.owner = owner;
        changed = false;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.info1bt:
                if (owner.currentTab != 0) {
                    changed = true;
                    owner.tabViews[0].setBackgroundResource(owner.theme.selTabLeft);
                    owner.tabViews[1].setBackgroundResource(owner.theme.tabCenter);
                    owner.tabViews[2].setBackgroundResource(owner.theme.tabRight);
                    owner.currentTab = 0;
                }
                break;
            case R.id.info2bt:
                if (owner.currentTab != 1) {
                    changed = true;
                    owner.tabViews[0].setBackgroundResource(owner.theme.tabLeft);
                    owner.tabViews[1].setBackgroundResource(owner.theme.selTabCenter);
                    owner.tabViews[2].setBackgroundResource(owner.theme.tabRight);
                    owner.currentTab = 1;
                }
                break;
            case R.id.info3bt:
                if (owner.currentTab != 2) {
                    changed = true;
                    owner.tabViews[0].setBackgroundResource(owner.theme.tabLeft);
                    owner.tabViews[1].setBackgroundResource(owner.theme.tabCenter);
                    owner.tabViews[2].setBackgroundResource(owner.theme.selTabRight);
                    owner.currentTab = 2;
                }
                break;
        }
        // Keeps the selection inside the info table when it has fewer rows than there are tab
        // views. For example, with a two-row table a click on the third view gives index 2, which
        // becomes 1, the row whose label that view shows.
        if (owner.currentTab >= owner.infoTable.length) {
            owner.currentTab = owner.infoTable.length - 1;
        }
        if (changed) {
            owner.showProgress();
            owner.showCurrentTab();
            changed = false;
        }
    }
}
