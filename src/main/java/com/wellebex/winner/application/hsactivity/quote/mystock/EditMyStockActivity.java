/*
 * Shows the stock codes returned by getMyStocks for editing in a draggable ListViewInterceptor.
 * reloadMyStocks splits each '-'-separated entry, keeps the part after the first '-' as the row
 * name, and requests quote fields for the same codes through queryHandler. loadMyStockList then
 * builds the adapter over names and binds it to the list. Static accessors expose the adapter,
 * names, checked states and drag list to helper code, and dragListener receives the reorder events
 * from the list.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.EditMyStockAdapter;
import unnamed.EditMyStockHandler;
import unnamed.EditMyStockMoveListener;
import unnamed.OnItemMoveListener;
import unnamed.RequestHelper;
import unnamed.StockItemViewHolder;

/**
 *
 * 进入自选股后的cm菜单编辑内容
 */
public class EditMyStockActivity extends AbstractActivity {

	private ListViewInterceptor dragListView;

	private Map<String, Boolean> checkedStates = new HashMap();
	private EditMyStockAdapter adapter = null;

	private ArrayList<String> names = new ArrayList();

	private Handler queryHandler = new EditMyStockHandler(this);

	// 将listView拖动之后发生的事情传回来
	private OnItemMoveListener dragListener = new EditMyStockMoveListener(this);

	public static EditMyStockAdapter setAdapter(EditMyStockActivity activity,
			EditMyStockAdapter adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static ArrayList getNames(EditMyStockActivity activity) {
		return activity.names;
	}

	public static ArrayList setNames(EditMyStockActivity activity,
			ArrayList names) {
		activity.names = names;
		return names;
	}

	public static ArrayList convertCodes(EditMyStockActivity activity,
			String[] codes) {
		return activity.toCodeInfos(codes);
	}

	/**
	 * Keeps only entries with a '-' after the first character. The part before it is parsed as an
	 * int and narrowed to short, and the next part becomes the code: "4-XYZ" gives CodeInfo("XYZ",
	 * 4). A non-numeric prefix throws NumberFormatException, and for "4-A-B" only "A" is kept
	 * here, while reloadMyStocks names the row "A-B".
	 */
	private ArrayList<CodeInfo> toCodeInfos(String[] codes) {
		ArrayList<CodeInfo> infos = new ArrayList<CodeInfo>();
		for (String code : codes)
			if ((code != null) && (code.indexOf('-') > 0)) {
				String[] sp = code.split("-");
				short i = Integer.valueOf(sp[0]).shortValue();
				infos.add(new CodeInfo(sp[1], i));
			}
		return infos;
	}

	public static void bindRow(EditMyStockActivity activity,
			StockItemViewHolder holder, int rowIndex) {
		activity.setRowText(holder, rowIndex);
	}

	private void setRowText(StockItemViewHolder holder, int rowIndex) {
		// A row index past the end of names leaves that row's label as it was.
		if (rowIndex < this.names.size()) {
			TextView nameView = holder.label;
			nameView.setText((CharSequence) this.names.get(rowIndex));
		}
	}

	public static EditMyStockAdapter getAdapter(EditMyStockActivity activity) {
		return activity.adapter;
	}

	public static ListViewInterceptor getDragListView(
			EditMyStockActivity activity) {
		return activity.dragListView;
	}

	public static Map getCheckedStates(EditMyStockActivity activity) {
		return activity.checkedStates;
	}

	private void loadMyStockList() {
		// reloadMyStocks must run first so the adapter is built over the filled names list.
		reloadMyStocks();
		adapter = new EditMyStockAdapter(this, this.names);
		this.dragListView.setAdapter(this.adapter);
	}

	@Override
	public void initContent(Bundle bundle) {
		setContentView(R.layout.quote_mystock_edit);
		dragListView = ((ListViewInterceptor) findViewById(R.id.edit_mystock_list));
		dragListView.setDragListener(this.dragListener);
		loadMyStockList();
	}

	@Override
	public CharSequence getAppTitle() {
		return "编辑自选";
	}

	@Override
	public void onPageHidden() {
		super.onPageHidden();
		reloadMyStocks();
	}

	public void reloadMyStocks() {
		String[] codes = getWinnerApp().getConnectionManager()
				.getMyStocks();
		// names is replaced by a new list rather than cleared.
		this.names = new ArrayList();
		for (String code : codes) {
			if ((code == null) || (code.indexOf('-') <= 0))
				continue;
			names.add(code.substring(code.indexOf('-') + 1));
		}
		// The request uses the same '-' filter as the names loop, so names and the requested codes
		// line up by index.
		RequestHelper.requestQuoteFieldsForList(toCodeInfos(codes),
				new byte[] { 1 }, null, this.queryHandler);
	}

}
