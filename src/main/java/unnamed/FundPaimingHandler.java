/*
 * Dispatches a fund ranking screen's network replies by function id, without checking the return
 * code. A 515 reply that matches the pending request id builds activity.stocks from a report
 * packet, which is stored on the activity. When rows need more fields, that branch sends a field
 * request, and the 1039 branch later fills change-rate text by looking each stock up in both the
 * field packet and the stored report packet, then shows the stocks. A 5003 reply that is not stale
 * rebuilds activity.stocks from a general sort packet, sets load-more and trims the extra row.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.initdata.SecuInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteGeneralSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteReportSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.sort.FundPaimingStockActivity;

import java.util.ArrayList;
import java.util.List;

public class FundPaimingHandler extends Handler {

	final FundPaimingStockActivity activity;

	public FundPaimingHandler(FundPaimingStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			switch (event.getFunctionId()) {
				case 515: {

					// Only the exact pending event id is accepted, and it is reset to 0 at once.
					// After that, a repeated reply, or any reply while no request is pending, is
					// ignored.
					if (FundPaimingStockActivity.getRequestEventId(activity) == event.getEventId() && event.getEventId() != 0) {
						FundPaimingStockActivity.setRequestEventId(activity, 0);
						FundPaimingStockActivity
								.setReportPacket(activity, new QuoteReportSortPacket(event.getMessageBody()));
						FundPaimingStockActivity.getReportPacket(activity).setPreviousIndex();
						if (activity.stocks.size() > 0) {
							activity.stocks.clear();
						}
						// This stays null unless some row needs a field request, and null means
						// the loading dialog is hidden with no follow-up request.
						List categoryReqList = null;
						while (FundPaimingStockActivity.getReportPacket(activity).hasNext()) {
							FundPaimingStockActivity.getReportPacket(activity).next();
							SecuInfo s = null;
							if (s != null) {
								StockQuote stockQuote = new StockQuote();
								stockQuote.setCodeInfo(s.getCodeInfo());
								stockQuote.setName(s.getStockName());
								stockQuote.setPrice(FundPaimingStockActivity.getReportPacket(activity).getNewPrice());
								// without a previous close the cases fall through to the field request
								switch (FundPaimingStockActivity.getSortType(activity)) {
									case 5: //振幅
										if (stockQuote.getPreviousClose() != 0) {
											stockQuote.setChangeRateText(FundPaimingStockActivity.getReportPacket(activity)
													.getZhenFu(stockQuote.getPreviousClose()));
											break;
										}
									case 1: //涨幅
									case 2: //涨幅
										if (stockQuote.getPreviousClose() != 0) {
											stockQuote.setChangeRateText(FundPaimingStockActivity.getReportPacket(activity)
													.getUpdownPercent(stockQuote.getPreviousClose()));
											break;
										}
									case 4: //量比
										if (categoryReqList == null)
											categoryReqList = new ArrayList();
										categoryReqList.add(s.getCodeInfo());
										break;
									case 3: //总交易额
										stockQuote.setChangeRateText(FundPaimingStockActivity.getReportPacket(activity)
												.getTotalDealAmountOfMoneyStr());
										break;
									case 6: {
										stockQuote.setChangeRateText(FundPaimingStockActivity.getReportPacket(activity)
												.getNewPriceStr());
										break;
									}
									case 7: //委比
										stockQuote.setChangeRateText(FundPaimingStockActivity.getReportPacket(activity).getWeiBi());
										break;
									default:
										break;
								}
								activity.stocks.add(stockQuote);
							}
						}
						activity.checkListView();
						if (categoryReqList == null) {
							activity.hideLoadingDialog();
						} else {
							// Sort type 4 asks for field 3, and every other type asks for field 2.
							if (FundPaimingStockActivity.getSortType(activity) == 4) {
								RequestHelper.requestQuoteFieldsForList(categoryReqList, new byte[] { 3 },
										null, activity.handler);
							} else {
								RequestHelper.requestQuoteFieldsForList(categoryReqList, new byte[] { 2 },
										null, activity.handler);
							}
						}
					}

					break;
				}
				case 1039: {
					// This branch is not filtered by event id. Only stocks found in both packets
					// are updated, and the rest keep their earlier text.
					activity.hideLoadingDialog();
					QuoteFieldsPacket ans = new QuoteFieldsPacket(event.getMessageBody());
					for (StockQuote stockQuote : activity.stocks) {
						if (ans.setAnsCodeInfo(stockQuote.getCodeInfo())) {
							// Both packets are set to the same code, so the values combined below
							// come from one security.
							if (FundPaimingStockActivity.getReportPacket(activity).setAnsCodeInfo(stockQuote.getCodeInfo())) {

								switch (FundPaimingStockActivity.getSortType(activity)) {
									case 1: //涨幅
									case 2: //涨幅
										stockQuote.setPreviousClose(ans.getPreClosePrice());
										stockQuote.setChangeRateText(FundPaimingStockActivity.getReportPacket(activity).getUpdown(
												stockQuote.getPreviousClose()));
										break;
									case 4: { //量比
										stockQuote.setChangeRateText(FundPaimingStockActivity.getReportPacket(activity).getLiangBi(
												ans.getFiveDayVol()));
										break;
									}
									case 5: //振幅
										stockQuote.setPreviousClose(ans.getPreClosePrice());
										stockQuote.setChangeRateText(FundPaimingStockActivity.getReportPacket(activity).getZhenFu(
												stockQuote.getPreviousClose()));
										break;
									default:
										break;
								}
							}
						}
					}
					FundPaimingStockActivity.showStocks(activity, activity.stocks);
					break;
				}
				case 5003: {

					// Replies to requests sent before the last one-off request are stale and
					// dropped; the periodic task's replies carry newer event ids.
					if (event.getEventId() >= FundPaimingStockActivity.getRequestEventId(activity)) {
						activity.hideLoadingDialog();

						QuoteGeneralSortPacket ans = new QuoteGeneralSortPacket(
								event.getMessageBody());

						if (activity.stocks.size() > 0) {
							activity.stocks.clear();
						}

						// A page shorter than the page size turns loading of further pages off,
						// and a full page turns it on.
						if (ans.getDataSize() < FundPaimingStockActivity.getPageSize(activity)) {
							FundPaimingStockActivity.setLoadMoreEnabled(activity, false);
						} else {
							FundPaimingStockActivity.setLoadMoreEnabled(activity, true);
						}

						// Without a data object, the list stays empty and checkListView is not
						// called.
						if (ans.getAnsDataObj() != null) {
							ans.setPreviousIndex();
							while (ans.hasNext()) {
								ans.next();
								StockQuote stockQuote = new StockQuote();
								stockQuote.setCodeInfo(ans.getCodeInfo());
								stockQuote.setName(ans.getStockName());
								stockQuote.setPrice(ans.getNewPrice());
								stockQuote.setPreviousClose(ans.getPreClosePrice());
								switch (FundPaimingStockActivity.getSortType(activity)) {
									case 1: //涨幅
									case 2: //涨幅
									case 5: //振幅
									case 7: //委比
										// The value is read in hundredths: 1234 becomes 12.34
										// before the shared decimal format is applied, and a % is
										// appended.
										stockQuote.setChangeRateText(QuoteUtils.getDecimalFormat()
												.format(ans.getValue() / 100d)
												+ "%");
										break;
									case 3: //总交易额
										// Special codes format the value times 10000, and other
										// codes also divide by 100; for example, a value of 5
										// gives 50000 or 500.0.
										if (QuoteUtils.isSpecialCode(stockQuote.getCodeType())) {
											stockQuote.setChangeRateText(QuoteUtils.formatNumber(
													String.valueOf(ans.getValue() * 10000L),
													2));
										} else {
											stockQuote.setChangeRateText(QuoteUtils.formatNumber(
													String.valueOf(ans.getValue()
															* 10000L
															/ 100d), 2));
										}
										break;
									case 4:
										// This uses the same split as above without the factor of
										// 10000: special codes show the raw value, and others show
										// it divided by 100.
										if (QuoteUtils.isSpecialCode(stockQuote.getCodeType())) {
											stockQuote.setChangeRateText(String.valueOf(ans.getValue()));
										} else {
											stockQuote.setChangeRateText(String.valueOf(ans.getValue() / 100d));
										}
										break;
									case 6: //最新价格
										stockQuote.setChangeRateText(ans.getNewPriceStr());
										break;
									default:
										break;
								}
								activity.stocks.add(stockQuote);
							}
							// One row more than a page is asked for, to tell whether a next page
							// follows; it is dropped only when it came.
							if (activity.stocks.size() >= FundPaimingStockActivity.getPageSize(activity)) {
								activity.stocks.remove(activity.stocks.size() - 1);
							}
							activity.checkListView();
						}
					}
					break;
				}
				default:
					break;
			}
		}
	}

}
