/*
 * Hands a ListView rows that were built beforehand. The count, the item and the view all come from
 * the same list, and each item's id is its position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 明细列表: 每行是事先建好的一个 ViewGroup
 */
public class ContractListAdapter extends BaseAdapter {
	private List<ViewGroup> rows;

	public ContractListAdapter(Context context, List<ViewGroup> rows) {
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and the prebuilt row is returned as is, so rows are never
		// recycled or rebound.
		return rows.get(position);
	}
}
