/*
 * Shows one trade record as a list, taking the record from ActivityNavigator by the dataset index
 * passed in the intent. Intent extras also set the title and decide whether the cancellable menu
 * is used. Button clicks go to FuturesDetailClickListener and replies go to
 * FuturesDetailResultHandler, both built with this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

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
import unnamed.FuturesDetailCancelListener;
import unnamed.FuturesDetailClickListener;
import unnamed.FuturesDetailResultHandler;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.ViewFactory;

/**
 * 委托详情在此窗口查看。
 *
 */
public class FuturesDetailActivity extends AbstractListActivity {

	private TradeQuery tradeQuery;

	private boolean withdrawable;  // 是否可撤

	private int datasetIndex;      // 数据集的索引

	private int titleResId;

	// 按钮点击的监听器
	private View.OnClickListener contentClickListener = new FuturesDetailClickListener(this);

	// 返回结果的处理器
	private Handler handler = new FuturesDetailResultHandler(this);

	@Override
	public void initContent(Bundle bundle) {
		setContentView(R.layout.winner_detail_activity);

		// When extras are missing, the defaults are: not cancellable, index 0, and the app name as
		// the title.
		Intent intent = this.getIntent();
		// 可撤
		withdrawable = intent.getBooleanExtra("withdrawable", false);
		// 当前要显示的委托所在的交易数据集的索引
		datasetIndex = intent.getIntExtra("dataset_index", 0);
		// 标题资源
		titleResId = intent.getIntExtra("tid", R.string.app_name);

		// 依据索引，取出相应的TradeQuery
		tradeQuery = (TradeQuery) ActivityNavigator.getPacket(datasetIndex);

		this.setListAdapter(ViewFactory.createTradeQueryView(getApplicationContext(), tradeQuery));

		// 设置菜单
		setupContextMenu(contentClickListener);
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(titleResId);
	}
	
	@Override
	public List<MenuItem2> getExtraMenuItems() {
		// 可撤和不可撤菜单不同
		return withdrawable? MenuItems.getFundQuickWithdrawMenuItems() : super.getExtraMenuItems();
	}

	@Override
	public android.content.DialogInterface.OnClickListener getOkListener() {
		return new FuturesDetailCancelListener(this);
	}
	
	@Override
	public android.content.DialogInterface.OnClickListener getCancelListener() {
		// Cancel and OK behave the same: each call returns a new FuturesDetailCancelListener.
		return getOkListener();
	}

	public static TradeQuery getQueryPacket(FuturesDetailActivity activity) {
		return activity.tradeQuery;
	}

	public static Handler getResultHandler(FuturesDetailActivity activity) {
		return activity.handler;
	}

}
