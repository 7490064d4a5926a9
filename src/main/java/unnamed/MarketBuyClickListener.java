/*
 * Handles the market order screen's buttons. Two buttons step the quantity field down or up by
 * 100, and tapping the available-amount text copies it into the quantity field. The confirm, all
 * and cancel buttons call the activity's confirmEntrustOf, fillPriceOf and loadStockOf.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.MarketBuyStockActivity;

public class MarketBuyClickListener implements android.view.View.OnClickListener {
	final MarketBuyStockActivity activity;
	
	public MarketBuyClickListener(MarketBuyStockActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String amount;
		Integer amountInt;
		switch (v.getId()) {
		case R.id.ImageButton03:
			// 减少交易的股票数量
			amount = MarketBuyStockActivity.getAmountEt(activity).getText().toString()
					.trim();
			try {
				Integer step = Integer.parseInt(amount);
				amountInt = step;
				amountInt = step.intValue() - 100;
				// The decrement is applied only if the result stays above zero: 300 becomes 200,
				// but 100 would give 0, so the field stays at 100.
				if (amountInt.intValue()> 0) {

					MarketBuyStockActivity.getAmountEt(activity).setText(amountInt + "");
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case R.id.ImageButton04:
			amount = MarketBuyStockActivity.getAmountEt(activity).getText().toString()
					.trim();
			try {
				Integer step = Integer.parseInt(amount);
				amountInt = step;
				// There is no upper check here, so 500 becomes 600.
				amountInt = step.intValue() + 100;
				
				MarketBuyStockActivity.getAmountEt(activity).setText(amountInt + "");
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			break;
		case R.id.sell_buy_tv:
			// The "--" placeholder is never copied into the quantity field; any other text is
			// copied, including an empty one.
			if (!"--".equals(MarketBuyStockActivity.getSellBuyTv(activity).getText())) {
				MarketBuyStockActivity.getAmountEt(activity).setText(MarketBuyStockActivity.getSellBuyTv(activity).getText());

			}
			break;
		case R.id.trade_ok_btn:
			MarketBuyStockActivity.confirmEntrustOf(activity);
			break;
		case R.id.trade_all_btn:
			MarketBuyStockActivity.fillPriceOf(activity);
			break;
		case R.id.trade_cancel_btn:
			MarketBuyStockActivity.loadStockOf(activity);
			break;
		default:
			break;
		}
	}

}
