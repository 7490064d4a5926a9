/*
 * Tab click listener for the trade log screen. Its two tabs open TouZiZuHeActivity and
 * DangQianChiCangActivity through ActivityNavigator, and every other view goes to the shared menu
 * handler.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.DangQianChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.JiaoYiJiLuActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.TouZiZuHeActivity;

public class TradeLogTabClickListener implements View.OnClickListener {


    final JiaoYiJiLuActivity activity;

    public TradeLogTabClickListener(JiaoYiJiLuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Matching is on string resource ids used as view ids, so a tab view with any other id
            // falls through to the menu handler.
            case R.string.mt_touzizuhe:
                ActivityNavigator.openActivity(activity, TouZiZuHeActivity.class);
                break;
            case R.string.mt_dangqianchicang:
                ActivityNavigator.openActivity(activity, DangQianChiCangActivity.class);
                break;
            default:
                // Views not matched above must carry a MenuItem2, or the cast throws.
                MenuItems.handleMenuItem(activity, (MenuItem2) v.getTag());
                break;
        }
    }
}
