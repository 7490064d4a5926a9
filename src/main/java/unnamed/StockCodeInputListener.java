/*
 * Watches the stock code typed on the XianQuanHaiQuanActivity screen. Once six characters are
 * entered, it asks for the code's exchange through the activity's handler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianQuanHaiQuanActivity;

public class StockCodeInputListener implements WheelTextListener {

	final XianQuanHaiQuanActivity activity;

	public StockCodeInputListener(XianQuanHaiQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s) {
		// query only once a full six-digit code differs from the current stock
		if (s.length() == 6 && (XianQuanHaiQuanActivity.getStockInfo(activity) == null || !XianQuanHaiQuanActivity.getStockInfo(activity).getStockCode().equals(s))) {
			// The exchange type is emptied before the request, so the previous stock's value is
			// not kept while the answer is pending.
			XianQuanHaiQuanActivity.setExchangeType(activity, "");
			RequestHelper.queryStockExchange(XianQuanHaiQuanActivity.getHandler(activity), 4, s.toString());
		}
	}
}
