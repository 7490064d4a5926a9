/*
 * Dispatches network replies for the market order screen. A non-zero return code hides the loading
 * dialog and toasts the error. Otherwise the function id picks the packet type parsed from the
 * message body. Replies update state the activity shares with its listeners: the stock holding's
 * previous close, quote and trend, the available-amount text, the cached TradeQuery for the
 * holdings dialog, and the resolved stock info and exchange type for the typed code. A null body,
 * or an id not listed here, leaves everything unchanged.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BuyablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.MarketBuyStockActivity;

public class MarketBuyStockHandler extends Handler {
	final MarketBuyStockActivity activity;
	
	public MarketBuyStockHandler(MarketBuyStockActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every message must carry an INetworkEvent; a null obj throws on the next line.
		INetworkEvent iNetworkEvent = (INetworkEvent) msg.obj;

		if (iNetworkEvent.getReturnCode() != 0) {
			// 隐藏进度条
			activity.hideLoadingDialog();
			// Toast
			Toast.makeText(activity,
					iNetworkEvent.getErrorInfo(), Toast.LENGTH_SHORT)
					.show();

		} else {

			int what = iNetworkEvent.getFunctionId();
			byte[] buffer = iNetworkEvent.getMessageBody();
			if (buffer != null) {
				// A 1035 reply sets the previous close on the current stock holding, which must
				// already exist because its code info is read.
				if (what == 1035) {
					QuoteSimpleStockInfoPacket bp = new QuoteSimpleStockInfoPacket(
							buffer);
					if (null != bp) {
						if (null != bp.getAnsDataObj()) {
							bp
									.setAnsCodeInfo(MarketBuyStockActivity
											.getStockHolding(activity).getCodeInfo());
							MarketBuyStockActivity.getStockHolding(activity).setPreviousClose(
									bp.getPrevClose());
						}

					}

				} else if (what == 769) {
					// A 769 reply hides the loader and feeds the trend into the quote view, and
					// the refreshing flag is cleared only when the series has exactly 241 points.
					QuoteTrendPacket sjPacket = new QuoteTrendPacket(buffer);
					if (null != sjPacket) {

						activity.hideLoadingDialog();
						if (null != sjPacket.getAnsDataObj()) {
							sjPacket
									.setAnsCodeInfo(MarketBuyStockActivity
											.getStockHolding(activity).getCodeInfo());
							MarketBuyStockActivity
									.updateQuoteOf(activity, sjPacket, MarketBuyStockActivity
											.getStockHolding(activity), false);
							// 241 points cover a full trading day
							if (241 == sjPacket.getDataSize()) {
								MarketBuyStockActivity.setTrendRefreshing(activity, false);
							}
							MarketBuyStockActivity.onTrendOf(activity, sjPacket, MarketBuyStockActivity.getStockHolding(activity)
									.getCodeInfo());
						

						}
					}
				} else if (what == 301) {
					// A 301 reply writes the enable amount into the text that
					// MarketBuyClickListener can copy into the quantity field.
					BuyablePacket buyablePacket = new BuyablePacket(buffer);
					if (null != buyablePacket) {
						if (null != buyablePacket.getAnsDataObj()) {
							MarketBuyStockActivity.getSellBuyTv(activity).setText(
									buyablePacket.getEnableAmount());
						}
					}
				} else if (what == 302) {
					// The loader is hidden before parsing, so it closes even when the reply has no
					// answer data.
					activity.hideLoadingDialog();

					EntrustCfmPacket entCfmPac = new EntrustCfmPacket(buffer);

					if (null != entCfmPac) {
						if (null != entCfmPac.getAnsDataObj()) {
							String etstNum = entCfmPac.getEtstNum();
							String msgEts = "委托成功";

							 // The entrust number is appended only when it is not blank; otherwise
							 // the dialog shows the plain success text.
							 if (null != etstNum && etstNum.trim().length() > 0) {
								msgEts=msgEts+",委托"
								+"编号："+etstNum;
							}
							new AlertDialog.Builder(activity).setTitle(
									R.string.trade_dialog_title).setNegativeButton(
									"确定", null).setIcon(
									android.R.drawable.ic_menu_agenda).setMessage(msgEts)
									.show();

							// Both fields are cleared after success, so the next order needs a new
							// quantity and a new amount query.
							MarketBuyStockActivity.getAmountEt(activity).setText(
									"");
							MarketBuyStockActivity.getSellBuyTv(activity).setText(
									"");
						}
					}
				} else if (what == 403) {
					activity.hideLoadingDialog();
					int eventId = iNetworkEvent.getEventId();
					TradeQuery packet = new TradeQuery(buffer);
					// The event id separates the two uses of 403: the reply to the quote request
					// is cached and shown as holdings, and any other reply fills the available
					// amount.
					if (eventId == MarketBuyStockActivity.getQuoteReqId(activity)) {
						MarketBuyStockActivity.setTradeQuery(activity,packet);
						activity.showHoldingDialog(packet);
					} else {
						if (null != packet) {
							if (null != packet.getAnsDataObj()) {
								// No rows shows 0; otherwise only the first row's enable_amount is
								// used.
								if (packet.getRowCount() <= 0) {
									MarketBuyStockActivity.getSellBuyTv(activity)
											.setText("0");
								} else {
									packet.setIndex(0);
									String canBuyAmount = packet
											.getInfoByParam("enable_amount");
									MarketBuyStockActivity.getSellBuyTv(activity)
											.setText(canBuyAmount);
								}
							}
						}
					}
				} else if (what == 217) {

					// A 217 reply is scanned for the row whose code equals the typed code. The
					// first match sets the exchange type and stock info and ends the loop. Rows
					// with no match leave the state unchanged, and only an empty result shows the
					// failure message.
					MacsStockExQuery packet = new MacsStockExQuery(buffer);
					if (null != packet) {
						if (null != packet.getAnsDataObj()) {
							if (packet.getRowCount() > 0) {
								for (int i = 0; i < packet.getRowCount(); i++) {
									packet.setIndex(i);
									if (activity.getTitleTextCode().equals(packet.getStockCode())) {

										StockInfo stockInfo = new StockInfo(packet
												.getStockCode(), (short) packet
												.getStockType());
										stockInfo.setStockName(packet
												.getStockName());
										MarketBuyStockActivity.setExgType(activity, packet
												.getExchangeType());
										MarketBuyStockActivity
												.onStockInfoOf(activity, stockInfo);
										break;
									}
								}
							} else {
								activity.showMessage("查找股票代码失败");
							}
						}
					}

				} 
			}
		}
	}
}
