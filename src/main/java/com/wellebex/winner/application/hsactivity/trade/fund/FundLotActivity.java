/*
 * Lists the user's fund shares. checkListView shows the loading dialog and sends the share query
 * with a null argument and messageHandler. handleResult hides the dialog and shows the error info
 * on failure. For function id 7411 it builds a TradeQuery from the body and shows either the rows
 * or a no-shares message. Selecting a row opens FundItemActivity with the share detail title set
 * in initContent.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.RequestHelper;

public class FundLotActivity extends TradeListActivity {

	@Override
	protected boolean checkListView() {
		showLoadingDialog();
		RequestHelper.queryFundShares(null, messageHandler);
		return true;
	}

	@Override
	public void initContent(Bundle icicle) {
		setContentView(R.layout.trade_stocklist_activity);
		super.initContent(icicle);
		setupContextMenu((View.OnClickListener) null);
		titleId = R.string.ft_fene;
		detailActivity = FundItemActivity.class;
		detailTitleId = R.string.ft_fenedetail;
	}

	@Override
	public void handleResult(Message msg) {
		// Non-network messages return before the loading dialog is hidden.
		if (!(msg.obj instanceof INetworkEvent))
			return;

		hideLoadingDialog();
		INetworkEvent obj = (INetworkEvent) msg.obj;
		byte[] data = obj.getMessageBody();
		if (!NetworkHub.isSuccess(obj)) {
			showMessage(obj.getErrorInfo());
			return;
		}

		switch (obj.getFunctionId()) {
		// Replies with any other function id are ignored, with nothing shown.
		case 7411:
			TradeQuery query = new TradeQuery(data);
			if (query.getAnsDataObj() == null || query.getRowCount() == 0) {
				showMessage("您没有基金份额！");
			} else
				showResult(query);
			break;
		}
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFundLotQuoteMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFundLotMenuItems();
	}
}
