/*
 * Lists today's futures entrusts. checkListView shows a loading dialog and sends the query to the
 * inherited messageHandler. handleResult hides the dialog, then shows the rows, a "没有记录!" (no
 * records) message, or the server's error text in a toast. initContent raises needsRefresh so the
 * first onResume loads the list, and onResume clears the flag after the request.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.RequestHelper;
import unnamed.MenuItems;

public class FuturesWeiTuoActivity extends TradeListActivity {
	
	/**
	 * Static, so code outside this instance can set it to make the next resume reload the list.
	 */
	public static boolean needsRefresh = false;

	@Override
	protected boolean checkListView() {
		
		//显示进度条
		showLoadingDialog();
		// 请求数据
		RequestHelper.queryFuturesTodayEntrusts(messageHandler);
		
		return true;
	}
	
	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		
		titleId = R.string.ftt_dangriweituo;
		
		super.initContent(savedInstanceState);
		
		
		setupContextMenu((View.OnClickListener) null);
		
		needsRefresh = true;
		
		detailTitleId = R.string.entrustdetail;
	}

	
	@Override
	public void handleResult(Message msg) {
		INetworkEvent event = (INetworkEvent)msg.obj;
		if(event.getReturnCode() == 0){
			
			int function = event.getFunctionId();
			byte[] data = event.getMessageBody();
			// Hidden before the null check, so an empty body still closes the dialog.
			hideLoadingDialog();
			if (data == null)
			{
				return;
			}
			switch (function)
			{
			// Only reply function 1504 is shown; a reply with any other function is dropped.
			case 1504:
			{
				TradeQuery info = new TradeQuery(data);
				if(info !=null && info.getAnsDataObj() != null){
					if(info.getRowCount() == 0){
						showMessage("没有记录!");
					}else{
						showResult(info);
					}
				}
			}break;
			}
		}else {
			hideLoadingDialog();
			Toast.makeText(this, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFuturesQueryMenuItems(1);
	}
	
	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesEntrustMenuItems();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if(needsRefresh){
			//请求数据
			this.checkListView();
			needsRefresh = false;
		}
	}

}
