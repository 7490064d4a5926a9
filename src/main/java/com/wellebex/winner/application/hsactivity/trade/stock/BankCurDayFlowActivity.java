/*
 * Shows the bank transfer flow for the current day. checkListView shows a loading dialog and sends
 * one query whose start and end dates are both today's date in GMT+8, picking the function from
 * tradeType, which initContent reads from the intent. The reply comes back through messageHandler
 * to handleResult, which hides the dialog. It then shows a toast on a non-zero return code, a
 * message when there are no rows, or passes the parsed rows to showResult. tradeType also picks
 * both menu lists.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import unnamed.MenuItem2;
import unnamed.RequestHelper;
import unnamed.MenuItems;

/**
 * 当日流水查询
 * 
 */
public class BankCurDayFlowActivity extends TradeListActivity {

	private int tradeType = 1;// from the "keytradetype" extra; 2 selects the 1012 query, otherwise 501

	/**
	 * Builds a yyyyMMdd string in GMT+8 whatever the device zone. Month and day are zero-padded,
	 * but the year is not. For example, 0L is 1970-01-01 08:00 in GMT+8 and gives "19700101".
	 */
	public static String formatDate(long l) {
		Date date = new Date(l);
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		calendar.setTime(date);
		// Calendar.MONTH counts from 0, so 1 is added to get 1 for January.
		int yue = calendar.get(Calendar.MONTH) + 1;
		int ri = calendar.get(Calendar.DAY_OF_MONTH);
		StringBuilder sb = new StringBuilder();
		sb.append(calendar.get(Calendar.YEAR)).append(yue > 9 ? Integer.toString(yue) : "0" + yue).append(ri > 9 ? Integer.toString(ri) : "0" + ri);
		return sb.toString();
	}

	@Override
	protected boolean checkListView() {
		showLoadingDialog();
		// tradeType 2 sends function 1012 through sendFuturesBankFlowQuery; any other value sends
		// 501 through sendStockBankFlowQuery.
		if (tradeType == 2) {
			TradeQuery tradeQuery = new TradeQuery(111, 1012);
			tradeQuery.setInfoByParam("start_date", formatDate(System.currentTimeMillis()));
			tradeQuery.setInfoByParam("end_date", formatDate(System.currentTimeMillis()));
			RequestHelper.sendFuturesBankFlowQuery(tradeQuery, messageHandler);
		} else {
			TradeQuery tradeQuery = new TradeQuery(103, 501);
			tradeQuery.setInfoByParam("start_date", formatDate(System.currentTimeMillis()));
			tradeQuery.setInfoByParam("end_date", formatDate(System.currentTimeMillis()));
			RequestHelper.sendStockBankFlowQuery(tradeQuery, messageHandler);
		}
		return true;
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		// If the extra is missing, this defaults to 1, the 501 query.
		tradeType = this.getIntent().getIntExtra("keytradetype", 1);
		setContentView(R.layout.trade_stocklist_activity);
		super.initContent(savedInstanceState);
		setupContextMenu((View.OnClickListener) null);
		titleId = R.string.st_curDayturnflow;
	}

	@Override
	public void handleResult(Message msg) {
		// Any other message is dropped here, before the loading dialog is hidden.
		if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
			return;
		}
		hideLoadingDialog();
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			hideLoadingDialog();
			Toast.makeText(this, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
		} else {
			int functionID = event.getFunctionId();
			byte[] data = event.getMessageBody();
			hideLoadingDialog();
			if (data != null) {
				// The message body is parsed into a TradeQuery, and the event's function id picks
				// the case below.
				TradeQuery tradeQuery = new TradeQuery(data);
				switch (functionID) {
				case 501:
					if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
						// With zero rows, a message is shown and showResult is not called.
						if (tradeQuery.getRowCount() == 0) {
							showMessage("没有委托记录!");
							return;
						}
						showResult(tradeQuery);
					}
					break;
				case 1012:
					if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
						if (tradeQuery.getRowCount() == 0) {
							showMessage("没有委托记录!");
							return;
						}
						showResult(tradeQuery);
					}

				default:
					break;
				}
			}
		}

	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getQuoteMenuItemsByType(tradeType);
	}

	@Override
	protected List<MenuItem2> getExtraMenuItems() {
		// Only 2 gives the futures transfer balance items; 1 and every other value give the bank
		// flow items.
		if (tradeType == 1) {
			return MenuItems.getBankFlowMenuItems();
		} else if (tradeType == 2) {
			return MenuItems.getFuturesTransferBalanceMenuItems();
		} else {
			return MenuItems.getBankFlowMenuItems();
		}
	}
}
