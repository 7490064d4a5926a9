/*
 * Updates the history screen's stock rows from network replies without checking the return code.
 * Function 101 pushes a new price into each row whose code info the packet matches. Function 1039
 * hides the loading dialog and sets name, price and previous close on matching rows. Each branch
 * then hands a list back to the activity through setStocks.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.hisstock.HistoryActivity;

import java.util.List;

public class HistoryHandler extends Handler {
	final HistoryActivity activity;

	public HistoryHandler(HistoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent netWorkEvent = (INetworkEvent) msg.obj;
			switch (netWorkEvent.getFunctionId()) {
			case 101:
				QuoteRtdAutoPacket rtdAutoPacket = new QuoteRtdAutoPacket(netWorkEvent.getMessageBody());
				// Rows are read through getStocks and written back through getLoadedStocks; the
				// 1039 branch reads and writes through two other accessors.
				for (StockQuote stock : (List<StockQuote>) HistoryActivity.getStocks(activity)) {
					// Rows the packet does not match keep their old values, and several rows may
					// match.
					if (rtdAutoPacket.setAnsCodeInfo(stock.getCodeInfo())) {
						stock.setPrice(rtdAutoPacket.getNewPrice());
						stock.setChangeRateText(null);
					}
				}
				activity.setStocks(HistoryActivity.getLoadedStocks(activity));
				break;
			case 1039:
				// Only this reply hides the dialog; pushes leave it as it is.
				activity.hideLoadingDialog();
				QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket(netWorkEvent.getMessageBody());
				for (StockQuote stock : (List<StockQuote>) HistoryActivity.getShownStocks(activity)) {
					if (fieldsPacket.setAnsCodeInfo(stock.getCodeInfo())) {
						stock.setName(fieldsPacket.getStockName());
						stock.setPrice(fieldsPacket.getNewPrice());
						stock.setPreviousClose(fieldsPacket.getPreClosePrice());
						// Change rate text is set to null once the price and previous close have
						// both been replaced.
						stock.setChangeRateText(null);
					}
				}
				activity.setStocks(HistoryActivity.getStockItems(activity));

				break;
			default:
				break;
			}
		}
	}

}
