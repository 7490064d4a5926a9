/*
 * Lists historical deals for the date range in the inherited start and end date fields. doQuery
 * sends a function-411 trade query with sendHistoryDealQuery, and the reply is passed to
 * handleResult through messageHandler. handleResult shows a toast on a nonzero return code, a
 * message when there are no rows, and otherwise passes the rows to showResult. Detail screens open
 * in STDetailActivity with MODE_REVOKE.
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

public class STHisBargainActivity extends TradeWithDateActivity
{
	@Override
	public void initContent(Bundle bundle)
	{
		super.initContent(bundle);
		setupContextMenu(null);

		titleId = R.string.st_his_deal;
		detailActivity = STDetailActivity.class;
		// This assignment goes to a static field, so it replaces the mode set by any other screen
		// that opened earlier.
		STDetailActivity.mode = STDetailActivity.MODE_REVOKE;
		detailTitleId = R.string.st_hisdealdetail;
	}

	@Override
	public void handleResult(Message message)
	{
		INetworkEvent e = (INetworkEvent) message.obj;
		if (e.getReturnCode() != 0)
		{
			// On a nonzero return code the dialog is hidden and the error text is shown as a short
			// toast, without changing the list.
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
			// Only replies for function 411 are shown; any other function id is ignored once the
			// dialog is hidden.
			case 411:
				TradeQuery tq = new TradeQuery(data);
				if (tq != null && tq.getAnsDataObj() != null)
				{
					// An empty result keeps the current adapter and shows a text message instead.
					if (tq.getRowCount() == 0)
					{
						showMessage("没有成交记录！");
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
	protected boolean doQuery()
	{
		showLoadingDialog();
		String startDate = startDateEt.getText().toString();
		String endDate = endDateEt.getText().toString();
		// 411 must match the case label in handleResult, or the reply is dropped.
		TradeQuery tradeQuery = new TradeQuery(103, 411);
		tradeQuery.setInfoByParam("start_date", startDate);
		tradeQuery.setInfoByParam("end_date", endDate);
		// Sent with the session fields, like the flow and entrust lists.
		RequestHelper.sendHistoryDealQuery(tradeQuery, messageHandler);
		return true;
	}

	@Override
	public List<MenuItem2> getMenuItems()
	{
		return MenuItems.getSortMenuItems();
	}

	@Override
	protected List<MenuItem2> getExtraMenuItems()
	{
		// Uses the same extra menu items as the today's-deal list.
		return MenuItems.getSellMenuItems();
	}

}
