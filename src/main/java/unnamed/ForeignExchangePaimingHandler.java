/*
 * Handles network replies for a foreign-exchange ranking screen on the handler's thread. A
 * non-zero return code hides the loading dialog, shows any error text and stops. A function 5009
 * reply that is not stale rebuilds activity.stockList from the sort packet: each row becomes a
 * StockQuote whose price and previous close are divided by its security type's priceUnit, and
 * whose change-rate text depends on the activity's current sort field. The handler writes the
 * static ForeignExchangePaimingActivity.priceUnit and the paging flags, and it ends by calling
 * updateListView with the reply's event id.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.sort.ForeignExchangePaimingActivity;

public class ForeignExchangePaimingHandler extends Handler {

	final ForeignExchangePaimingActivity activity;

	public ForeignExchangePaimingHandler(ForeignExchangePaimingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// The instanceof test already rejects null, so any message that is not an INetworkEvent is
		// ignored.
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			// An error reply returns before any list or paging state changes, and a null or empty
			// error text skips the toast.
			if (event.getReturnCode() != 0) {
				activity.hideLoadingDialog();
				String errString = event.getErrorInfo();
				if (errString != null && errString.length() > 0)
					Toast.makeText(activity, errString, Toast.LENGTH_SHORT).show();
				return;
			}
			switch (event.getFunctionId()) {
				case 5009: {
					// Replies to requests sent before the last one-off request are stale and
					// dropped; the periodic request's replies carry newer event ids.
					if (event.getEventId() >= ForeignExchangePaimingActivity.getRequestId(activity)) {
						activity.hideLoadingDialog();
						// The list is cleared before parsing, so each accepted reply replaces the
						// rows rather than adding to them.
						if (activity.stockList.size() > 0)
							activity.stockList.clear();
						QuoteMacsSortPacket ans = new QuoteMacsSortPacket(event.getMessageBody());
						int m = ans.getDataSize();
						// When the reply holds exactly one row more than the list size, only the
						// visible count is walked; for example, with a list size of 20 and 21
						// rows, m becomes getVisibleSize.
						if (m == ForeignExchangePaimingActivity.getListSize(activity) + 1) {
							m = ForeignExchangePaimingActivity.getVisibleSize(activity);
						}
						// The page-size check uses the raw data size, not m. A short page turns
						// loading of further pages off, and a full page turns it on.
						if (ans.getDataSize() < ForeignExchangePaimingActivity.getEndIndex(activity)) {
							ForeignExchangePaimingActivity.setPending(activity, false);
						} else {
							ForeignExchangePaimingActivity.setLoadingFlag(activity, true);
						}
						// setIndex is called on each of the first m positions, and
						// setPreviousIndex is called before next() walks the rows below.
						for (int i = 0; i < m; i++) {
							ans.setIndex(i);
						}
						ans.setPreviousIndex();
						int k = 0;
						// k caps the walk at m rows even if the packet holds more, and hasNext
						// ends it early when fewer came.
						while (k < m && ans.hasNext()) {
							ans.next();
							k++;
							// A row without code info, or whose code type has no security type, is
							// skipped and adds nothing to stockList.
							if (ans.getCodeInfo() != null) {
								if (QuoteSimpleInitPacket.getInstance() != null) {
									if (QuoteSimpleInitPacket.getInstance().getSecuType(ans.getCodeInfo().getCodeType()) != null) {
										// priceUnit is a static field that is overwritten for each
										// row, so every division in that row uses the unit of that
										// row's own security type.
										ForeignExchangePaimingActivity.priceUnit = QuoteSimpleInitPacket.getInstance().getSecuType(
												ans.getCodeInfo().getCodeType()).priceUnit;
										// si is used only by sort field 4 below.
										float si = Float.valueOf(ForeignExchangePaimingActivity.defaultZero(ans
												.getSortFieldDataToStr((byte) 50)));
										StockQuote stockQuote = new StockQuote();
										stockQuote.setCodeInfo(ans.getCodeInfo());
										stockQuote.setName(ans.getSortFieldDataToStr((byte) 1));
										stockQuote.setPrice(Float.valueOf(ans.getSortFieldDataToStr((byte) 49)).floatValue()
												/ ForeignExchangePaimingActivity.priceUnit);
										// When field 77 is near zero, field 2 supplies the
										// previous close instead. dpc stays undivided for the
										// percent in sort fields 1, 2 and 20, and is divided by
										// priceUnit only for the stored previous close.
										float dpc = (Float.valueOf(ans.getSortFieldDataToStr((byte) 77))).floatValue();
										if (QuoteUtils.isNearZero(dpc)) {
											dpc = (Float.valueOf(ans.getSortFieldDataToStr((byte) 2)))
													.floatValue();
										}
										stockQuote.setPreviousClose(dpc / ForeignExchangePaimingActivity.priceUnit);
										float high = Float.valueOf(ans.getSortFieldDataToStr((byte) 47)).floatValue();
										float low = Float.valueOf(ans.getSortFieldDataToStr((byte) 48)).floatValue();
										switch (ForeignExchangePaimingActivity.getSortField(activity)) {
											case 1:
											case 2:
											case 20:
												stockQuote.setChangeRateText(ForeignExchangePaimingActivity.formatPercent(Float.valueOf(
														ans.getSortFieldDataToStr((byte) 49)).floatValue(), dpc));
												break;
											case 3:
												stockQuote.setChangeRateText(QuoteUtils.formatNumber(
														ans.getSortFieldDataToStr((byte) 51), 2));
												break;
											case 4:
												String pre = ans.getSortFieldDataToStr((byte) 3);
												String cur = ans.getSortFieldDataToStr((byte) 93);
												// pre and cur default to 0 when absent, and the
												// label text is parsed and divided by 100, so a text
												// of "250" ends up as "2.5".
												stockQuote.setChangeRateText(String
														.valueOf(Float.valueOf(SortCalculator.buildRatioLabel(
																pre != null ? Integer.valueOf(pre).intValue() : 0, si,
																cur != null ? Integer.valueOf(cur).intValue() : 0).text)
																.floatValue() / 100d));
												break;
											case 5:
												// high and low are passed undivided, together with
												// priceUnit.
												stockQuote.setChangeRateText(String.valueOf(SortCalculator.calcRiseRatio(
														dpc, high, low, ForeignExchangePaimingActivity.priceUnit)));
												break;
											case 6:
												stockQuote.setChangeRateText(ans
														.getSortFieldDataToStr((byte) 49));
												break;
											case 7:
												stockQuote.setChangeRateText(ForeignExchangePaimingActivity.getRatioText(activity, ans)
														+ "%");
												break;
											// Any other sort field leaves the change-rate text
											// unset.
											default:
												break;
										}
										activity.stockList.add(stockQuote);
									}
								}
							}
						}
						activity.updateListView(event.getEventId());
					}
					break;
				}
				default:
					break;
			}
		}
	}

}
