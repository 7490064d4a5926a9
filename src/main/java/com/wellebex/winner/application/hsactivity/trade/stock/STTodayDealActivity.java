/*
 * Shows the account's deals for the current day. checkListView sends the request through
 * messageHandler, and the reply comes back to handleResult, which accepts only function 402.
 * handleResult shows a toast on a nonzero return code, a message when there are no rows, and
 * otherwise passes the rows to showResult. initContent sets the layout before calling super,
 * because TradeListActivity.initContent looks up the list and header views by id and then calls
 * checkListView.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;

public class STTodayDealActivity extends TradeListActivity
{
	@Override
	protected boolean checkListView()
	{
		showLoadingDialog();
		// Unlike the date-range lists, no start or end date is sent.
		RequestHelper.queryTodayDeals(messageHandler);
		return true;
	}

	@Override
	public void initContent(Bundle bundle)
	{
		// Must come before super.initContent, which finds the header labels in this layout and
		// sends the first request.
		setContentView(R.layout.trade_stocklist_activity);
		super.initContent(bundle);
		setupContextMenu(null);

		detailActivity = STDetailActivity.class;
		// Static field, so it also sets the mode for any other screen that later opens
		// STDetailActivity without setting its own.
		STDetailActivity.mode = STDetailActivity.MODE_REVOKE;
		titleId = R.string.st_today_deal;
		detailTitleId = R.string.st_dealdetail;
	}

	@Override
	public void handleResult(Message message)
	{
		INetworkEvent e = (INetworkEvent) message.obj;
		if (e.getReturnCode() != 0)
		{
			hideLoadingDialog();
			Toast.makeText(this, e.getErrorInfo(), Toast.LENGTH_SHORT).show();
			return;
		}

		int functionId = e.getFunctionId();
		byte[] data = e.getMessageBody();
		if (data != null)
		{
			hideLoadingDialog();
			switch (functionId)
			{
			// Replies with any function id other than 402 are ignored after the dialog is hidden.
			case 402:
				TradeQuery tq = new TradeQuery(data);
				if (tq != null && tq.getAnsDataObj() != null)
				{
					// An empty day shows a message and leaves the list unchanged.
					if (tq.getRowCount() == 0)
					{
						showMessage("当日没有成交！");
					}
					else
					{
						showResult(tq);
					}
				}

				break;
			}
		}
	}

	@Override
	public List<MenuItem2> getMenuItems()
	{
		return MenuItems.getSortMenuItems();
	}

	@Override
	protected List<MenuItem2> getExtraMenuItems()
	{
		return MenuItems.getSellMenuItems();
	}
}
