/*
 * Queries the bank transfer flow over a date range the user types in. initContent reads tradeType
 * from the intent, picks the title from it, and hides the common search row when the
 * "futs_transfer_flow" config value is 0. doQuery takes the start and end date fields and sends
 * function 1012 or 501. handleResult treats the reply as the current-day screen does: toast on
 * error, message on zero rows, otherwise showResult.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.RequestHelper;
import unnamed.MenuItems;

/**
 * 历史流水查询
 * 
 */
public class BankHisFlowActivity extends TradeWithDateActivity {

	private int tradeType = 1;// from the "keytradetype" extra; 2 selects the 1012 query, otherwise 501

	@Override
	public void initContent(Bundle savedInstanceState) {
		tradeType = this.getIntent().getIntExtra("keytradetype", 1);
		// titleId is set here, before super.initContent runs; 2 gives the futures flow title and
		// any other value the history title.
		if (tradeType == 2) {
			titleId = R.string.fft_turnflow;
		} else {
			titleId = R.string.st_histurnflow;
		}
		super.initContent(savedInstanceState);
		// A config value of 0 hides the search row; any other value leaves it as the layout has
		// it.
		if (WinnerApplication.getInstance().getConfig().getIntValue("futs_transfer_flow") == 0) {
			((LinearLayout) findViewById(R.id.trade_commonsearch_item)).setVisibility(View.GONE);
		}
		setupContextMenu((View.OnClickListener) null);
	}

	@Override
	public void handleResult(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			hideLoadingDialog();
			Toast.makeText(this, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
		} else {
			// The function id in the reply, 501 or 1012, chooses the case; other ids show nothing.
			int functionID = event.getFunctionId();
			byte[] data = event.getMessageBody();
			hideLoadingDialog();
			if (data != null) {
				TradeQuery tradeQuery = new TradeQuery(data);
				switch (functionID) {
				case 501:
					if (tradeQuery != null && tradeQuery.getAnsDataObj() != null) {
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
	protected boolean doQuery() {
		showLoadingDialog();
		// The date texts are sent as typed, with no parsing or format check here.
		String startDate = startDateEt.getText().toString();
		String endDate = endDateEt.getText().toString();
		if (tradeType == 2) {
			TradeQuery tradeQuery = new TradeQuery(111, 1012);
			tradeQuery.setInfoByParam("start_date", startDate);
			// The 1012 request carries the start date under both "start_date" and "begin_date".
			tradeQuery.setInfoByParam("begin_date", startDate);
			tradeQuery.setInfoByParam("end_date", endDate);
			RequestHelper.sendFuturesBankFlowQuery(tradeQuery, messageHandler);
		} else {
			TradeQuery tradeQuery = new TradeQuery(103, 501);
			tradeQuery.setInfoByParam("start_date", startDate);
			tradeQuery.setInfoByParam("end_date", endDate);
			RequestHelper.sendStockBankFlowQuery(tradeQuery, messageHandler);
		}
		return true;

	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getQuoteMenuItemsByType(tradeType);
	}

	@Override
	protected List<MenuItem2> getExtraMenuItems() {
		// Only tradeType 2 gets the futures transfer balance items; all other values get the bank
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
