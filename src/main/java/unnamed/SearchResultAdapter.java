/*
 * Backs the keyboard's suggestion list with maps that hold an exist flag and a code-and-name
 * string. getView inflates or reuses a row, shows the text and picks the status from the flag:
 * added, shortcut, or not yet added with a visible add button. Each bind attaches a new
 * AddStockClickListener for that row, which updates both the views and the map when the stock is
 * added.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;

import java.util.ArrayList;
import java.util.Map;

class SearchResultAdapter extends BaseAdapter {

	/**
	 * Row maps. getView reads the keys exist and codeAndName, and AddStockClickListener writes
	 * exist=true back.
	 */
	ArrayList<Map<String, String>> items;
	private LayoutInflater inflater;
	/**
	 * Status text for stocks already added, also set by AddStockClickListener right after an add.
	 */
	public String addedLabel = "已加自选";// 已加自选
	final StockKeyboard owner;

	public SearchResultAdapter(StockKeyboard stockKeyboard, Context context,
			ArrayList items) {
		this.owner = stockKeyboard;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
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
		ResultViewHolder holder;// 项目视图Holder
		// 获取当前位置数据对象
		View convertView0 = convertView;
		Map<String, String> item = items.get(position);// 单只股票
		String exist = item.get("exist");// 是否存在自选股
		String codeAndName = item.get("codeAndName");// 股票代码和名称
		// An item without an exist entry gets no view, and null is returned for it.
		if (exist != null) {
			// A non-null convertView is a recycled row whose tag holds the holder set at
			// inflation. That is why the status, button visibility and text are all set again on
			// every bind.
			if (convertView0 == null) {
				convertView0 = inflater.inflate(R.layout.keyboard_list_item,
						null);
				// 列表项视图
				holder = new ResultViewHolder();
				holder.addButton = (ImageView) convertView0
						.findViewById(R.id.add_mystock_btn);// 添加自选按钮
				holder.nameView = (TextView) convertView0
						.findViewById(R.id.stock_tv);// 股票代码和名称
				holder.statusView = (TextView) convertView0
						.findViewById(R.id.exist_mystock);// 是否在自选股列表
				convertView0.setTag(holder);// 设置Holder
			} else {
				// 缓存holder
				holder = (ResultViewHolder) convertView0.getTag();
			}
			// Flags are matched by prefix. Values starting with true or kuaijie hide the add
			// button; any other value, such as false, shows it.
			if (exist.startsWith("true")) {// 如果已加自选
				holder.statusView.setText(addedLabel);// 已加自选
				holder.addButton.setVisibility(View.GONE);// 不显示添加自选按钮
			} else if (exist.startsWith("kuaijie")) {// 如果是快捷方式
				holder.statusView.setText("");
				holder.addButton.setVisibility(View.GONE);// 不显示添加自选按钮
			} else {
				holder.statusView.setText("");// 未加自选
				holder.addButton.setVisibility(View.VISIBLE);// 显示添加自选按钮
			}
			holder.nameView.setText(codeAndName);// 显示股票代码和名称
			// The listener is replaced on every bind so that a recycled row's button acts on its
			// current position, flag and holder.
			holder.addButton.setOnClickListener(new AddStockClickListener(this,
					exist, codeAndName, holder, position));// 添加自选股点击事件
			return convertView0;
		} else
			return null;
	}

}
