/*
 * Lists orders that can still be withdrawn and puts a withdraw button on each row. checkListView
 * sends the request through its own STWithdrawHandler rather than the inherited messageHandler.
 * TradeListActivity.showResult detects this class and builds rows that use getButtonListener and
 * getActionTitle. The current withdraw query is kept in withdrawQuery and is read and written only
 * through the static getQuery and setQuery, which let the helper listeners share it. The list is
 * also reloaded in onResume when PageState.consumeRefreshPending returns true.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.PageState;
import unnamed.RequestHelper;
import unnamed.STWithdrawConfirmListener;
import unnamed.STWithdrawDialogListener;
import unnamed.STWithdrawHandler;
import unnamed.STWithdrawItemClickListener;

public class STWithdrawActivity extends TradeListActivity
{
	/** The click listener. */
	private View.OnClickListener operateListener;

	/**
	 * Replies to queryWithdrawableEntrusts arrive here, not in the inherited messageHandler.
	 */
	public Handler handler = new STWithdrawHandler(this);

	/**
	 * Shared with the item, confirm and cancel listeners through getQuery and setQuery.
	 */
	private TradeQuery withdrawQuery;

	@Override
	public boolean checkListView()
	{
		showLoadingDialog();
		// Uses handler, so the result is processed by STWithdrawHandler rather than by the base
		// handleResult.
		RequestHelper.queryWithdrawableEntrusts(handler);
		return true;
	}

	@Override
	public String getActionTitle()
	{
		// Used as the row button label when showResult builds the button rows for this class.
		return "撤单";
	}

	@Override
	public View.OnClickListener getButtonListener()
	{
		// Created on first use and then reused, so every row shares one listener instance.
		if (operateListener == null)
		{
			operateListener = new STWithdrawItemClickListener(this);
		}
		return operateListener;
	}

	@Override
	public void initContent(Bundle bundle)
	{
		// Must come before super.initContent, which looks up the list view and the table header
		// ids in this layout.
		setContentView(R.layout.trade_withdraw_activity);
		super.initContent(bundle);
		getListView().setOnCreateContextMenuListener(this);
		getListView().setEmptyView(findViewById(R.id.empty));
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		setupContextMenu(null);

		// Replaces the header views that super.initContent found with this layout's three labels;
		// the array itself was created by the base class with three slots.
		headerLabels[0] = (TextView) findViewById(R.id.leftview);
		headerLabels[1] = (TextView) findViewById(R.id.centerview);
		headerLabels[2] = (TextView) findViewById(R.id.rightview);

		titleId = R.string.st_withdraw;
		detailActivity = STDetailActivity.class;
		// Static field shared with every screen that opens STDetailActivity.
		STDetailActivity.mode = STDetailActivity.MODE_POSITION;
		detailTitleId = R.string.st_cdxq;
	}

	@Override
	public List<MenuItem2> getMenuItems()
	{
		return MenuItems.getSortMenuItems();
	}

	@Override
	protected List<MenuItem2> getExtraMenuItems()
	{
		return MenuItems.getWithdrawMenuItems();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The list is reloaded only when the flag check returns true, for example so that it
		// reflects a withdrawal made on another screen.
		if (PageState.consumeRefreshPending())
		{
			checkListView();
		}
	}

	public static TradeQuery getQuery(STWithdrawActivity activity)
	{
		return activity.withdrawQuery;
	}

	public static TradeQuery setQuery(STWithdrawActivity activity, TradeQuery tradeQuery)
	{
		activity.withdrawQuery = tradeQuery;
		return tradeQuery;
	}

	@Override
	public DialogInterface.OnClickListener getOkListener()
	{
		// Each call creates a new listener bound to this activity; it is read by code outside this
		// class.
		return new STWithdrawConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener()
	{
		return new STWithdrawDialogListener(this);
	}
}
