/*
 * List adapter that shows StockPairItem rows, creating an AhListItemView for a new row and
 * rebinding recycled ones.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class StockPairAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 before setItems is called.
	 */
	private List<StockPairItem> items = new ArrayList<StockPairItem>();

	public StockPairAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<StockPairItem> items) {
		// The given list is stored by reference and the list view is told to redraw. A null
		// argument makes getCount throw.
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AhListItemView view;
		if (convertView != null) {
			// Recycled views are cast without a check, so only views this adapter created may come
			// back here.
			view = (AhListItemView) convertView;
		} else {
			view = new AhListItemView(context);
		}
		view.bind(items.get(position));
		return view;
	}

}
