/*
 * Lists fund history deals for the date range typed into the start and end date fields from
 * TradeWithDateActivity. doQuery shows the loading dialog and sends the request with
 * messageHandler. The reply comes back to handleResult, which hides the dialog and shows the
 * server's error text on failure. Otherwise it parses the body into a TradeQuery and shows either
 * the rows or an empty-result message. initContent points row details at FundItemActivity.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.RequestHelper;

public class FundHisDealActivity extends TradeWithDateActivity {

	@Override
	public void initContent(Bundle icicle) {
		super.initContent(icicle);
		setupContextMenu((View.OnClickListener) null);
		titleId = R.string.ft_lishichengjiaochaxun;
		detailActivity = FundItemActivity.class;
		detailTitleId = R.string.ft_cjxq;
	}

	@Override
	public void handleResult(Message msg) {
		if (!(msg.obj instanceof INetworkEvent)) {
			return;
		}

		hideLoadingDialog();
		INetworkEvent obj = (INetworkEvent) msg.obj;
		byte[] data = obj.getMessageBody();
		if (!NetworkHub.isSuccess(obj)) {
			showMessage(obj.getErrorInfo());
			return;
		}

		switch (obj.getFunctionId()) {
		// Only replies with function id 7452 are handled; any other id is dropped after the dialog
		// has been hidden.
		case 7452:
			TradeQuery query = new TradeQuery(data);
			// Null answer data and zero rows both count as empty, so showResult is not called with
			// an empty result.
			if (query.getAnsDataObj() == null || query.getRowCount() == 0)
				showMessage("没有历史成交记录！");
			else
				showResult(query);
			break;
		}
	}

	@Override
	protected boolean doQuery() {
		showLoadingDialog();
		RequestHelper.queryFundHistoryDeals(startDateEt.getText().toString(), endDateEt.getText().toString(),  messageHandler);
		return true;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFundHisDealQuoteMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFundHisDealMenuItems();
	}
}
