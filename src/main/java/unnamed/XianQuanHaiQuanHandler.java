/*
 * Dispatches successful network replies for XianQuanHaiQuanActivity by function id and turns any
 * failure into a short toast. The 407 holder reply stores stock accounts and then resumes one
 * pending action the activity flagged. The 217 lookup passes the matching code's StockInfo and
 * exchange type to the activity. Replies 701 and 722 fill the amount and liability views with
 * whole numbers, and 708 confirms the order with its entrust number and clears the form. A reply
 * with no body, or with an unlisted id, changes nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloDebitQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloReturnPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianQuanHaiQuanActivity;

public class XianQuanHaiQuanHandler extends Handler {
	private final XianQuanHaiQuanActivity activity;

	public XianQuanHaiQuanHandler(XianQuanHaiQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		INetworkEvent event = (INetworkEvent) msg.obj;

		// Any non-zero return code hides the loading dialog, shows the server's error text and
		// stops, so no other view is touched.
		if (event.getReturnCode() != 0) {
			activity.hideLoadingDialog();
			Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT)
					.show();
			return;
		}

		int functionId = event.getFunctionId();
		byte[] data = event.getMessageBody();
		if (null != data) {
			if (functionId == 407) {
				QueryHolderPacket holderPacket = new QueryHolderPacket(data);
				if (holderPacket.getRowCount() == 0) {
					activity.showMessage("该资金帐号不存在股东帐号！");
				} else {
					// The accounts are stored and loaded before any pending step resumes. A
					// pending return query takes priority, and the debit check runs only when no
					// return query waits.
					WinnerApplication.getInstance().getServiceManager().getCurrentPage()
							.setStockAccounts(holderPacket);
					XianQuanHaiQuanActivity.loadAccounts(activity, false);
					if (XianQuanHaiQuanActivity.isPendingReturnQuery(activity)) {
						XianQuanHaiQuanActivity.submitRepayment(activity);
					} else if (activity.pendingDebitQuery) {
						XianQuanHaiQuanActivity.requestEntrustCheck(activity);
					}
				}
			} else if (functionId == 217) {
				MacsStockExQuery packet = new MacsStockExQuery(data);
				if (packet != null && packet.getAnsDataObj() != null) {
					if (packet.getRowCount() > 0) {
						for (int i = 0; i < packet.getRowCount(); i++) {
							packet.setIndex(i);
							// Rows are scanned in order, and only a row whose code equals the text
							// currently in the code field is used. The first such row ends
							// handling; if rows exist but none match, nothing is shown.
							if (XianQuanHaiQuanActivity.getCodeEditText(activity).getText()
									.toString().equals(packet.getStockCode())) {
								final StockInfo sInfo = new StockInfo(
										packet.getStockCode(),
										(short) packet.getStockType());
								sInfo.setStockName(packet.getStockName());
								// The exchange type is set first, so it is already in place when
								// handleStockInfo is called.
								XianQuanHaiQuanActivity.setExchangeType(activity, packet
										.getExchangeType());
								XianQuanHaiQuanActivity
										.handleStockInfo(activity, sInfo);
								return;
							}
						}
					} else {
						activity.showMessage("查找股票代码失败");
					}
				}
			} else if (functionId == 701) {
				MarginSloEntrustCodePacket packet = new MarginSloEntrustCodePacket(
						data);
				if (packet != null && packet.getAnsDataObj() != null) {
					if (packet.getRowCount() > 0) {
						String backVolStr = packet.getEnableAmount();
						String secInterestStr = packet
								.getShortsellDebitAmount();
						try {
							// Amounts are truncated toward zero for display, e.g. "1500.80" shows
							// as 1500; a value beyond int range clamps to Integer.MAX_VALUE.
							int backAmountInt = (int) Double
									.parseDouble(backVolStr);
							backVolStr = String.valueOf(backAmountInt);
							int secInterestInt = (int) Double
									.parseDouble(secInterestStr);
							secInterestStr = String.valueOf(secInterestInt);
						} catch (Exception e) {
							// On a parse failure the text is shown as received; if only the second
							// value fails, the first has already been converted.
							e.printStackTrace();
						}

						XianQuanHaiQuanActivity.getEnableBackVolTextView(activity).setText(
								backVolStr);
						XianQuanHaiQuanActivity.getTotalLiabilitiesTextView(activity).setText(
								secInterestStr);
					} else {

						// With no rows, both views show "--" instead of a number.
						XianQuanHaiQuanActivity.getEnableBackVolTextView(activity).setText(
								"--");
						XianQuanHaiQuanActivity.getTotalLiabilitiesTextView(activity).setText(
								"--");
					}
				}
			} else if (functionId == 722) {
				MarginSloDebitQuery packet = new MarginSloDebitQuery(data);
				if (packet != null && packet.getAnsDataObj() != null) {
					if (packet.getRowCount() > 0) {
						String oweMoneyStr = packet.getDebitAmount();
						try {
							int oweMoneyInt = (int) Double
									.parseDouble(oweMoneyStr);
							oweMoneyStr = String.valueOf(oweMoneyInt);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// This writes the same liability view that a 701 reply fills, so whichever
						// of the two arrives last is what stays displayed.
						XianQuanHaiQuanActivity.getTotalLiabilitiesTextView(activity).setText(
								oweMoneyStr);
					} else {
						XianQuanHaiQuanActivity.getTotalLiabilitiesTextView(activity).setText(
								"--");
					}
				}
			} else if (functionId == 708) {
				MarginSloReturnPacket packet = new MarginSloReturnPacket(data);
				if (packet != null && packet.getAnsDataObj() != null) {
					String message = "现券还券委托成功！委托号为：" + packet.getEntrustNo();
					AlertDialog.Builder b = new AlertDialog.Builder(activity);
					b.setTitle(R.string.trade_dialog_title).setNegativeButton(
							"确定", null).setIcon(
							android.R.drawable.ic_menu_agenda).setMessage(message).show();

					// The form is cleared only when answer data is present, right after the
					// confirmation dialog is shown.
					XianQuanHaiQuanActivity.clearFields(activity);

				}
			}
		}
	}
}
