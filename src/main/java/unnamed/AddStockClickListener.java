/*
 * Adds a search-result stock to the user's own stock list when the row's add button is tapped,
 * then updates that row in place so it shows as added.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;

class AddStockClickListener implements View.OnClickListener {

	AddStockClickListener(SearchResultAdapter searchResultAdapter,
			String s, String s1, ResultViewHolder resultViewHolder, int i) {
		this.adapter = searchResultAdapter;
		this.exist = s;
		this.codeAndName = s1;
		this.holder = resultViewHolder;
		this.position = i;
	}

	final SearchResultAdapter adapter;
	final String exist;
	final String codeAndName;
	final ResultViewHolder holder;
	final int position;

	@Override
	public void onClick(View v) {
		// Only rows whose captured exist flag ends in false act. A flag that is already true
		// leaves the click without effect.
		if (exist.endsWith("false")) {// 如果未加自选
			String[] strings = codeAndName
					.split(StockKeyboard.separator);// 拆分股票代码和名字
			// The text must split into exactly a code and a name. The code keys the owner's
			// stockInfos map, which is filled from the last code-query reply.
			if (strings == null || strings.length != 2) {
				return;
			}
			((WinnerApplication) adapter.owner.activity.getApplication())
					.getConnectionManager().addMyStock(
							adapter.owner.stockInfos.get(strings[0]));// 添加自选股
			holder.addButton.setVisibility(View.GONE);// 不显示添加自选按钮
			// Writes true back into the item map so that getView, which reuses row views, keeps
			// showing the added state after scrolling.
			adapter.items.get(position).put("exist", "true"); // 增加已存在标记
			holder.statusView.setText(adapter.addedLabel);// 设置状态标签
		}
	}

}
