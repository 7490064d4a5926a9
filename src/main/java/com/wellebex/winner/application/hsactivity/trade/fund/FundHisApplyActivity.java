/*
 * Fund history application query screen built on TradeWithDateActivity. doQuery sends the start
 * and end dates from the date fields, and handleResult shows the rows of a 7450 reply or a message
 * when there are none. initContent sets the title and makes FundItemActivity the detail screen.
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

/**
 * @Description:历史申请查询
 */
public class FundHisApplyActivity extends TradeWithDateActivity {

	@Override
	public void initContent(Bundle bundle) {
		super.initContent(bundle);
		setupContextMenu(null);
		// 设置相关属性
		titleId = R.string.ft_lishishenqingchaxun;
		detailActivity = FundItemActivity.class;
		detailTitleId = R.string.ft_wtxq;
	}
	
	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFundWithdrawMenuItems();
	}

	@Override
	protected boolean doQuery() {
		this.showLoadingDialog();
		// The dates are sent as typed; this method does not check their format.
		RequestHelper.queryFundHistoryEntrusts(startDateEt.getText().toString(),
				endDateEt.getText().toString(), messageHandler);
		return true;
	}

	@Override
	public void handleResult(Message message) {
		if (message.obj instanceof INetworkEvent) {
			// Closed for any network event, before the result is inspected.
			this.hideLoadingDialog();
			INetworkEvent event = (INetworkEvent) message.obj;
			byte[] data = event.getMessageBody();
			if (NetworkHub.isSuccess(event)) {
				switch (event.getFunctionId()) {
				case 7450: // 历史申请查询
					TradeQuery query = new TradeQuery(data);
					// With no answer data or zero rows, a message is shown and the method returns
					// without calling showResult.
					if (query.getAnsDataObj() == null
							|| query.getRowCount() == 0) {
						this.showMessage("没有历史申请记录！");
						return;
					}
					this.showResult(query);
					break;
				default:
					break;
				}
			} else {
				showMessage(event.getErrorInfo());
			}
		}
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFundInfoMenuItems();
	}

}
