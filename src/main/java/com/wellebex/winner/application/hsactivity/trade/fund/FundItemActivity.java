/*
 * Shows one trade query record as a detail list and offers follow-on fund actions. initContent
 * takes the record from ActivityNavigator.getPacket(-1), the title resource from the "tid" extra
 * (app_name if absent) and the "withdrawable" flag, which picks the extra menu set. The click
 * listener and the handler are built with this activity. The static getQuery and getHandler
 * accessors expose the private record and handler to code outside the class. openFundActivity
 * starts another screen with the record's fund_code.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.MenuItem2;
import unnamed.FundCancelHandler;
import unnamed.FundItemClickListener;
import unnamed.FundItemDialogListener;
import unnamed.MenuItems;
import unnamed.ViewFactory;

public class FundItemActivity extends AbstractListActivity {

	private TradeQuery query = null;
	private int titleResId;
	private boolean withdrawable;
	private View.OnClickListener clickListener = new FundItemClickListener(this);
	private Handler handler = new FundCancelHandler(this);

	public static TradeQuery getQuery(FundItemActivity activity) {
		return activity.query;
	}

	public static Handler getHandler(FundItemActivity activity) {
		return activity.handler;
	}

	public void openFundActivity(Class<?> clazz) {
		// query is only assigned in initContent, so this needs initContent to have run first; the
		// fund code is passed on as the "fund_code" extra as read.
		String fundCode = query.getInfoByParam("fund_code");
		Intent intent = new Intent(getApplicationContext(), clazz);
		intent.putExtra("fund_code", fundCode);
		startActivity(intent);
	}

	@Override
	public void initContent(Bundle icicle) {
		setContentView(R.layout.winner_detail_activity);
		Intent intent = getIntent();
		withdrawable = intent.getBooleanExtra("withdrawable", false);
		query = (TradeQuery) ActivityNavigator.getPacket(-1);
		titleResId = intent.getIntExtra("tid", R.string.app_name);
		setListAdapter(ViewFactory.createTradeQueryView(getApplicationContext(), query));
		setupContextMenu(clickListener);
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(titleResId);
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return withdrawable ? MenuItems.getFundHomeMenuItems() : MenuItems.getFundTradeHomeMenuItems();
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFundHomeQuoteMenuItems();
	}

	@Override
	public DialogInterface.OnClickListener getOkListener() {
		return new FundItemDialogListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		// Cancel also returns a new FundItemDialogListener, so both dialog buttons are handled by
		// the same listener type.
		return getOkListener();
	}
}
