/*
 * Shows a list of strings as rows inflated from quote_block_list_item, with each string in
 * content_text. Rows are recycled through a view holder kept in each row's tag. The row at
 * selectedIndex gets a gray background and the others are black; when highlightSelected is false,
 * every row is black.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;

import java.util.ArrayList;

public class BlockListAdapter extends BaseAdapter {
	
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectedIndex is called.
	 */
	int selectedIndex;
	ArrayList<String> items;
	Activity activity;
	LayoutInflater inflater;
	BlockListViewHolder holder;
	boolean highlightSelected = true;
	
	public BlockListAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	public void setItems(ArrayList<String> items) {
		this.items = items;
	}
	public void setHighlightSelected(boolean highlightSelected) {
		this.highlightSelected = highlightSelected;
	}

	@Override
	public int getCount() {
		// setItems must be called before the list asks for a count. The adapter keeps the given
		// list itself, so later changes to it show after notifyDataSetChanged.
		return items.size();
	}

	@Override
	public Object getItem(int location) {
		return items.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no row is being recycled, so a new row is inflated and its
		// holder is cached in the tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.quote_block_list_item, null);
			holder = new BlockListViewHolder(this);
			holder.contentText = (TextView) convertView.findViewById(R.id.content_text);
			convertView.setTag(holder);
		} else {
			holder = (BlockListViewHolder) convertView.getTag();
		}
		holder.contentText.setText(this.items.get(position));
		// Recycled rows keep their old background, so every branch sets one.
		if (this.highlightSelected) {
			if (position==this.selectedIndex) {
				convertView.setBackgroundResource(R.color.gray);
			} else {
				convertView.setBackgroundResource(R.color.black);
			}
		} else {
			convertView.setBackgroundResource(R.color.black);
		}


		return convertView;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

}
