/*
 * Shows the orders placed today. checkListView sends the request through messageHandler, and
 * handleResult accepts only function 401. An empty reply clears the list, while a non-empty one is
 * passed to showResult. onResume sends the query again whenever PageState.consumeRefreshPending
 * returns true. The layout is set before super.initContent, because the base class looks up the
 * list and header views and sends the first request.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.PageState;
import unnamed.RequestHelper;

public class STTodayEntrustActivity extends TradeListActivity
{

	@Override
	protected boolean checkListView()
	{
		showLoadingDialog();
		RequestHelper.queryTodayEntrusts(messageHandler);
		return true;
	}

	@Override
	public void initContent(Bundle bundle)
	{
		// Must come before super.initContent, which finds the list and header labels by id and
		// then calls checkListView.
		setContentView(R.layout.trade_stocklist_activity);
		super.initContent(bundle);
		setupContextMenu(null);

		detailActivity = STDetailActivity.class;
		// Static field shared with every screen that opens STDetailActivity, so this value lasts
		// until another screen sets it.
		STDetailActivity.mode = STDetailActivity.MODE_POSITION;
		titleId = R.string.st_today_trade;
		detailTitleId = R.string.st_entrustdetail;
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
			// Only replies for function 401 are shown; others stop here with the dialog hidden.
			case 401:
				TradeQuery tq = new TradeQuery(data);
				if (tq != null && tq.getAnsDataObj() != null)
				{
					if (tq.getRowCount() == 0)
					{
						showMessage("今天没有委托记录！");
						// Unlike the other lists, an empty reply also removes the adapter, so rows
						// from an earlier load do not stay on screen after a refresh.
						setListAdapter((ListAdapter) null);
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
		return MenuItems.getEntrustMenuItems();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The list is fetched again only when the flag check returns true; otherwise resuming
		// keeps the rows already loaded.
		if (PageState.consumeRefreshPending())
		{
			checkListView();
		}
	}
}
