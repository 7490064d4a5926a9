/*
 * Handles the shared home and search buttons for any AbstractActivity. Home either reloads the
 * current screen or closes it, depending on the activity's type. Search creates the activity's
 * StockKeyboard on first use and reuses it afterwards.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BuyStockActivity;

public class ActivityClickListener implements View.OnClickListener {

	final AbstractActivity activity;

	public ActivityClickListener(AbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.home_button:
			// These three screens reload their data when home is tapped, and every other activity
			// is finished.
			if (this.activity instanceof HomeConfigActivity ||
			this.activity instanceof PhoneNumLoginActivity || 
			this.activity instanceof BuyStockActivity) {
				this.activity.onRefreshData();
			} else {
				this.activity.finish();
			}
			break;
		case R.id.search_button:
			// The keyboard is stored on the activity, so later taps reuse it. A keyboard that is
			// already showing is left alone.
			if (this.activity.keyboard == null) {
				this.activity.keyboard = new StockKeyboard(this.activity, 2);
				this.activity.keyboard.showFull();
			} else if (this.activity.keyboard.isShowing() == false) {
				this.activity.keyboard.setMode(2);
				this.activity.keyboard.showFull();
			}
			break;
		default:
			break;
		}
	}
}
