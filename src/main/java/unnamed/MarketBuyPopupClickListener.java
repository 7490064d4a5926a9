/*
 * Shows the holdings dialog from the cached TradeQuery, or requests a quote first when nothing is
 * cached. MarketBuyStockHandler then caches the 403 reply whose event id matches the quote request
 * and shows the dialog.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.MarketBuyStockActivity;

public class MarketBuyPopupClickListener implements View.OnClickListener {
	final MarketBuyStockActivity activity;
	
	public MarketBuyPopupClickListener(MarketBuyStockActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (MarketBuyStockActivity.getTradeQuery(activity) == null) {
			MarketBuyStockActivity.requestQuoteOf(activity);
		} else {
			activity.showHoldingDialog(MarketBuyStockActivity.getTradeQuery(activity));
		}
	}

}
