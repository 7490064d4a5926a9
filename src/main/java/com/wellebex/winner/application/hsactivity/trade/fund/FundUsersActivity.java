/*
 * Lists the user's fund accounts. checkListView sends the account query, and handleResult passes a
 * non-empty answer to the base class's showResult; each row opens FundItemActivity. This screen
 * does not override onResume, so the list does not reload when the screen returns to the
 * foreground.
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

public class FundUsersActivity extends TradeListActivity {

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFundUsersQuoteMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFundUsersMenuItems();
	}

	@Override
	protected boolean checkListView() {
		showLoadingDialog();
		// The reply reaches handleResult through messageHandler, which closes the loading dialog
		// opened here.
		RequestHelper.queryFundAccounts(messageHandler);
		return true;
	}

	@Override
	public void initContent(Bundle bundle) {
		setContentView(R.layout.trade_stocklist_activity);
		super.initContent(bundle);
		setupContextMenu((View.OnClickListener) null);
		detailActivity = FundItemActivity.class;
		titleId = R.string.ft_zhanghu;
		detailTitleId = R.string.ft_userdetail;
	}

	@Override
	public void handleResult(Message message) {
		if (!(message.obj instanceof INetworkEvent)) {
			return;
		}
		// Closes the loading dialog for every network event before the success check.
		hideLoadingDialog();
		final INetworkEvent event = (INetworkEvent) message.obj;
		byte[] messageBody = event.getMessageBody();
		if (NetworkHub.isSuccess(event)) {
			switch (event.getFunctionId()) {
			case 7414:
				TradeQuery packet = new TradeQuery(messageBody);
				if (packet.getAnsDataObj() == null
						|| packet.getRowCount() == 0) {
					// An empty answer only shows a message; any list already shown stays in place,
					// because the adapter is not reset.
					showMessage("您没有基金账户！");
					break;
				}
				showResult(packet);
				break;
			}
		} else {
			showMessage(event.getErrorInfo());
		}
	}
}
