/*
 * Shows the futures fund query. initContent sets the layout and an empty context menu, then
 * checkListView opens a loading dialog and sends the query to FuturesFundQueryHandler. The static
 * showQueryResult gives outside code access to the private method. That method shows "你没有资金信息！"
 * (no fund information) on zero rows, or otherwise builds the list adapter from the result.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.List;

import unnamed.FuturesFundQueryHandler;
import unnamed.MenuItem2;
import unnamed.RequestHelper;
import unnamed.ViewFactory;
import unnamed.MenuItems;

public class FuturesZiJinActivity extends AbstractListActivity {
	
	/**
	 * Built during field initialization, so it exists before initContent sends the query to it.
	 */
	Handler queryHandler = new FuturesFundQueryHandler(this);

	
	private void checkListView() {
		
		//显示进度条
		showLoadingDialog();
		//请求数据
		RequestHelper.queryFuturesFunds(queryHandler);
	}
	
	private void showQueryResult(TradeQuery info) {

		if (info.getRowCount() == 0)
		{
			showMessage("你没有资金信息！");
		}
		else
		{
			// Moves the query to its first row before the view is built from it.
			info.setIndex(0);
			setListAdapter(ViewFactory.createTradeQueryView(getApplicationContext(), info));
		}
	}
	
	public static void showQueryResult(FuturesZiJinActivity activity, TradeQuery info){
		activity.showQueryResult(info);
	}
	
	
	@Override
	public void initContent(Bundle savedInstanceState) {
		
		setContentView(R.layout.winner_detail_activity);
		
		setupContextMenu((View.OnClickListener) null);
		
		checkListView();

	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.ftt_chaxunzijin);
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFuturesQueryMenuItems(1);
	}
	
	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesFundMenuItems();
	}

}
