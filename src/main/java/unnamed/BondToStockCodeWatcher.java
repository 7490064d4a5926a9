package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.BondToStockActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Once six characters have been entered, queries the exchange type of the bond code; the handler
 * then queries its sellable amount.
 */
public class BondToStockCodeWatcher implements WheelTextListener {
	private final BondToStockActivity activity;

	public BondToStockCodeWatcher(BondToStockActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s) {
		if (s.length() == 6) {
			// 焦点跳到买入数量上
			BondToStockActivity.getAmountEdit(activity).requestFocus();
			Map<String, String> params = new HashMap<String, String>();
			params.put("stock_code", BondToStockActivity.getBondCodeEdit(activity).getText()
					.toString());
			// Cleared before the query so a previous code's exchange type is not reused; the
			// sellable query is sent by BondToStockHandler once the exchange type arrives.
			BondToStockActivity.setExchangeType(activity, null);
			RequestHelper.queryStockExchange(BondToStockActivity.getHandler(activity),
					4, s.toString());
		}
	}
}
