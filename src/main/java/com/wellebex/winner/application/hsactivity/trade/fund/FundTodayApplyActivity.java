/*
 * Lists the fund orders entered today. checkListView sends the query, handleResult receives the
 * reply and passes a non-empty answer to the base class's showResult, and rows open
 * FundItemActivity. onResume reloads the list only while the static needsRefresh flag is set.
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

public class FundTodayApplyActivity extends TradeListActivity {

	/**
	 * Public and static, so it can be raised from outside an instance. initContent sets it to
	 * true, so the first onResume after creation loads the list and then clears the flag.
	 */
	public static boolean needsRefresh = false;

	@Override
	protected boolean checkListView() {
		showLoadingDialog();
		RequestHelper.queryFundTodayEntrusts(messageHandler);
		return true;
	}

	@Override
	public void initContent(Bundle bundle) {
		setContentView(R.layout.trade_stocklist_activity);
		super.initContent(bundle);
		setupContextMenu((View.OnClickListener) null);
		// The list is loaded by onResume after this flag is set, not by initContent itself.
		needsRefresh = true;
		titleId = R.string.ft_dangrishenqingchaxun;
		detailActivity = FundItemActivity.class;
		withdrawable = true;
		detailTitleId = R.string.ft_wtxq;
	}

	@Override
	public void handleResult(Message message) {
		if (!(message.obj instanceof INetworkEvent)) {
			return;
		}
		hideLoadingDialog();
		final INetworkEvent event = (INetworkEvent) message.obj;
		final byte[] messageBody = event.getMessageBody();
		if (NetworkHub.isSuccess(event)) {
			switch (event.getFunctionId()) {
			case 7410:
				TradeQuery packet = new TradeQuery(messageBody);
				if (packet.getAnsDataObj() == null
						|| packet.getRowCount() == 0) {
					showMessage("没有记录！");
					// Setting a null adapter removes rows from an earlier load, so the list
					// matches the no-records message.
					setListAdapter((ListAdapter) null);
					break;
				}
				showResult(packet);
				break;
			}
		} else {
			showMessage(event.getErrorInfo());
		}
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFundTodayApplyQuoteMenuItems();
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFundTodayApplyMenuItems();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared only after the query is sent, so later resumes do not query again
		// until something sets it.
		if (needsRefresh) {
			checkListView();
			needsRefresh = false;
		}
	}
}
