/*
 * Builds the futures trading home screen, a button panel whose buttons depend on the static
 * tradeType, read from the launching intent's "TradeType" extra. initContent sets the layout,
 * sends the futures account query to messageHandler, reads the type and adds the ten futures
 * buttons. onResume then clears the panel and fills it again for the current type, using the four
 * transfer buttons when the type is 2. Every panel button shares actionClickListener, while the
 * context menu uses menuClickListener. The title and the extra menu items are also chosen from
 * tradeType, and the static accessors give code outside the class the container and both
 * listeners.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

import java.util.List;

import unnamed.FuturesAccountHandler;
import unnamed.FuturesMenuClickListener;
import unnamed.FuturesTradeMenuListener;
import unnamed.FuturesTradeCancelListener;
import unnamed.LogoutDialogListener;
import unnamed.MenuItem2;
import unnamed.RequestHelper;
import unnamed.ViewFactory;
import unnamed.MenuItems;

public class FuturesTradeActivity extends TradeAbstractActivity {
	
	/**
	 * Static, so one value is shared by every instance and survives between launches; 2 selects
	 * the bank–futures transfer buttons and title, and any other value selects the futures ones.
	 */
	public static int tradeType = 1;
	
	/**
	 * Stays null until initContent looks it up; onResume calls removeAllViews on it, so the lookup
	 * must have run before the first resume.
	 */
	private LinearLayout container=null;
	
	/**菜单点击监听器*/
	final private View.OnClickListener menuClickListener = new FuturesTradeMenuListener(this);

	/**操作点击监听器*/
	final private View.OnClickListener actionClickListener = new FuturesMenuClickListener(this);
	
	/**账户信息消息处理器,一开始就调用,所以需提前*/
	final private Handler messageHandler = new FuturesAccountHandler(this);
	
	public static LinearLayout getContainer(FuturesTradeActivity activity) {
		return activity.container;
	}

	/**
	 * Returns the container it was given, so a caller can assign and use it in one expression.
	 */
	public static LinearLayout setContainer(FuturesTradeActivity activity, LinearLayout container) {
		activity.container = container;
		return container;
	}

	public static View.OnClickListener getActionClickListener(FuturesTradeActivity activity) {
		return activity.actionClickListener;
	}

	public static View.OnClickListener getMenuClickListener(FuturesTradeActivity activity) {
		return activity.menuClickListener;
	}
	
	@Override
	public void initContent(Bundle savedInstanceState) {
		
		// The layout must be set before the findViewById call below, or the lookup finds nothing.
		setContentView(R.layout.trade_futures_main_activity);
		
		// 获取信息
		RequestHelper.queryFuturesAccount(messageHandler);
		
		// Falls back to 1 when the intent has no "TradeType" extra; because the field is static,
		// this value also decides the title and menus seen by any other instance.
		FuturesTradeActivity.tradeType = getIntent().getIntExtra("TradeType", 1);
		//期货业务按钮
		container = (LinearLayout)this.findViewById(R.id.linear_layout_container_1);
		// Buttons appear in this order and all ten share actionClickListener; onResume replaces
		// them with the set for the current type.
		container.addView(ViewFactory.createButton(R.drawable.futures_entrust, R.string.ftt_putongweituo, this, actionClickListener));//普通委托
		container.addView(ViewFactory.createButton(R.drawable.futures_entrust, R.string.ftt_kuaisuweituo, this, actionClickListener));//快速委托
		container.addView(ViewFactory.createButton(R.drawable.futures_withdraw, R.string.ftt_chacheweituo, this, actionClickListener));//撤单委托
		container.addView(ViewFactory.createButton(R.drawable.futrues_today_entrust, R.string.ftt_dangriweituo, this, actionClickListener));//当日委托
		container.addView(ViewFactory.createButton(R.drawable.futures_today_deal, R.string.ftt_dangrichengjiao, this, actionClickListener));//当日成交
		container.addView(ViewFactory.createButton(R.drawable.futures_search, R.string.ftt_chaxunzijin, this, actionClickListener));//查资金
		container.addView(ViewFactory.createButton(R.drawable.futures_search, R.string.ftt_chaxunchicang, this, actionClickListener));//查持仓
		container.addView(ViewFactory.createButton(R.drawable.futures_his_entrust, R.string.ftt_lishiweituo, this, actionClickListener));//历史委托
		container.addView(ViewFactory.createButton(R.drawable.futures_his_deal, R.string.ftt_lishichengjiao, this, actionClickListener));//历史成交
		container.addView(ViewFactory.createButton(R.drawable.futures_search, R.string.ftt_zhangdan, this, actionClickListener));//账单

		// Context menu entries go to menuClickListener, not to the panel listener.
		this.setupContextMenu(menuClickListener);	
	}

	@Override
	public CharSequence getAppTitle() {
		// Example: with tradeType 2 the title is "银期转账" (bank–futures transfer); with 1, or any
		// other value, it is "期货交易" (futures trading).
		switch(tradeType){
		case  2:
			return "银期转账";
		default:
			return "期货交易";
		}
	}

	@Override
	public AdapterView.OnItemClickListener getMoreMenuItemListener() {
		// Returns null, so this screen supplies no item listener for the more menu.
		return null;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFuturesHomeMenuItems(getApplicationContext());
	}

	@Override
	/**生成菜单*/
	public List<MenuItem2> getExtraMenuItems() {
		// Reads the static tradeType at call time, so the menu follows the type of the latest
		// launch.
		return MenuItems.getAccountMenuItems(tradeType);
	}
	/**
	 * Runs after initContent on every resume and rebuilds the buttons, because tradeType may
	 * have changed.
	 */
	@Override
	protected void onResume() {
		// Clearing first keeps the buttons added in initContent, or on an earlier resume, from
		// appearing twice.
		super.onResume();
		
		//清除容器内的所有按钮，重新根据交易类型生成按钮
		container.removeAllViews();
		
		// Type 2 gets the four transfer buttons. Any other type gets the ten futures buttons.
		if(tradeType == 2){
			// The four transfer buttons also share actionClickListener.
			container.addView(ViewFactory.createButton(R.drawable.bank_dealer, R.string.fft_banktofutures, this, actionClickListener));//银行转期货
			container.addView(ViewFactory.createButton(R.drawable.dealer_bank, R.string.fft_futurestobank, this, actionClickListener));//期货转银行
			container.addView(ViewFactory.createButton(R.drawable.bank_today_flow, R.string.fft_turnflow, this, actionClickListener));//转账流水
			container.addView(ViewFactory.createButton(R.drawable.bank_money, R.string.fft_bankbalance, this, actionClickListener));//银行余额
		}else{
			//期货业务按钮
			container = (LinearLayout)this.findViewById(R.id.linear_layout_container_1);
			// Same ten buttons, images and order as in initContent.
			container.addView(ViewFactory.createButton(R.drawable.futures_entrust, R.string.ftt_putongweituo, this, actionClickListener));//普通委托
			container.addView(ViewFactory.createButton(R.drawable.futures_entrust, R.string.ftt_kuaisuweituo, this, actionClickListener));//快速委托
			container.addView(ViewFactory.createButton(R.drawable.futures_withdraw, R.string.ftt_chacheweituo, this, actionClickListener));//撤单委托
			container.addView(ViewFactory.createButton(R.drawable.futrues_today_entrust, R.string.ftt_dangriweituo, this, actionClickListener));//当日委托
			container.addView(ViewFactory.createButton(R.drawable.futures_today_deal, R.string.ftt_dangrichengjiao, this, actionClickListener));//当日成交
			container.addView(ViewFactory.createButton(R.drawable.futures_search, R.string.ftt_chaxunzijin, this, actionClickListener));//查资金
			container.addView(ViewFactory.createButton(R.drawable.futures_search, R.string.ftt_chaxunchicang, this, actionClickListener));//查持仓
			container.addView(ViewFactory.createButton(R.drawable.futures_his_entrust, R.string.ftt_lishiweituo, this, actionClickListener));//历史委托
			container.addView(ViewFactory.createButton(R.drawable.futures_his_deal, R.string.ftt_lishichengjiao, this, actionClickListener));//历史成交
			container.addView(ViewFactory.createButton(R.drawable.futures_search, R.string.ftt_zhangdan, this, actionClickListener));//账单
		}
		
		// Set up again after every rebuild, again with menuClickListener.
		this.setupContextMenu(menuClickListener);
	}
	@Override
	public DialogInterface.OnClickListener getOkListener() {
		// A new listener bound to this activity is created on each call.
		return new LogoutDialogListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new FuturesTradeCancelListener(this);
	}

}
