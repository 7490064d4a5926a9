/*
 * Handles every button on the site select screen by comparing the clicked view's id with the
 * activity's buttons. The speed button starts a measurement. OK reads the checked tab and the
 * checked site row, saves the site type, the address and the show checkbox state as settings, then
 * finishes or restarts. Cancel either closes the screen or asks the application for its exit
 * dialog. Any other view is treated as a tab toggle that switches the listed site type.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.sites.SiteSelectActivity;

import java.util.List;

public class SiteSelectClickListener implements View.OnClickListener
{
    final SiteSelectActivity activity;

    public SiteSelectClickListener(SiteSelectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == SiteSelectActivity.getVelocimetryButton(activity).getId()) {
            SiteSelectActivity.triggerSpeedMeasure(activity);
        } else if (v.getId() == SiteSelectActivity.getOkButton(activity).getId()) {
            String text = null;
            // type stays 0 when no tab is checked or when the checked tab's tag is neither site_ct
            // (1) nor site_un (2).
            int type = 0;
            for (int i = 0; i < SiteSelectActivity.getTabsLayout(activity).getChildCount(); i++)
            {
                if (((ToggleButton)SiteSelectActivity.getTabsLayout(activity).getChildAt(i)).isChecked())
                {
                    text = ((ToggleButton)SiteSelectActivity.getTabsLayout(activity).getChildAt(i)).getTag().toString();
                    if (text.equals("site_ct"))
                    {
                        type = 1;
                    }
                    else if (text.equals("site_un"))
                    {
                        type = 2;
                    }
                    break;
                }
            }

            String result = null;
            for (int i = 0; i < SiteSelectActivity.getSiteListLayout(activity).getChildCount(); i++)
            {
                RadioButton radioBtn = (RadioButton)SiteSelectActivity.getSiteListLayout(activity).getChildAt(i).findViewById(R.id.site_radiobtn);
                if (radioBtn.isChecked())
                {
                    // The checked row's index i picks the address from the list for the current
                    // type, so row order must match that list's order.
                    NetworkAddr networkAddr = (NetworkAddr) ((List) SiteSelectActivity.getSiteMap(activity).get(SiteSelectActivity.getCurrentType(activity))).get(i);
                    if (networkAddr != null)
                    {
                        // If building the address fails, result stays null and is reported below
                        // just like having no row checked.
                        try
                        {
                            result = networkAddr.getCompleteAddr();
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    break;
                }
            }

            // Nothing is saved unless an address was found; instead the user gets a short toast
            // and the screen stays open.
            if (result == null)
            {
                Toast.makeText(activity, "请选择一个地址.", Toast.LENGTH_SHORT).show();
                return;
            }

            activity.saveSetting("site_type", String.valueOf(type));
            activity.saveSetting("site_current", result);
            activity.saveSetting("site_select_show", String.valueOf(SiteSelectActivity.getShowCheckBox(activity).isChecked()));

            SiteSelectActivity.callFinishOrRestart(activity);
        }
        else if (v.getId() == SiteSelectActivity.getCancelButton(activity).getId())
        {
            // If a source activity is set, cancel just closes this screen; otherwise the
            // application's exit dialog is shown.
            if (SiteSelectActivity.getFromActivity(activity) != null)
            {
                activity.finish();
            }
            else
            {
                ((WinnerApplication)activity.getApplication()).showExitDialog(activity);
            }
        }
        else
        {
            ToggleButton btn;
            for (int i = 0; i < SiteSelectActivity.getTabsLayout(activity).getChildCount(); i++)
            {
                btn = (ToggleButton)SiteSelectActivity.getTabsLayout(activity).getChildAt(i);
                // Only the clicked toggle ends up checked, which keeps the tabs exclusive.
                if (btn != v)
                {
                    btn.setChecked(false);
                }
                else
                {
                    btn.setChecked(true);
                }

                String type = v.getTag().toString();
                // The list is reloaded only when the clicked tab's tag differs from the current
                // type, so clicking the active tab changes nothing.
                if (!type.equals(SiteSelectActivity.getCurrentType(activity)))
                {
                    SiteSelectActivity.setCurrentType(activity, type);
                    SiteSelectActivity.callRefreshSiteList(activity);
                }
            }
        }
    }
}
