/*
 * List adapter for saved items, each a string of fields separated by '|'. Each row shows fields 2
 * and 3 as its title and date. Each row also gets its own click listener, which opens that item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {
	Context context;
	List<String> items;
	int position;
	private LayoutInflater inflater;
	/**
	 * These hold the views of the most recently built row only.
	 */
	TextView titleView, dateView;
	LinearLayout lineLayout;
	public CollectionAdapter(Context context,List<String> items){
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}
	/**
	 * Returns null here and id 0 below for every row; rows are built from items directly instead.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}
	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		// This only records the last row built; each click listener gets its own row index
		// instead.
		position =arg0;
		// A new row is inflated on every call; the recycled view in arg1 is not reused.
		View view = inflater.inflate(R.layout.info_shoucang_item, null);
		titleView = (TextView) view.findViewById(R.id.info_text);
		dateView = (TextView) view.findViewById(R.id.info_date);
		lineLayout = (LinearLayout) view.findViewById(R.id.shoucang_line);
		if (items != null){
			// split takes a regex, so the bar is escaped. For example, "a|b|Title|Date|e" gives 5
			// parts, which shows "Title" and "Date".
			String[] lines = items.get(arg0).split("\\|");
			// At least five parts are needed even though only parts 2 and 3 are shown; shorter
			// items keep the layout's own text.
			if (lines.length > 4){
				titleView.setText(lines[2].trim());
				dateView.setText(lines[3].trim());
			}
		}
		lineLayout.setOnClickListener(new CollectionItemClickListener(this, arg0));
		
		return view;
	}

}
