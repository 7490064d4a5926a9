/*
 * Applies a pick from the stock dropdown. The chosen row's radio button becomes the only checked
 * one, its code is written into the code field, and the dropdown dialog closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.items.STXialaView;
import com.wellebex.winner.application.hsactivity.trade.stock.MarketBuyStockActivity;

public class MarketBuyDropdownItemListener implements AdapterView.OnItemClickListener {
	final MarketBuyStockActivity activity;
	
	public MarketBuyDropdownItemListener(MarketBuyStockActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Each row view must be an STXialaView, or this cast throws.
		STXialaView xiala = (STXialaView) view;
		String code = xiala.getStockCodeView().getText().toString();
		// The previous selection is unchecked first, so only one row shows as selected across
		// picks.
		if (MarketBuyStockActivity.getRadioButton(activity) != null) {
			MarketBuyStockActivity.getRadioButton(activity).setChecked(false);
		}
		xiala.getRadioButton().setChecked(true);
		activity.setRadioButton(xiala.getRadioButton());
		MarketBuyStockActivity.getCodeNameEt(activity).setText(code);
		activity.dialog.dismiss();
	
	}

}
