/*
 * Shows one forex quote as a list row. The constructor inflates the row layout into this view and
 * looks up five text views. setData then points the shared InfoForexQuery packet at the requested
 * row and copies its base currency, local currency and newest price into those views.
 */
package com.wellebex.winner.application.hsactivity.quote.outerexchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.info.InfoForexQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

public class CusOuterExchView extends DataSetTableView {

	private static boolean initialized;
	private TextView basenameTv;
	private TextView basecodeTv;
	private TextView localcodeTv;
	private TextView localnameTv;
	private TextView rateTv;
	private static int codeColumn = -1;
	private static int nameColumn = -1;
	private static int priceColumn = -1;
	private static int incAmountColumn = -1;
	private static int incPercentColumn = -1;

	public CusOuterExchView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot set to true, the inflated children are added under this view, so the
		// findViewById calls below can find them.
		inflater.inflate(R.layout.quote_outerexchange_list_item, this, true);
		basenameTv = (TextView) findViewById(R.id.basenameTv);
		basecodeTv = (TextView) findViewById(R.id.basecodeTv);
		localcodeTv = (TextView) findViewById(R.id.tvlocalcode);
		localnameTv = (TextView) findViewById(R.id.tvlocalname);
		rateTv = (TextView) findViewById(R.id.rateTv);
	}

	@Override
	public void setData(TablePacket packet, int rowIndex) {
		super.setData(packet, rowIndex);
		// Only InfoForexQuery packets work here; any other TablePacket makes this cast throw
		// ClassCastException.
		InfoForexQuery stockPacket = (InfoForexQuery) packet;
		// The adapter passes the same packet to every row, so the packet's cursor is moved to
		// rowIndex before any getter reads from it.
		stockPacket.setIndex(rowIndex);
		basenameTv.setText(stockPacket.getBaseCurrencyName());
		basecodeTv.setText(stockPacket.getBaseCurrency());
		localnameTv.setText(stockPacket.getLocalCurrencyName());
		localcodeTv.setText(stockPacket.getLocalCurrency());
		rateTv.setText(stockPacket.getNewPrice());
	}
}
