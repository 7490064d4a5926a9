/*
 * Tab click listener for the positions screen. Two tabs open TouZiZuHeActivity and
 * JiaoYiJiLuActivity through ActivityNavigator. Any other view goes to the shared menu handler
 * with the MenuItem2 stored in its tag.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.DangQianChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.JiaoYiJiLuActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.TouZiZuHeActivity;

public class PositionTabClickListener implements View.OnClickListener {

    final DangQianChiCangActivity activity;

    public PositionTabClickListener(DangQianChiCangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The ids matched are string resource ids, so a tab view must carry one of them to be
            // routed here instead of to the menu handler.
            case R.string.mt_touzizuhe:
                ActivityNavigator.openActivity(activity, TouZiZuHeActivity.class);
                break;
            case R.string.mt_jiaoyijilu:
                ActivityNavigator.openActivity(activity, JiaoYiJiLuActivity.class);
                break;
            default:
                // Needs a MenuItem2 on the view; there is no break here, but this is the last
                // case.
                MenuItems.handleMenuItem(activity, (MenuItem2) v.getTag());
        }
    }

}
