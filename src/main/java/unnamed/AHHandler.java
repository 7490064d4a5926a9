/*
 * Turns paired quote replies into two parallel stock lists on the AHActivity. A network event is
 * parsed only if it succeeded, has function 5005, and matches the activity's current request id or
 * has event id 0. Both lists are rebuilt from the packet rows, with one StockQuote per side for
 * each row, and then the activity hides its loading dialog and redraws.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleAHPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.hk.AHActivity;

import java.util.ArrayList;

public class AHHandler extends Handler {
	/**
	 * This is the activity whose list fields are rewritten here. The handler runs on the looper of
	 * the thread that built it, as the default Handler constructor does.
	 */
	final AHActivity activity;

	public AHHandler(AHActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent networkEvent = (INetworkEvent) msg.obj;
			StockQuote stockData = null;
			StockQuote stockDataA = null;
			// Replies with a nonzero return code are dropped silently, and the loading dialog is
			// left as it is.
			if (networkEvent.getReturnCode() == 0) {
				switch (networkEvent.getFunctionId()) {
				case 5005:

					// Event id 0 is accepted as well as the tracked request id, so replies
					// carrying any other id are ignored.
					if (AHActivity.getRequestId(activity) == networkEvent.getEventId() || networkEvent.getEventId() == 0) {

						QuoteSimpleAHPacket simpleAHPacket = new QuoteSimpleAHPacket(networkEvent.getMessageBody());
						simpleAHPacket.setPreviousIndex();

						// Lists are created on first use and emptied after that, so each reply
						// replaces the contents rather than appending.
						if (activity.hkStocks == null) {
							activity.hkStocks = new ArrayList<StockQuote>();
						} else {
							if (activity.hkStocks.size() > 0) {
								activity.hkStocks.clear();
							}
						}
						if (activity.aStocks == null) {
							activity.aStocks = new ArrayList<StockQuote>();
						} else {
							if (activity.aStocks.size() > 0) {
								activity.aStocks.clear();
							}
						}

						while (simpleAHPacket.hasNext()) {
							simpleAHPacket.next();
							stockDataA = new StockQuote();
							stockDataA.setCodeInfo(simpleAHPacket.getCodeInfoA());
							stockDataA.setPrice(simpleAHPacket.getNewPriceA());
							stockDataA.setName(simpleAHPacket.getCodeNameA());
							stockData = new StockQuote();
							stockData.setCodeInfo(simpleAHPacket.getCodeInfoH());
							stockData.setPrice(simpleAHPacket.getNewPriceH());
							stockData.setName(simpleAHPacket.getCodeNameH());

							// Each row adds one entry to each list, so both lists keep equal
							// length and entries at the same index come from the same row.
							activity.hkStocks.add(stockDataA);
							activity.aStocks.add(stockData);
						}
						activity.hideLoadingDialog();
						activity.refreshList();
					}
					break;
				default:
					break;
				}
			}
		}
	}

}
