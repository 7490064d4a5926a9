/*
 * Shows fund information as a list. checkListView shows the loading dialog and requests the data
 * with a null argument, handing over messageHandler for the reply. handleResult hides the dialog
 * and shows the error info when the reply failed. For function id 7413 it turns the body into a
 * TradeQuery, which is either displayed or replaced by a no-data message. Rows open
 * FundItemActivity with the detail title set in initContent.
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

public class FundInfoActivity extends TradeListActivity {

	@Override
	protected boolean checkListView() {
		showLoadingDialog();
		RequestHelper.queryFundInfo(null, messageHandler);
		return true;
	}

	@Override
	public void initContent(Bundle icicle) {
		setContentView(R.layout.trade_stocklist_activity);
		super.initContent(icicle);
		setupContextMenu((View.OnClickListener) null);
		titleId = R.string.ft_xinxi;
		detailTitleId = R.string.ft_jjxq;
		detailActivity = FundItemActivity.class;
	}

	@Override
	public void handleResult(Message msg) {
		// Messages that do not carry an INetworkEvent return early and leave the loading dialog
		// up.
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
		case 7413:
			TradeQuery query = new TradeQuery(data);
			// A null answer object or zero rows shows the message instead of an empty list.
			if (query.getAnsDataObj() == null || query.getRowCount() == 0) {
				showMessage("没有基金数据！");
			} else
				showResult(query);
			break;
		}
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFundInfoQuoteMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFundInfoMenuItems();
	}
}
