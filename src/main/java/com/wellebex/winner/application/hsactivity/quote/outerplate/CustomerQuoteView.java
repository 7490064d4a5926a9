/*
 * Shows one global stock index as a list row. The constructor inflates the row layout, looks up
 * its views and installs a focus listener bound to this view. setData positions the shared packet
 * on the row and fills in the name, code, unsigned change amount and percent, and the value. It
 * then colours the change area by the sign of the change amount. Because the minus sign is
 * stripped from the text, the background colour is the only thing that shows the direction of the
 * change.
 */
package com.wellebex.winner.application.hsactivity.quote.outerplate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.info.InfoGlobalStockIndexQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

import unnamed.CustomerQuoteFocusListener;

public class CustomerQuoteView extends DataSetTableView {

	private static boolean initialized;
	private TextView codeView;
	private TextView priceView;
	private TextView upDownPercentView;
	private TextView nameView;
	private TextView amountView;
	private TextView upDownAmountView;
	private LinearLayout upDownLayout;
	/**
	 * Kept so that setData can load drawables from the resources.
	 */
	private Context context;
	private static int codeColumn = -1;
	private static int nameColumn = -1;
	private static int priceColumn = -1;
	private static int amountColumn = -1;
	private static int upDownColumn = -1;

	public CustomerQuoteView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.quote_outerplate_list_item, this, true);
		codeView = (TextView) findViewById(R.id.stock_code);
		nameView = (TextView) findViewById(R.id.stock_name);
		priceView = (TextView) findViewById(R.id.current_price);
		amountView = (TextView) findViewById(R.id.total_amount);
		upDownAmountView = (TextView) findViewById(R.id.up_down_amount);
		upDownPercentView = (TextView) findViewById(R.id.up_down_persent);
		upDownLayout = (LinearLayout) findViewById(R.id.up_down_layout);
		// Field initializers run before the rest of the constructor body, so focusListener is
		// already set at this point.
		setOnFocusChangeListener(focusListener);
	}

	OnFocusChangeListener focusListener = new CustomerQuoteFocusListener(this);

	/**
	 * Gives outside code access to the name view, for example from the focus listener.
	 */
	public static TextView getNameView(CustomerQuoteView view) {
		return view.nameView;
	}

	public void setUpDownBackground(Drawable paramDrawable) {
		upDownLayout.setBackgroundDrawable(paramDrawable);
	}

	@Override
	public void setData(TablePacket packet, int rowIndex) {
		super.setData(packet, rowIndex);
		InfoGlobalStockIndexQuery stockPacket = (InfoGlobalStockIndexQuery) packet;
		// Rows whose index is greater than the row count are skipped, and their views keep the
		// text they already had.
		if (rowIndex <= stockPacket.getRowCount()) {
			stockPacket.setIndex(rowIndex);
			nameView.setText(stockPacket.getName());
			codeView.setText(stockPacket.getCode());
			setUpDownPercent(stockPacket.getEnPriceGrowth());
			setUpDownAmount(stockPacket.getEnPriceUp());
			priceView.setText(stockPacket.getEnMarketValue());
			Resources localResources = context.getResources();

			// The colour comes from the raw change amount. For example, "-1.25" gets green_minus,
			// "0.00" or "--" gets gray_btn, and "0.80" gets red_plus.
			if (stockPacket.getEnPriceUp().startsWith("-")) {
				setUpDownBackground(localResources
						.getDrawable(R.drawable.green_minus));
			} else if (stockPacket.getEnPriceUp().equals("0.00")
					|| stockPacket.getEnPriceUp().equals("--")) {
				setUpDownBackground(localResources
						.getDrawable(R.drawable.gray_btn));
			} else {
				setUpDownBackground(localResources
						.getDrawable(R.drawable.red_plus));
			}
		}
	}

	/**
	 * Strips one leading minus sign, so "-3.40" is shown as "3.40". Values without a leading minus
	 * are shown unchanged, and a null value throws NullPointerException.
	 */
	public void setUpDownAmount(String paramString) {
		if (paramString.startsWith("-"))
			paramString = paramString.substring(1);
		upDownAmountView.setText(paramString);
	}

	public void setUpDownPercent(String paramString) {
		if (paramString.startsWith("-"))
			paramString = paramString.substring(1);
		upDownPercentView.setText(paramString);
	}
}
