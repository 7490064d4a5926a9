/*
 * Shows a balance list for a single money type and refetches it when the type changes. The type is
 * read from the intent in initContent, and checkListView sends a balance query for it through
 * handler. The handler, the click listener and the other outside classes reach the private type
 * and pendingQuery only through the static accessors at the end of the class. handleTypeChange
 * either switches to a new type and refetches, or displays a query that has already been stored.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.STMoneyClickListener;
import unnamed.STMoneyHandler;
import unnamed.ViewFactory;

public class STMoneyActivity extends AbstractListActivity
{
	/**
	 * Public and not read anywhere in this class.
	 */
	public short detailType = 405;

	/**
	 * STMoneyHandler receives replies to the balance query sent from checkListView.
	 */
	protected Handler handler = new STMoneyHandler(this);

	/** The click listener. */
	private View.OnClickListener clickListener = new STMoneyClickListener(this);

	/**
	 * The money type sent with each balance query; it starts as the intent's "money_type_key"
	 * extra, or 0 when that extra is missing.
	 */
	private int moneyType;

	/**
	 * A query result waiting to be displayed; handleTypeChange shows it and sets it back to null.
	 */
	private TradeQuery pendingQuery;

	/**
	 * With no stored query, the new type is saved and a new request is sent. With a stored query,
	 * the type argument is ignored: the query is rewound to row 0, shown as the adapter and
	 * cleared, so the next call fetches again.
	 */
	private void handleTypeChange(int type)
	{
		if (pendingQuery == null)
		{
			moneyType = type;
			checkListView();
		}
		else
		{
			pendingQuery.setIndex(0);
			setListAdapter(ViewFactory.createTradeQueryView(getApplicationContext(), pendingQuery));
			pendingQuery = null;
		}
	}

	protected void checkListView()
	{
		showLoadingDialog();
		RequestHelper.queryMoneyTypeBalance(moneyType, handler);
	}

	@Override
	public void initContent(Bundle bundle)
	{
		setContentView(R.layout.winner_detail_activity);
		// Read before checkListView so that the first request uses the money type passed in.
		moneyType = getIntent().getIntExtra("money_type_key", 0);
		// Passes clickListener, so context menu clicks go to STMoneyClickListener.
		setupContextMenu(clickListener);
		checkListView();

	}

	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(R.string.st_money);
	}

	@Override
	public List<MenuItem2> getMenuItems()
	{
		return MenuItems.getSortMenuItems();
	}

	@Override
	protected List<MenuItem2> getExtraMenuItems()
	{
		return MenuItems.getCurrencyMenuItems();
	}

	public static TradeQuery getPendingQuery(STMoneyActivity activity)
	{
		return activity.pendingQuery;
	}

	/**
	 * Returns the stored query so that a caller can use it in the same expression.
	 */
	public static TradeQuery setPendingQuery(STMoneyActivity activity, TradeQuery tradeQuery)
	{
		activity.pendingQuery = tradeQuery;
		return tradeQuery;
	}

	public static void changeType(STMoneyActivity activity, int type)
	{
		activity.handleTypeChange(type);
	}

	public static int getMoneyType(STMoneyActivity activity)
	{
		return activity.moneyType;
	}
}
