/*
 * Switches STMoneyActivity between the money types selected by the mt_RenMinBi, mt_MeiYuan and
 * mt_GangBi buttons, as types 0, 1 and 2, and hands other clicks to the menu.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;

public class STMoneyClickListener implements View.OnClickListener {
	final STMoneyActivity activity;

	public STMoneyClickListener(STMoneyActivity dlg) {
		activity = dlg;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.string.mt_RenMinBi:
			STMoneyActivity.changeType(activity, 0);
			break;
		case R.string.mt_MeiYuan:
			STMoneyActivity.changeType(activity, 1);
			break;
		case R.string.mt_GangBi:
			STMoneyActivity.changeType(activity, 2);
			break;
		default: {
			// Any other view must carry a MenuItem2 as its tag.
			MenuItem2 menuItem=(MenuItem2) v.getTag();
			MenuItems.handleMenuItem(activity, menuItem);
		}
		}
	}
}
