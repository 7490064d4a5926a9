/*
 * Starts a stock exchange lookup when a six-character code is typed on the market order screen.
 * For a first code with no holding yet, hasValidCode must pass; after that, only a code different
 * from the held one triggers a lookup. The 217 reply is handled in MarketBuyStockHandler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.MarketBuyStockActivity;

// 代码监听
public class StockCodeInputWatcher implements WheelTextListener {
	final MarketBuyStockActivity activity;
	
	public StockCodeInputWatcher(MarketBuyStockActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence s) {
		if (s.length() == 6 && 
				((null == MarketBuyStockActivity.getStockHolding(activity) && MarketBuyStockActivity.hasValidCode(activity))
				|| (null != MarketBuyStockActivity.getStockHolding(activity) && !activity.getTitleTextCode().equals(MarketBuyStockActivity.getStockHolding(activity).getCode())))) {
			// An empty StockQuote is created so later replies have a holding to update, and the
			// exchange type stays empty until the reply sets it.
			if (null == MarketBuyStockActivity.getStockHolding(activity)) {
				MarketBuyStockActivity.setStockHolding(activity, new StockQuote());
			}
			final String code = activity.getTitleTextCode();
			MarketBuyStockActivity.setExgType(activity, "");

			RequestHelper.queryStockExchange(activity.handler,4,code);
		}
	}
}
