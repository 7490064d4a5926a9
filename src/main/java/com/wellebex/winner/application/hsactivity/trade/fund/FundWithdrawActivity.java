/*
 * Shows today's fund orders that can still be withdrawn. It sends the same query as the
 * today-orders list, but handleResult drops every row whose entrust_status is not one of four
 * pending states before showResult displays the rest. Rows open FundItemActivity with withdrawing
 * enabled. The static needsRefresh flag controls whether onResume queries again.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.RequestHelper;

public class FundWithdrawActivity extends TradeListActivity {

	/**
	 * Public and static; initContent sets it, so the first onResume after creation loads the list
	 * and then clears it.
	 */
	public static boolean needsRefresh = false;

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFundWithdrawQuoteMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFundWithdrawMenuItems();
	}

	@Override
	protected boolean checkListView() {
		showLoadingDialog();
		// This is the same query the today-orders list sends; the filtering to withdrawable rows
		// happens only in handleResult.
		RequestHelper.queryFundTodayEntrusts(messageHandler);
		return true;
	}

	@Override
	public void initContent(Bundle bundle) {
		setContentView(R.layout.trade_stocklist_activity);
		super.initContent(bundle);
		setupContextMenu((View.OnClickListener) null);
		needsRefresh = true;
		withdrawable = true;
		detailActivity = FundItemActivity.class;
		titleId = R.string.ft_chedan;
		detailTitleId = R.string.ft_cdxq;
	}

	@Override
	public void handleResult(Message message) {
		if (!(message.obj instanceof INetworkEvent)) {
			return;
		}
		hideLoadingDialog();
		final INetworkEvent event = (INetworkEvent) message.obj;
		byte[] messageBody = event.getMessageBody();
		if (NetworkHub.isSuccess(event)) {
			switch (event.getFunctionId()) {
			case 7410:
				TradeQuery packet = new TradeQuery(messageBody);
				if (packet.getAnsDataObj() == null
						|| packet.getRowCount() == 0) {
					showMessage("没有可撤单！");
					setListAdapter((ListAdapter) null);
					break;
				}
				// 去掉成交和废单，只剩下未报，待报，已报，部成的委托
				for (int i = packet.getRowCount() - 1; i >= 0; --i) {
					packet.setIndex(i);
					String state = packet.getInfoByParam("entrust_status");
					if ("未报".equals(state) || "待报".equals(state) || "已报".equals(state)
							|| "部成".equals(state)) {
					} else {
						packet.deleteRow(i);
					}
				}
				// If every row is filtered out, showResult still gets the now empty packet; 没有可撤单
				// appears only when the server itself returns no rows.
				showResult(packet);
				break;
			}
		} else {
			showMessage(event.getErrorInfo());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The query is sent first and the flag is cleared after, so later resumes do not reload
		// until something sets the flag again.
		if (needsRefresh) {
			checkListView();
			needsRefresh = false;
		}
	}
}
