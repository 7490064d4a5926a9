/*
 * Receives code-query replies on the owner's handler and turns them into the suggestion list. Each
 * message first hides the key preview. After that, only INetworkEvent payloads with function id
 * 200 are parsed. Their rows rebuild owner.stockInfos and owner.codeNames, and a new
 * SearchResultAdapter is attached to owner.stockList.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class QuoteMessageHandler extends Handler {

	QuoteMessageHandler(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void handleMessage(Message msg) {

		owner.hidePreview();

		super.handleMessage(msg);
		if (msg.obj == null
				|| !(msg.obj instanceof INetworkEvent)) {
			return;
		}
		INetworkEvent event = (INetworkEvent) msg.obj;
		String[] codes = null;
		MacsCodeQuery codeQuery = null;
		int row = 0;
		SearchResultAdapter adapter = null;
		StockInfo info = null;

		switch (event.getFunctionId()) {
		case 200:
			codeQuery = new MacsCodeQuery(event.getMessageBody());
			codes = new String[codeQuery.getRowCount()];
			int index = 0;
			// The map is cleared before filling, so AddStockClickListener finds only stocks from
			// the latest reply.
			owner.stockInfos.clear();
			while (codeQuery.nextRow()) {
				info = new StockInfo(codeQuery.getStockCode(),
						(short) codeQuery.getStockType());
				info.setStockName(codeQuery.getStockName());
				owner.stockInfos.put(info.getCode(), info);
				// Each entry is code, separator, name: the form that AddStockClickListener and
				// SuggestionItemClickListener split again.
				codes[index] = info.getCode() + StockKeyboard.separator
						+ info.getStockName();

				index++;
			}
			// An empty reply keeps the previous codeNames, even though stockInfos is now empty,
			// and removes the list adapter.
			if (codes.length > 0) {
				owner.codeNames = codes;// 自由精灵联想列表
				adapter = owner.codeNames == null || owner.codeNames.length == 0 ? null
						: new SearchResultAdapter(owner, owner.activity,
								owner.buildCodeList(owner.codeNames));// 联想列表

				// 显示联想列表
				if (owner.stockList != null) {
					owner.stockList.setAdapter(adapter);
				}
			} else {
				// 关闭列表
				owner.stockList.setAdapter(null);
			}
			break;
		default:
			break;

		}
	}

}
