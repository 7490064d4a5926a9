/*
 * Handles the home and search buttons of the user settings screen. Home finishes the activity, and
 * search creates or reopens the activity's floating StockKeyboard panel in mode 2.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.setting.UserSetActivity;

public class UserSetClickListener implements View.OnClickListener
{
    final UserSetActivity activity;

    public UserSetClickListener(UserSetActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        default:
            break;
        case R.id.home_button:
            this.activity.finish();
            break;
        case R.id.search_button:
            // The first search click builds the panel in mode 2. Later clicks set mode 2 again and
            // show the panel only when it is hidden, so a panel already showing is left as it is.
            if (this.activity.floatingPanel == null) {
                this.activity.floatingPanel = new StockKeyboard(activity, 2);
                this.activity.floatingPanel.showFull();
                return;
            }
            if (!this.activity.floatingPanel.isShowing()) {
                this.activity.floatingPanel.setMode(2);
                this.activity.floatingPanel.showFull();
                return;
            }
        }
    }
}
