/*
 * Switches the market order screen between buy and sell. Either mode entry sets the buy flag,
 * rebuilds the context menu, and refreshes the mode and title. It also re-queries the tradable
 * amount when a stock holding exists. Other views go to MenuItems.handleMenuItem through their
 * MenuItem2 tag.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.MarketBuyStockActivity;

public class MarketBuyModeClickListener implements View.OnClickListener {
	final MarketBuyStockActivity activity;
	
	public MarketBuyModeClickListener(MarketBuyStockActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.string.mt_ShiMaiRu:
			MarketBuyStockActivity.setBuy(activity, true);
			activity.setupContextMenu(MarketBuyStockActivity.getCodeClickListener(activity));
			MarketBuyStockActivity.refreshModeOf(activity);
			activity.setTitleText(activity.getAppTitle().toString());
			// 重新查一次可买可卖
			if (MarketBuyStockActivity.getStockHolding(activity) != null) {
				MarketBuyStockActivity.submitBuyOf(activity);
			}
			break;
		case R.string.mt_ShiMaiChu:
			MarketBuyStockActivity.setBuy(activity, false);
			activity.setupContextMenu(MarketBuyStockActivity.getCodeClickListener(activity));
			MarketBuyStockActivity.refreshModeOf(activity);

			activity.setTitleText(activity.getAppTitle().toString());
			// 重新查一次可买可卖
			if (MarketBuyStockActivity.getStockHolding(activity) != null) {
				MarketBuyStockActivity.submitBuyOf(activity);
			}
			break;
		default:
			MenuItems.handleMenuItem(activity, (MenuItem2)v.getTag());
			break;
		}
		
	}

}
