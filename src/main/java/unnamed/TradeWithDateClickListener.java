/*
 * The search button calls checkListView. Any other clicked view is taken as a date EditText: it is
 * remembered and dialog 4 is opened. TradeWithDateDateSetListener writes the picked date into that
 * field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

public class TradeWithDateClickListener implements View.OnClickListener {
	final TradeWithDateActivity activity;

	public TradeWithDateClickListener(TradeWithDateActivity dlg) {
		activity = dlg;
	}

	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.search_btn) {
			activity.checkListView();
		} else {
			TradeWithDateActivity.setCurrentDateEt(activity, (EditText) v);
			activity.showDialog(4);
		}
	}
}
