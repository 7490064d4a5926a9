/*
 * Processes RegionDetailListActivity's network responses in stages keyed by function id. A 206
 * reply lists a block's stocks; from it the handler rebuilds activity.stockQuotes and requests
 * their quote fields, which are read from the QuoteFieldsPacket handled under 1039. That reply
 * fills in name, previous close and price, and then the list adapter is set up. 101 replies later
 * update only the prices of quotes already in the list. Failed responses close the loading dialog
 * and show the error text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsQueryBlockStocksPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.block.RegionDetailListActivity;

import java.util.ArrayList;

public class DetailHandler extends Handler {
	
	final RegionDetailListActivity activity;

	public DetailHandler(RegionDetailListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof INetworkEvent) {
			INetworkEvent response = (INetworkEvent) msg.obj;
			byte[] data = response.getMessageBody();


			if (NetworkHub.isSuccess(response)) {
				switch(response.getFunctionId()) {
				case 206:
					MacsQueryBlockStocksPacket macsQueryBlockStocksPacket = new MacsQueryBlockStocksPacket(data);
					// An empty result stops here: the loading dialog closes and a "no data"
					// message appears. stockQuotes keeps its old contents because it is only
					// cleared below.
					if (macsQueryBlockStocksPacket.getAnsDataObj() == null || macsQueryBlockStocksPacket.getRowCount() == 0) {
						this.activity.hideLoadingDialog();
						this.activity.showMessage("没有数据");
						break;
					}
					ArrayList<CodeInfo> cacheList = new ArrayList<CodeInfo>();
					macsQueryBlockStocksPacket.beforeFirst();
					// Each row becomes both a CodeInfo for the field request and a StockQuote
					// holding only that code, so cacheList and stockQuotes stay in the same order.
					this.activity.stockQuotes.clear();
					while (macsQueryBlockStocksPacket.nextRow()) {
						CodeInfo codeInfo = new CodeInfo(macsQueryBlockStocksPacket.getStockCode(), (short) macsQueryBlockStocksPacket.getStockType());
						cacheList.add(codeInfo);
						StockQuote stockQuote = new StockQuote();
						stockQuote.setCodeInfo(codeInfo);
						this.activity.stockQuotes.add(stockQuote);
					}
					RequestHelper.requestQuoteFieldsForList(cacheList, MyStockComponent.headerBytes, RegionDetailListActivity.getNetworkListener(this.activity), this.activity.handler);
					break;
				case 1039:
					QuoteFieldsPacket quoteFieldsPacket = new QuoteFieldsPacket(response.getMessageBody());
					this.activity.hideLoadingDialog();
					// Quotes are matched by CodeInfo, and any quote absent from the packet keeps
					// its previous values. The change-rate text is reset to null alongside each
					// new price.
					if (quoteFieldsPacket.getAnsDataObj() != null) {
						for (StockQuote stockQuote : this.activity.stockQuotes) {
							if (quoteFieldsPacket.setAnsCodeInfo(stockQuote.getCodeInfo())) {
								stockQuote.setName(quoteFieldsPacket.getStockName());
								stockQuote.setPreviousClose(quoteFieldsPacket.getPreClosePrice());
								stockQuote.setPrice(quoteFieldsPacket.getNewPrice());
								stockQuote.setChangeRateText(null);
							}
						}
						// The items are stored before initAdapter runs, and the adapter is
						// notified last so it draws the filled list.
						RegionDetailListActivity.setStockItems(this.activity, this.activity.stockQuotes);
						this.activity.initAdapter();
						RegionDetailListActivity.getStockAdapter(this.activity).notifyDataSetChanged();
					} else {
						this.activity.showMessage("获取数据异常");
					}
					break;
				case 101:
					QuoteRtdAutoPacket quoteRtdAutoPacket2 = new QuoteRtdAutoPacket(response.getMessageBody());
					// A reply with no data object is ignored without a message, unlike the 1039
					// case.
					if (quoteRtdAutoPacket2.getAnsDataObj() != null) {
						for (StockQuote stockQuote : this.activity.stockQuotes) {
							if (quoteRtdAutoPacket2.setAnsCodeInfo(stockQuote.getCodeInfo())) {
								stockQuote.setPrice(quoteRtdAutoPacket2.getNewPrice());
								stockQuote.setChangeRateText(null);
							}
						}
						RegionDetailListActivity.replaceStockItems(this.activity, this.activity.stockQuotes);
						this.activity.updateStockList(RegionDetailListActivity.getStockItems(this.activity));
						RegionDetailListActivity.getStockAdapter(this.activity).notifyDataSetChanged();
					}
					break;
				}
			} else {
				this.activity.hideLoadingDialog();
				this.activity.showMessage(response.getErrorInfo());
			}
		}
	}
}
