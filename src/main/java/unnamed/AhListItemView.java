/*
 * One row of the paired-stock list. It inflates its layout into itself and copies a
 * StockPairItem's prices, colours, ratio text and codes into six text views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;

public class AhListItemView extends LinearLayout {

	/**
	 * These are looked up once in the constructor, so bind can run again on a recycled row without
	 * searching the view tree.
	 */
	private TextView stockA, stockB, stockH, premium, stockACode, stockHCode;

	public AhListItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.quote_hk_ah_list_item, this, true);

		stockA = (TextView) findViewById(R.id.stock_name);
		stockB = (TextView) findViewById(R.id.stock_a_price);
		stockH = (TextView) findViewById(R.id.stock_h_price);
		premium = (TextView) findViewById(R.id.stock_yijia);
		stockACode = (TextView) findViewById(R.id.stock_a_code);
		stockHCode = (TextView) findViewById(R.id.stock_h_code);

	}

	/**
	 * Expects an item whose update has already run, so getStockA and getStockH are non-null. The
	 * name column comes from getCodeA, which returns the A quote's name.
	 */
	public void bind(StockPairItem stockModel) {
		stockA.setText(stockModel.getCodeA());

		stockB.setText(stockModel.getStockA().formatPrice());
		stockB.setTextColor(stockModel.getColorA());

		stockH.setText(stockModel.getStockH().formatPrice());
		stockH.setTextColor(stockModel.getColorH());

		premium.setText(stockModel.getRatioText());
		premium.setTextColor(stockModel.getRatioColor());

		stockACode.setText(stockModel.getStockA().getCode());
		stockHCode.setText(stockModel.getStockH().getCode());
	}

}
