/*
 * Sends a quick order from one of four buttons. Each button passes the screen's buy-one or
 * sell-one price view and a direction code to submitOrder. Ids ending in _buy_btn pass "1", ids
 * ending in _sell_btn pass "2", and any other id does nothing.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesKuaiSuWeiTuoActivity;

public class KuaiSuNoopClickListener implements View.OnClickListener
{

	final FuturesKuaiSuWeiTuoActivity activity;
	
	public KuaiSuNoopClickListener(FuturesKuaiSuWeiTuoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) 
	{
		// Each button opens at the price its label names: the buy-one or the sell-one price.
		switch (view.getId()) {
		case R.id.buyprice_buy_btn:
			FuturesKuaiSuWeiTuoActivity.submitOrder(activity, FuturesKuaiSuWeiTuoActivity.getBuy1PriceView(activity), "1");
			break;
		case R.id.sellprice_buy_btn:
			FuturesKuaiSuWeiTuoActivity.submitOrder(activity, FuturesKuaiSuWeiTuoActivity.getSell1PriceView(activity), "1");
			break;
		case R.id.buyprice_sell_btn:
			FuturesKuaiSuWeiTuoActivity.submitOrder(activity, FuturesKuaiSuWeiTuoActivity.getBuy1PriceView(activity), "2");
			break;
		case R.id.sellprice_sell_btn:
			FuturesKuaiSuWeiTuoActivity.submitOrder(activity, FuturesKuaiSuWeiTuoActivity.getSell1PriceView(activity), "2");
			break;
		default:
			break;
		}
	}

}
