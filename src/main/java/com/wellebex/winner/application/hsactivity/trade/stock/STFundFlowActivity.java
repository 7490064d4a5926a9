/*
 * Lists fund-flow records for the date range typed into the inherited start and end date fields.
 * doQuery sends a function-412 trade query through messageHandler, and the reply comes back later
 * to handleResult. handleResult shows a toast on a nonzero return code, a text message when no
 * rows came back, and otherwise passes the parsed query to showResult. initContent calls super
 * before it sets the title and the detail screen settings.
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

public class STFundFlowActivity extends TradeWithDateActivity
{
	@Override
	public void initContent(Bundle bundle)
	{
		super.initContent(bundle);
		setupContextMenu(null);

		titleId = R.string.st_moneyflow;
		detailActivity = STDetailActivity.class;
		// STDetailActivity.mode is static, so this value is shared by every screen that opens
		// STDetailActivity, and the last initContent to run sets it.
		STDetailActivity.mode = STDetailActivity.MODE_SETTLEMENT;
		detailTitleId = R.string.st_flowdetail;
	}

	@Override
	public void handleResult(Message message)
	{
		INetworkEvent e = (INetworkEvent) message.obj;
		// A nonzero return code hides the loading dialog and stops here, so the list keeps
		// whatever it showed before.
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
			// Only function 412 is handled; a reply with any other function id still hides the
			// dialog but changes nothing else.
			switch (functionId)
			{
			case 412:
				TradeQuery tq = new TradeQuery(data);
				if (tq != null && tq.getAnsDataObj() != null)
				{
					// With zero rows, a text message is shown and the list adapter is left as it
					// was.
					if (tq.getRowCount() == 0)
					{
						showMessage("没有流水记录！");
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

		// The second argument, 412, is the same function id that handleResult's switch accepts, so
		// the two must be changed together.
		TradeQuery tradeQuery = new TradeQuery(103, 412);
		tradeQuery.setInfoByParam("start_date", startDate);
		tradeQuery.setInfoByParam("end_date", endDate);
		RequestHelper.sendTradeQuery(tradeQuery, messageHandler);
		// The reply arrives asynchronously in handleResult, so returning true here only means the
		// request was sent.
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
		return MenuItems.getFundFlowMenuItems();
	}
}
