/*
 * Shows a detail list in winner_detail_activity. The list has an empty-view placeholder and no
 * text filtering, and its context menu is set up without a click listener. getMenuItems offers the
 * shared sort items from MenuItems.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;

public class FuZBDLSCXItemActivity extends AbstractListActivity
{

	@Override
	public CharSequence getAppTitle()
	{
		return this.getResources().getString(R.string.trade_rzrq_fzbdlscxmx_title);
	}

	@Override
	public void initContent(Bundle savedInstanceState)
	{
		setContentView(R.layout.winner_detail_activity);
		getListView().setOnCreateContextMenuListener(this);
		getListView().setEmptyView(findViewById(R.id.empty));
		getListView().setTextFilterEnabled(false);
		// Asking for focus both normally and from touch puts focus on the list in either input
		// mode.
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		setupContextMenu((View.OnClickListener) null);
		getIntent();
	}

	@Override
	public List<MenuItem2> getMenuItems()
	{
		return MenuItems.getSortMenuItems();
	}
}
