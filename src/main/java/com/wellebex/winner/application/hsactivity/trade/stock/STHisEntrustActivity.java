/*
 * Lists historical entrusts for the date range in the inherited start and end date fields. doQuery
 * sends a function-421 trade query with sendHistoryEntrustQuery; the reply reaches handleResult
 * through messageHandler. handleResult shows a toast on a nonzero return code, a message when
 * there are no rows, and otherwise passes the rows to showResult. Unlike the fund-flow and deal
 * lists, it overrides getMoreMenuItemListener to return null.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;

public class STHisEntrustActivity extends TradeWithDateActivity
{
	@Override
	public void initContent(Bundle bundle)
	{
		super.initContent(bundle);
		setupContextMenu(null);

		titleId = R.string.st_his_trade;
		detailActivity = STDetailActivity.class;
		// mode is a static field of STDetailActivity, so this choice applies to any later detail
		// screen until another list screen sets it again.
		STDetailActivity.mode = STDetailActivity.MODE_REVOKE;
		detailTitleId = R.string.st_hisentrustdetail;
	}

	@Override
	public void handleResult(Message message)
	{
		INetworkEvent e = (INetworkEvent) message.obj;
		if (e.getReturnCode() != 0)
		{
			// A failed return code hides the dialog and shows the error text; the list keeps its
			// earlier rows.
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
			// Only function 421 is handled; other function ids fall through with the dialog
			// already hidden.
			case 421:
				TradeQuery tq = new TradeQuery(data);
				if (tq != null && tq.getAnsDataObj() != null)
				{
					// Zero rows shows a message and keeps the current adapter rather than clearing
					// it.
					if (tq.getRowCount() == 0)
					{
						showMessage("没有委托记录！");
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
		// 421 must stay equal to the case label in handleResult so that the reply is displayed.
		TradeQuery tradeQuery = new TradeQuery(103, 421);
		tradeQuery.setInfoByParam("start_date", startDate);
		tradeQuery.setInfoByParam("end_date", endDate);
		// Sent with the session fields, like the other date-range lists.
		RequestHelper.sendHistoryEntrustQuery(tradeQuery, messageHandler);
		return true;
	}

	@Override
	public AdapterView.OnItemClickListener getMoreMenuItemListener()
	{
		// Returns no listener for the more-menu items instead of the inherited one.
		return null;
	}

	@Override
	public List<MenuItem2> getMenuItems()
	{
		return MenuItems.getSortMenuItems();
	}

	@Override
	protected List<MenuItem2> getExtraMenuItems()
	{
		return MenuItems.getHisEntrustMenuItems();
	}
}
