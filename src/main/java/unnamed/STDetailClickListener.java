/*
 * Routes clicks on the detail screen by view id. The ids are compared with R.string values, so the
 * buttons must carry those ids.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STDetailActivity;

public class STDetailClickListener implements View.OnClickListener {
    final STDetailActivity activity;

    public STDetailClickListener(STDetailActivity dlg) {
	activity = dlg;
    }

    @Override
    public void onClick(View v) {

	switch (v.getId()) {
	case R.string.mt_MaiRu:
	    // Both trade buttons open BuyStockActivity; only the boolean differs.
	    ActivityNavigator.openTradeWithStock(activity, BuyStockActivity.class, null, true);
	    break;
	case R.string.mt_MaiChu:
	    ActivityNavigator.openTradeWithStock(activity, BuyStockActivity.class, null, false);
	    break;
	case R.string.mt_KuaiChe: {
	    activity.showDialog(3);
	}
	    break;
	default: {
	    // Any other view must carry a MenuItem2 as its tag.
	    MenuItem2 menuItem = (MenuItem2) v.getTag();
	    MenuItems.handleMenuItem(activity, menuItem);
	}
	}
    }
}
