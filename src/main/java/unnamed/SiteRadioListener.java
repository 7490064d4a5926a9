/*
 * Makes the site list act as a single-choice group: a click checks the radio button inside the
 * clicked view and unchecks every other row's radio button.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.sites.SiteSelectActivity;

public class SiteRadioListener implements View.OnClickListener
{
    final SiteSelectActivity activity;

    public SiteRadioListener(SiteSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        RadioButton curRadioBtn = (RadioButton) v.findViewById(R.id.site_radiobtn);
        for (int i = 0; i < SiteSelectActivity.getSiteListLayout(activity).getChildCount(); i++)
        {
            RadioButton radioBtn = (RadioButton)SiteSelectActivity.getSiteListLayout(activity).getChildAt(i).findViewById(R.id.site_radiobtn);
            // The selection is applied as soon as the match is found inside the loop. At that
            // moment, rows after the match still hold their old checked state.
            if (radioBtn.equals(curRadioBtn))
            {
                radioBtn.setChecked(true);
                SiteSelectActivity.callApplySelectedSite(activity);
            }
            else
            {
                radioBtn.setChecked(false);
            }
        }
    }
}
