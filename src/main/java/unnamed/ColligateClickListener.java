/*
 * Turns a tap on any of ColligateActivity's ten order-book rows into a call to
 * ActivityNavigator.openBuyStock. Each case reads the price text shown in its row, converts it
 * with ColligateActivity.parsePrice and passes it along with the activity's current stock info.
 * The five sell rows pass true as the third argument and the five buy rows pass false. The fourth
 * argument is false in every case.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;

public class ColligateClickListener implements View.OnClickListener {

	final ColligateActivity activity;

	public ColligateClickListener(ColligateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// For sell rows the price comes from the matching sellNPriceView, so tapping the sell-5
		// row while it shows 10.52 passes the parsed value of "10.52".
		case R.id.colligatesell5_tr:
			ActivityNavigator.openBuyStock(this.activity, ColligateActivity.getStockInfo(this.activity), true, false, ColligateActivity.parsePrice(this.activity, this.activity.sell5PriceView.getText().toString()));
			break;
		case R.id.colligatesell4_tr:
			ActivityNavigator.openBuyStock(this.activity, ColligateActivity.getStockInfo(this.activity), true, false, ColligateActivity.parsePrice(this.activity, this.activity.sell4PriceView.getText().toString()));
			break;
		case R.id.colligatesell3_tr:
			ActivityNavigator.openBuyStock(this.activity, ColligateActivity.getStockInfo(this.activity), true, false, ColligateActivity.parsePrice(this.activity, this.activity.sell3PriceView.getText().toString()));
			break;
		case R.id.colligatesell2_tr:
			ActivityNavigator.openBuyStock(this.activity, ColligateActivity.getStockInfo(this.activity), true, false, ColligateActivity.parsePrice(this.activity, this.activity.sell2PriceView.getText().toString()));
			break;
		case R.id.colligatesell1_tr:
			ActivityNavigator.openBuyStock(this.activity, ColligateActivity.getStockInfo(this.activity), true, false, ColligateActivity.parsePrice(this.activity, this.activity.sell1PriceView.getText().toString()));
			break;
		// Buy rows make the same call, but with false as the third argument and the price read
		// from the matching buyNPriceView.
		case R.id.colligatebuy1_tr:
			ActivityNavigator.openBuyStock(this.activity, ColligateActivity.getStockInfo(this.activity), false, false, ColligateActivity.parsePrice(this.activity, this.activity.buy1PriceView.getText().toString()));
			break;
		case R.id.colligatebuy2_tr:
			ActivityNavigator.openBuyStock(this.activity, ColligateActivity.getStockInfo(this.activity), false, false, ColligateActivity.parsePrice(this.activity, this.activity.buy2PriceView.getText().toString()));
			break;
		case R.id.colligatebuy3_tr:
			ActivityNavigator.openBuyStock(this.activity, ColligateActivity.getStockInfo(this.activity), false, false, ColligateActivity.parsePrice(this.activity, this.activity.buy3PriceView.getText().toString()));
			break;
		case R.id.colligatebuy4_tr:
			ActivityNavigator.openBuyStock(this.activity, ColligateActivity.getStockInfo(this.activity), false, false, ColligateActivity.parsePrice(this.activity, this.activity.buy4PriceView.getText().toString()));
			break;
		case R.id.colligatebuy5_tr:
			ActivityNavigator.openBuyStock(this.activity, ColligateActivity.getStockInfo(this.activity), false, false, ColligateActivity.parsePrice(this.activity, this.activity.buy5PriceView.getText().toString()));
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}
}
