/*
 * A debt-change screen on top of TradeWithDateActivity. It sets defaultDate to a key before the
 * parent's setup and adds a context menu with no click listener. List clicks and results go to the
 * parent. doQuery here sends nothing and returns true; FuZBDLSCXActivity overrides it to send the
 * real query.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;

/**
 * 负债变动流水
 *
 */
public class FuZBDLShuiActivity extends TradeWithDateActivity
{
	/**
	 * 查询
	 */
	@Override
	protected boolean doQuery()
	{
		return true;
	}

	@Override
	public void initContent(Bundle savedInstanceState)
	{
		// Set before the parent's initContent, so the value is in place while that setup runs.
		defaultDate = "FuZBDLSActivity";
		super.initContent(savedInstanceState);
		setupContextMenu((View.OnClickListener) null);
	}

	/***
	 * 点击了列表中的一项
	 */
	@Override
	public void onListItemClicked(ListView paramListView, View paramView,
			int paramInt, long paramLong)
	{
		super.onListItemClicked(paramListView, paramView, paramInt, paramLong);
		DataSetTableView localSmartReportTableView = (DataSetTableView) paramView;
	}

	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(R.string.rr_fzbdls);
	}

	@Override
	public void handleResult(Message paramMessage)
	{
		super.handleResult(paramMessage);
	}
}
