/*
 * Handles network answers for the intraday trend screen on the handler's thread. Any non-zero
 * return code hides the loading dialog and shows the error text when there is one. Function 101
 * applies a realtime tick to the trend view and the stock when it matches the current stock;
 * function 36862 unpacks a combined answer and routes each inner packet by type to update the
 * previous close, the trend data or the lead data, then redraws.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;

import java.text.DecimalFormat;

public class TrendMessageHandler extends Handler {
	final FenshiActivity activity;

	public TrendMessageHandler(FenshiActivity activity){
		this.activity=activity;
	}
	
	public void handleMessage(final Message msg) {
		if (msg.obj == null||!(msg.obj instanceof INetworkEvent)) {
			return;
		}

		INetworkEvent e = (INetworkEvent) msg.obj;
		if (e.getReturnCode() != 0) {
			this.activity.hideLoadingDialog();
			String info = e.getErrorInfo();
			if (info != null && info.length() > 0) {
				Toast.makeText(this.activity, info, Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// Function ids other than 101 and 36862 are ignored and leave the loading dialog shown.
		switch (e.getFunctionId()) {
			case 101: {
				byte[] ret = e.getMessageBody();
				QuoteRtdAutoPacket packet = new QuoteRtdAutoPacket(ret);
				if (true == packet.setAnsCodeInfo(FenshiActivity.getStockKey(this.activity).getCodeInfo())) {
					FenshiActivity.getTrendView(this.activity).updateRealtimeData(packet,
							FenshiActivity.getStockKey(this.activity).getCodeInfo());
					FenshiActivity.getStockKey(this.activity).setPrice(packet.getNewPrice());
					FenshiActivity.getStockKey(this.activity).setChangeRateText(null);
					FenshiActivity.getTrendView(this.activity).setQuoteInfo(FenshiActivity.getStockKey(this.activity));
					FenshiActivity.loadStockForRefresh(this.activity, FenshiActivity.getStockKey(this.activity));
					FenshiActivity.getTrendView(this.activity).invalidate();
				}
				// Hidden even when the tick belongs to another stock.
				this.activity.hideLoadingDialog();
			}
				break;
			// Inner parts are read in order, so a fields part placed before the trend part
			// supplies the previous close used for the change rate.
			case 36862:
				byte[] ret = e.getMessageBody();
				QuoteComboPacket packet = new QuoteComboPacket(ret);
				if (null == packet || packet.getAnsDataObj() == null)
					break;

				for (int i = 0, size = packet.getAnsSize(); i < size; i++) {
					QuotePacket pack = QuoteReponsePacketFactory.getQuotePacket(packet.getAnsPacket(i));
					// The stock is reloaded after any fields part with data, but the previous
					// close changes only when its code info matches.
					if (pack instanceof QuoteFieldsPacket) {
						QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) pack;
						if (null != fieldsPacket && fieldsPacket.getAnsDataObj() != null) {
							if (fieldsPacket.setAnsCodeInfo(FenshiActivity.getStockKey(this.activity).getCodeInfo())) {
								FenshiActivity.getStockKey(this.activity).setPreviousClose(
										fieldsPacket.getPreClosePrice());
							}
							FenshiActivity.loadStockForActivity(this.activity, FenshiActivity.getStockKey(this.activity));
						}
					} else if (pack instanceof QuoteTrendPacket) {
						QuoteTrendPacket trendPacket = (QuoteTrendPacket) pack;
						if (null != trendPacket && trendPacket.getAnsDataObj() != null) {
							FenshiActivity.getTrendView(this.activity).setTrendPacket(trendPacket,
									FenshiActivity.getStockKey(this.activity).getCodeInfo());
							FenshiActivity.getStockKey(this.activity).setPrice(trendPacket.getNewPrice());
							// Change rate in percent: a new price of 10.5 over a previous close of
							// 10 gives 0.5 * 100 / 10 = 5, shown with a % sign; a previous close
							// of 0 gives an infinite or NaN rate rather than an exception.
							double rate = trendPacket.getNewPrice()
									- FenshiActivity.getStockKey(this.activity).getPreviousClose();
							rate = rate * 100 / FenshiActivity.getStockKey(this.activity).getPreviousClose();
							DecimalFormat format = QuoteUtils.getDecimalFormat();

							FenshiActivity.getStockKey(this.activity).setChangeRateText(format.format(rate) + "%");
							FenshiActivity.loadStockForTrend(this.activity, FenshiActivity.getStockKey(this.activity));
							FenshiActivity.getTrendView(this.activity).invalidate();
							this.activity.hideLoadingDialog();
						}
					} else if (pack instanceof QuoteLeadTrendPacket) {
						QuoteLeadTrendPacket leadPacket = (QuoteLeadTrendPacket) pack;
						if (null != leadPacket && leadPacket.getAnsDataObj() != null) {
							// Lead data sets the price but clears the change-rate text instead of
							// computing one.
							FenshiActivity.getTrendView(this.activity).setLeadPacket(leadPacket,
									FenshiActivity.getStockKey(this.activity).getCodeInfo());
							FenshiActivity.getStockKey(this.activity).setPrice(leadPacket.getNewPrice());
							FenshiActivity.getStockKey(this.activity).setChangeRateText(null);
							FenshiActivity.loadStockForKline(this.activity, FenshiActivity.getStockKey(this.activity));
							FenshiActivity.getTrendView(this.activity).invalidate();
							this.activity.hideLoadingDialog();
						}
					}
				}
				break;
		}
	}
}
