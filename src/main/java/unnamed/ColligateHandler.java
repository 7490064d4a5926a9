/*
 * Applies quote replies to the stock detail screen of ColligateActivity. A failed event hides the
 * loading dialog and toasts any non-empty error text. Function 36862 is a combined reply whose
 * sub-packets are built by QuoteReponsePacketFactory and handled by type: fields packets set the
 * previous close and per-share figures, and trend and lead-trend packets feed the intraday chart
 * view. A real-time packet from that reply is held until the loop ends. Function 101 is a pushed
 * real-time update that refreshes the chart, the stock info and the quote panel.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;

public class ColligateHandler extends Handler {

	final ColligateActivity activity;

	public ColligateHandler(ColligateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Anything other than a network event, including a null object, is ignored.
		if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
			return;
		}
		INetworkEvent netWorkEvent = (INetworkEvent) msg.obj;
		if (netWorkEvent.getReturnCode() != 0) {
			activity.hideLoadingDialog();
			String message = netWorkEvent.getErrorInfo();
			// Null or empty error text gives no toast, but the dialog is still hidden.
			if (message != null && message.length() > 0) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} else {
			switch (netWorkEvent.getFunctionId()) {
			case 36862:
				QuoteComboPacket comboPacket = new QuoteComboPacket(netWorkEvent.getMessageBody());
				if (comboPacket != null && comboPacket.getAnsDataObj() != null) {
					int size = comboPacket.getAnsSize();
					QuoteRealTimePacket realTimePacket = null;
					// Sub-packets are handled in reply order. Fields and trend packets take effect
					// at once, while only the last real-time packet seen is kept.
					for (int i = 0; i < size; i++) {
						QuotePacket quotePacket = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(i));

						if (quotePacket instanceof QuoteFieldsPacket) {
							QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) quotePacket;

							if (fieldsPacket != null && fieldsPacket.getAnsDataObj() != null) {
								if (fieldsPacket.setAnsCodeInfo(ColligateActivity.getStockInfo(activity).getCodeInfo())) {
									float previousClose = 0;
									// Futures use the previous settlement price unless it is near
									// zero. For example, a contract with a zero settlement price
									// falls back to getPreClosePrice, as other markets do.
									if (ColligateActivity.isFuturesFlag(activity) && !QuoteUtils.isNearZero(fieldsPacket.getPrevSettlementPrice())) {
										previousClose = fieldsPacket.getPrevSettlementPrice();
									} else {
										previousClose = fieldsPacket.getPreClosePrice();
									}
									ColligateActivity.getStockInfo(activity).setPreviousClose(previousClose);
									// Volume unit and turnover are reset for each matching fields
									// packet, so when the market checks below skip the
									// assignments, the values are zero.
									ColligateActivity.setVolumeUnit(activity, 0);
									ColligateActivity.setTurnover(activity, (0.0f));

									// Share and per-share figures are set only when the futures,
									// Hong Kong and stock-market flags are all false and the
									// other-market flag is true.
									if (!(ColligateActivity.isFuturesFlag(activity)) && !ColligateActivity.isHkMarketFlag(activity) && !(ColligateActivity.isStockMarket(activity))
											&& (ColligateActivity.isOtherMarketFlag(activity))) {
										ColligateActivity.setTurnover(activity, fieldsPacket.getFiveDayVol());

										// Kind 2 reads the B-share capitalization; every other
										// kind reads the circulating A-share capitalization.
										if (ColligateActivity.getStockInfo(activity).getCodeInfo().getKind() == 2) {
											ColligateActivity.setTurnover(activity, fieldsPacket.getCapitalizationB());

										} else {
											ColligateActivity.setTurnover(activity, (fieldsPacket.getCapitalizationPassA()));
										}
										ColligateActivity.scaleTurnover(activity, (10000));

										// For market 4096 with kind 3, the earnings, quarter,
										// limit and capital fields are left unchanged.
										if (ColligateActivity.getStockInfo(activity).getCodeInfo().getMarket() == 4096
												&& ColligateActivity.getStockInfo(activity).getCodeInfo().getKind() == 3) {

										} else {
											ColligateActivity.setEarningsPerShare(activity, fieldsPacket.getFinancePerIncome());
											ColligateActivity.setCurrentQuarter(activity, (fieldsPacket.getCurrentQuarter()));
											ColligateActivity.setDailyUpLimit(activity, fieldsPacket.getUpLimit());
											ColligateActivity.setDailyDownLimit(activity, (fieldsPacket.getDownLimit()));
											ColligateActivity.setShareCapital(activity, (fieldsPacket.getCapitalizationTotal()) * 10000);
											ColligateActivity.setEarnings(activity, fieldsPacket.getFinancePerIncome());
											ColligateActivity.setNetAsset(activity, fieldsPacket.getFinancePerAssets());

										}
									}

								}
								// This runs even when the code info did not match, so the activity
								// re-applies its stock info after every fields packet that has
								// data.
								ColligateActivity.setStockInfo(activity, ColligateActivity.getStockInfo(activity));
							}
						} else if (quotePacket instanceof QuoteTrendPacket) {
							QuoteTrendPacket trendPacket = (QuoteTrendPacket) quotePacket;
							if (trendPacket != null && trendPacket.getAnsDataObj() != null) {
								// The chart gets the trend data and the stock's code info; then
								// the new price is stored and the chart is invalidated so it
								// redraws.
								ColligateActivity.getFenshiView(activity).setTrendData(trendPacket, ColligateActivity.getStockInfo(activity).getCodeInfo());
								ColligateActivity.getStockInfo(activity).setPrice(trendPacket.getNewPrice());
								ColligateActivity.resetStockInfo(activity, ColligateActivity.getStockInfo(activity));
								ColligateActivity.getFenshiView(activity).invalidate();
							}
						} else if (quotePacket instanceof QuoteLeadTrendPacket) {
							QuoteLeadTrendPacket leadPacket = (QuoteLeadTrendPacket) quotePacket;
							if (leadPacket != null && leadPacket.getAnsDataObj() != null) {
								ColligateActivity.getFenshiView(activity).setLeadData(leadPacket, ColligateActivity.getStockInfo(activity).getCodeInfo());
								ColligateActivity.getStockInfo(activity).setPrice(leadPacket.getNewPrice());
								ColligateActivity.getStockInfo(activity).setChangeRateText(null);
								ColligateActivity.reloadStockInfo(activity, ColligateActivity.getStockInfo(activity));
								ColligateActivity.getFenshiView(activity).invalidate();
							}
						} else if (quotePacket instanceof QuoteRealTimePacket) {
							realTimePacket = (QuoteRealTimePacket) quotePacket;
						}
					}
					// Applied after the loop, so any fields, trend or lead packet in the same
					// reply has already updated the stock info.
					if (realTimePacket != null && realTimePacket.getAnsDataObj() != null) {
						if (realTimePacket.setAnsCodeInfo(ColligateActivity.getStockInfo(activity).getCodeInfo())) {
							ColligateActivity.getStockInfo(activity).setPrice(realTimePacket.getNewPrice());
							ColligateActivity.getStockInfo(activity).setChangeRateText(null);
							// The quote panel is chosen by checking the stock-market flag first,
							// then the futures flag, and otherwise uses the generic refreshQuote.
							if (ColligateActivity.isStockMarket(activity)) {
								ColligateActivity.applyIndexQuote(activity, realTimePacket);
							} else if (ColligateActivity.isFuturesFlag(activity)) {
								ColligateActivity.applyFuturesQuote(activity, realTimePacket);
							} else {
								activity.refreshQuote(realTimePacket);
							}
						}
					}
					// The dialog is hidden only when the combined packet carried data; an empty
					// combined reply leaves it showing.
					activity.hideLoadingDialog();
				}
				break;
			case 101:
				QuoteRtdAutoPacket rtdAutoPacket = new QuoteRtdAutoPacket(netWorkEvent.getMessageBody());
				// Pushes for another code info are ignored entirely, including the dialog hide at
				// the end.
				if (rtdAutoPacket.setAnsCodeInfo(ColligateActivity.getStockInfo(activity).getCodeInfo())) {
					ColligateActivity.getFenshiView(activity).updateRealtimeData(rtdAutoPacket, ColligateActivity.getStockInfo(activity).getCodeInfo());
					ColligateActivity.getStockInfo(activity).setPrice(rtdAutoPacket.getNewPrice());
					ColligateActivity.getStockInfo(activity).setChangeRateText(null);
					ColligateActivity.getFenshiView(activity).setStockInfo(ColligateActivity.getStockInfo(activity));
					ColligateActivity.refreshStockInfo(activity, ColligateActivity.getStockInfo(activity));
					ColligateActivity.getFenshiView(activity).invalidate();
					if (ColligateActivity.isStockMarket(activity)) {
						ColligateActivity.applyIndexQuote(activity, rtdAutoPacket);
					} else if (ColligateActivity.isFuturesFlag(activity)) {
						ColligateActivity.applyFuturesQuote(activity, rtdAutoPacket);
					} else {
						activity.refreshQuote(rtdAutoPacket);
					}
					activity.hideLoadingDialog();
				}

				break;
			default:
				break;
			}
		}
	}

}
