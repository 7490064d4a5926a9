package unnamed;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.BondToStockActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Once six characters have been entered, queries the exchange type and then the sellable amount
 * for the bond code.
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
			// Cleared before the query so a previous code's exchange type is not reused.
			BondToStockActivity.setExchangeType(activity, "");
			RequestHelper.queryStockExchange(BondToStockActivity.getHandler(activity),
					4, s.toString());
			if(BondToStockActivity.getExchangeType(activity)==null){
				activity.showMessage("无此代码交易类别");
				return;
			}
			// The holder account is looked up by exchange type. Without a holder map, no sellable
			// query is sent.
			Map<String, String> holders = WinnerApplication.getInstance()
					.getServiceManager().getCurrentPage().getAccountMap();
			if (holders != null) {
				String holderCode = holders.get(BondToStockActivity.getExchangeType(activity));
				RequestHelper.sendSellable(BondToStockActivity.getBondCodeEdit(activity)
						.getText().toString(), BondToStockActivity.getExchangeType(activity),
						holderCode, "7",
						BondToStockActivity.getHandler(activity));

			}

		}
	}
}
