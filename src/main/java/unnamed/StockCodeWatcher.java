/*
 * Looks up the exchange for a stock code typed on the DanBWD screen once the code has six
 * characters.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

public class StockCodeWatcher implements WheelTextListener {
    final DanBWDActivity activity;

    public StockCodeWatcher(DanBWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s) {
		if (s.length() == 6 && (DanBWDActivity.getStockInfo(activity)== null || !DanBWDActivity
				.getStockInfo(activity).getStockCode().equals(s))) {
			// The exchange type is cleared before the query so the previous stock's value is not
			// kept while the answer is pending. Example: "60051" sends nothing, while "600519"
			// sends a query unless it equals the loaded stock's code.
			DanBWDActivity.setExchangeType(activity,"");
			RequestHelper.queryStockExchange(
					DanBWDActivity.getHandler(activity),
					4, s.toString());
		}
    }

}
