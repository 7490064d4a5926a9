/*
 * Handles futures ranking replies on the handler's thread. An error return code hides the loading
 * dialog, shows the error text and stops. A 5003 reply no older than the last one-off request
 * rebuilds paiming.stocks from a general sort packet and sets load-more. A 1039 reply updates the
 * previous close and price of listed stocks in place. Every successful reply, whatever its
 * function id, ends with loadCategory(eventId), except a stale 5003 reply, which returns first.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteGeneralSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.sort.FuturesPaiming;

public class FuturesPaimingHandler extends Handler {

	final FuturesPaiming paiming;

	public FuturesPaimingHandler(FuturesPaiming paiming) {
		this.paiming = paiming;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) msg.obj;

			if (event.getReturnCode() != 0) {
				paiming.hideLoadingDialog();
				Toast.makeText(paiming, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
				return;
			}
			switch (event.getFunctionId()) {
				case 1039: {
					paiming.hideLoadingDialog();
					QuoteFieldsPacket ans = new QuoteFieldsPacket(event.getMessageBody());
					// Stocks missing from the field packet stay as they were. For matched stocks,
					// the change-rate text is cleared to null, and a zero new price keeps the
					// earlier price.
					for (StockQuote stockQuote : paiming.stocks) {
						if (ans.setAnsCodeInfo(stockQuote.getCodeInfo())) {
							stockQuote.setPreviousClose(ans.getPreClosePrice());
							if (ans.getNewPrice() != 0) {
								stockQuote.setPrice(ans.getNewPrice());
							}
							stockQuote.setChangeRateText(null);
						}
					}
					break;
				}

				case 5003: {
					// The dialog is hidden before the staleness check, so even a dropped reply
					// closes it.
					paiming.hideLoadingDialog();
					// Replies to requests sent before the newest one-off request are stale; the
					// periodic task's replies carry newer event ids and are kept.
					if (event.getEventId() < FuturesPaiming.getRequestEventId(paiming)) {
						return;
					}
					QuoteGeneralSortPacket ans = new QuoteGeneralSortPacket(
							event.getMessageBody());
					// A short page turns loading more off, and a full page turns it on; for
					// example, with a page size of 21, a reply of 15 rows disables it.
					if (ans.getDataSize() < FuturesPaiming.getPageSize(paiming)) {
						FuturesPaiming.setLoadMoreEnabled(paiming, false);
					} else {
						FuturesPaiming.setLoadMoreEnabled(paiming, true);
					}

					if (paiming.stocks.size() > 0) {
						paiming.stocks.clear();
					}
					ans.setPreviousIndex();
					while (ans.hasNext()) {
						ans.next();
						StockQuote stockQuote = new StockQuote();
						stockQuote.setCodeInfo(ans.getCodeInfo());
						stockQuote.setName(ans.getStockName());
						stockQuote.setPrice(ans.getNewPrice());
						stockQuote.setPreviousClose(ans.getPreClosePrice());
						// Values are read in hundredths as in the fund handler: sort types 1, 2, 5
						// and 7 divide by 100 and append %, and type 100 shows the raw value.
						switch (FuturesPaiming.getSortType(paiming)) {
							case 1: //涨幅
							case 2: //涨幅
							case 5: //振幅
							case 7: //委比
								stockQuote.setChangeRateText(QuoteUtils.getDecimalFormat()
										.format(ans.getValue() / 100d)
										+ "%");
								break;
							case 3: //总交易额
								if (QuoteUtils.isSpecialCode(stockQuote.getCodeType())) {
									stockQuote.setChangeRateText(QuoteUtils.formatNumber(
											String.valueOf(ans.getValue() * 10000L), 2));
								} else {
									stockQuote.setChangeRateText(QuoteUtils.formatNumber(
											String.valueOf(ans.getValue() * 10000L / 100d), 2));
								}
								break;
							case 4:
								if (QuoteUtils.isSpecialCode(stockQuote.getCodeType())) {
									stockQuote.setChangeRateText(String.valueOf(ans.getValue()));
								} else {
									stockQuote.setChangeRateText(String.valueOf(ans.getValue() / 100d));
								}
								break;
							case 6:
								stockQuote.setChangeRateText(ans.getNewPriceStr());
							case 100:
								stockQuote.setChangeRateText(String.valueOf(ans.getValue()));
								break;
							default:
								break;
						}
						paiming.stocks.add(stockQuote);
					}
					// One row more than a page is asked for, to tell whether a next page follows; it
					// is dropped only when it came, so a shorter last page keeps all its rows.
					if (paiming.stocks.size() >= FuturesPaiming.getPageSize(paiming)) {
						paiming.stocks.remove(paiming.stocks.size() - 1);
					}
					break;
				}
				default:
					break;
			}
			// This runs after either branch and after unknown function ids, so the activity gets
			// the event id of each successful reply.
			paiming.loadCategory(event.getEventId());
		}
	}

}
