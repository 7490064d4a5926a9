/*
 * Switches tabs on the phone-number login screen. Clicking a new tab marks it selected, clears the
 * selected state of the other tabs, and replaces the content area with the view stored in the
 * tab's tag.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;

import java.util.ArrayList;

public class PhoneNumTabClickListener implements View.OnClickListener {
    final PhoneNumLoginActivity activity;

    public PhoneNumTabClickListener(PhoneNumLoginActivity pnla) {
        activity = pnla;
    }

    @Override
    public void onClick(View view) {
        // Clicking the already selected tab does nothing, so its content view is not re-added.
        if (PhoneNumLoginActivity.getSelectedView(activity) == view) {
            return;
        }
        PhoneNumLoginActivity.setSelectedView(activity, view);
        // With one tab or none, the selected states are left as they are.
        if (PhoneNumLoginActivity.getTabViews(activity).size() > 1) {
            for (TextView tv : (ArrayList<TextView>) PhoneNumLoginActivity
                    .getTabViews(activity)) {
                tv.setSelected(false);
            }

            // Set after the loop has cleared every tab, so exactly one tab ends up selected.
            PhoneNumLoginActivity.getSelectedView(activity).setSelected(true);
        }
        // each tab carries its content view as tag
        View contentview = (View) view.getTag();
        // Clearing first keeps exactly one content view in the layout.
        PhoneNumLoginActivity.getContentLayout(activity).removeAllViews();
        // The content view is sized to wrap its content in both directions.
        PhoneNumLoginActivity.getContentLayout(activity).addView(contentview,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
