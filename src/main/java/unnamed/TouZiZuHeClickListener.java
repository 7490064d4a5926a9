/*
 * Opens the trade record or holdings screen for a portfolio, or hands other clicks to the menu.
 * TouZiZuHeHandler sets the static selectedIndex to the reply's row count. A value of -1 blocks
 * both screens with a message about rights, and 0 blocks them with a message that there is no
 * data.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.DangQianChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.JiaoYiJiLuActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.TouZiZuHeActivity;

public class TouZiZuHeClickListener implements View.OnClickListener {
    final TouZiZuHeActivity activity;

    public TouZiZuHeClickListener(TouZiZuHeActivity dlg) {
	activity = dlg;
    }

    @Override
    public void onClick(View v) {
	// Only the two record buttons are guarded; menu items always go through.
	if (v.getId() == R.string.mt_jiaoyijilu
		|| v.getId() == R.string.mt_dangqianchicang) {
	    // 权限不足提示
	    if (TouZiZuHeActivity.selectedIndex == -1) {
		activity.showMessage("对不起，您没有查看投资组合权限!");
		return;
	    } else if (TouZiZuHeActivity.selectedIndex == 0) {
		// 该组数据为空，提示窗口
		activity.showMessage("当前没有投资组合信息！");
		return;
	    }
	}

	switch (v.getId()) {

	case R.string.mt_jiaoyijilu: {
	    ActivityNavigator.openActivity(activity, JiaoYiJiLuActivity.class);
	    break;
	}

	case R.string.mt_dangqianchicang: {
	    ActivityNavigator.openActivity(activity, DangQianChiCangActivity.class);
	    break;
	}

	default: {
	    // Any other view must carry a MenuItem2 as its tag.
	    MenuItem2 menuItem = (MenuItem2) v.getTag();
	    MenuItems.handleMenuItem(activity, menuItem);
	}
	}
    }
}
