/*
 * Lists the trading accounts in the service manager's page stack so the user can pick one to
 * switch to. initContent labels each page's fund_account by tab type (stock, futures, otherwise
 * margin), merges duplicate labels, and fills the list only when the stack holds more than one
 * page; otherwise the empty view shows. A click records the row position, builds the confirmation
 * title and opens the alert dialog, whose OK and cancel buttons share one listener.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.SwitchSessionConfirmListener;
import unnamed.PageState;

/**
 * 功能：切换交易帐户
 * 
 */
public class SwitchSessionActivity extends AbstractListActivity {

	/**
	 * Row position in the deduplicated list of the last clicked item; 0 until a click.
	 */
	public int selectedIndex = 0;
	
	/**
	 * The same instance is returned by both getOkListener and getCancelListener.
	 */
	protected DialogInterface.OnClickListener dialogClickListener = new SwitchSessionConfirmListener(this);
	/* 去掉重复的帐户项 */
	private Object[] removeDuplicates(Object[] temp) {
		Set<Object> set = new LinkedHashSet<Object>();  
        for(int i = 0;i < temp.length;i++){  
            set.add(temp[i]);  
        }  
        // Rows keep the sessions' order. Identical labels, i.e. the same account type and number,
        // collapse into one row, which makes later list positions differ from indexes into
        // getSessions().
        uniqueItems = set.toArray();
        return uniqueItems;
	}
	private Object[] uniqueItems;

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_switchusers_activity);
       
		this.getListView().setOnCreateContextMenuListener(this);
		this.getListView().setEmptyView(findViewById(R.id.empty));
		this.getListView().setTextFilterEnabled(false);
		this.getListView().requestFocus();
		this.getListView().requestFocusFromTouch();
		this.getListView().setScrollingCacheEnabled(true);
		this.getListView().setScrollContainer(true);
		
		
		List<PageState> lists = WinnerApplication.getInstance().getServiceManager().getPageStack();
		if(lists.size() > 1){
			CharSequence[] cs ;

			 cs = new CharSequence[lists.size()];

			for(int i = 0; i<lists.size();i++){
				// The cast requires the fund_account field to be a CharSequence. A stock page with
				// "12345" becomes "股票账户：12345", and a null field shows as "null" after
				// concatenation.
				cs[i] = (CharSequence) lists.get(i).getUserFields().get("fund_account");
				if(lists.get(i).isStockTab()){
					cs[i] = "股票账户："+cs[i];
				}else if(lists.get(i).isFuturesTab()){
					cs[i] = "期货账户："+cs[i];
				} else
				    cs[i] = "融资融券："+cs[i];
			
			}
			Object[] items = removeDuplicates(cs);
			ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, items);
			super.setListAdapter(adapter);
		}
	}

	@Override
	public void onListItemClicked(ListView l, View v, int position,
			long id) {
		super.onListItemClicked(l, v, position, id);
		
		this.selectedIndex = position;
		// The cast relies on each row being a TextView, which simple_list_item_1 supplies.
		warningTitle = "是否切换至\n" + ((TextView) v).getText();
		this.showDialog(ALERT_DIALOG);
	}
	
	@Override
	public CharSequence getAppTitle() {
		return "切换交易帐号";
	}
	@Override
	public DialogInterface.OnClickListener getOkListener() {
		return dialogClickListener;
	}
	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return dialogClickListener;
	}
}
