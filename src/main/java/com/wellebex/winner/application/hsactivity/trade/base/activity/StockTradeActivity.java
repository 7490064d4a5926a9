/*
 * Builds the securities-trading home screen. initContent sends holder and user-info queries to the
 * shared handler when the current page lacks that data, loads the enabled-menu ids, then fills the
 * button container with the stock menu. Each show*Menu method clears the container, sets the title
 * and tradeType, and adds its buttons, all wired to one navigator listener; getAppTitle reads
 * tradeType. getMenuItems and getExtraMenuItems parse the "menu_StockTrade" setting into static
 * lists shared by every instance, falling back to default lists when the setting is missing, "|"
 * or fails to parse.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.KeyValueStore;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.StringParser;
import unnamed.TradeMenuClickListener;
import unnamed.LogoutConfirmListener;
import unnamed.StockTradeCancelListener;
import unnamed.TradeMenuNavigator;
import unnamed.TradeMessageHandler;
import unnamed.ViewFactory;

/**
 * 证券交易主界面
 */
public class StockTradeActivity extends TradeAbstractActivity {

	/** 交易模块类型,默认是证券 */
	private int tradeType = 1;
	/**
	 * Holds the buttons of whichever menu is showing; it stays null until initContent looks it up,
	 * so no show*Menu method can run before that.
	 */
	private LinearLayout container = null;
	/**
	 * Passed to setupContextMenu at the end of initContent.
	 */
	private View.OnClickListener menuClickListener = new TradeMenuClickListener(this);
	/**
	 * One listener is shared by every button that the show*Menu methods create.
	 */
	private View.OnClickListener buttonClickListener = new TradeMenuNavigator(this);

	/* 可编辑菜单的id */
	Set<String> enabledMenuIds = null;
	/**
	 * Receives the replies to the RequestHelper queries started in initContent.
	 */
	private Handler handler = new TradeMessageHandler(this);

	/**
	 * 从框架中获取的在用户配置文件中配置的有效菜单的id
	 */
	private void loadEnabledMenus(){
		// A null value leaves enabledMenuIds null, which isMenuEnabled reads as "all enabled".
		// "1,2,5" gives {"1","2","5"}, so the stock menu shows only the buy, sell and withdraw
		// buttons. Entries are not trimmed, so " 2" would not match "2".
		String r = KeyValueStore.getInstance(getApplicationContext()).getValue("s_trademenu");
		if(r != null){
			String[] parts = r.split(",");
			enabledMenuIds = new HashSet<String>();
			for(String p : parts){
				enabledMenuIds.add(p);
			}
		}
	}

	/**
	 * Called once for each candidate button by the show*Menu methods, and ids are compared as
	 * whole strings.
	 */
	private boolean isMenuEnabled(String id){
		// 如果配置文件没有配，那么默认视为全部可用
		return enabledMenuIds == null ? true : enabledMenuIds.contains(id);
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_main_activity);

		// Each link of the chain is null-checked, and if any link is null neither query is sent.
		// Otherwise each query is sent only when its data is missing from the current page, and
		// its reply goes to handler.
		if(WinnerApplication.getInstance() != null && 
				WinnerApplication.getInstance().getServiceManager() != null && 
				WinnerApplication.getInstance().getServiceManager().getCurrentPage() != null){
			if(WinnerApplication.getInstance().getServiceManager().getCurrentPage().getAccountMap() == null)
				RequestHelper.sendQueryHolder(handler);
			if(WinnerApplication.getInstance().getServiceManager().getCurrentPage().getUserInfo() == null)
				RequestHelper.queryUserInfo(handler);	
		}

		Intent intent = getIntent();
		// A missing TradeType extra defaults to 1, the stock menu. showStockMenu below sets
		// tradeType back to 1, so the value read here is overwritten before getAppTitle can see
		// it.
		tradeType = intent.getIntExtra("TradeType", 1);
		// 从配置文件中读取出当前应该显示的菜单id
		loadEnabledMenus();

		// The container must be looked up before showStockMenu, which dereferences it.
		container = (LinearLayout) findViewById(R.id.linear_layout_container);
		// Besides adding the buttons, this sets the stock title and resets tradeType to 1.
		showStockMenu();
		setupContextMenu(menuClickListener);
	}


	/**
	 * 获取应用名称
	 */
	@Override
	public CharSequence getAppTitle() {
		// tradeType 1, or any value not listed, keeps the default title; after showFundMenu sets
		// tradeType to 2, this returns 基金交易.
		String temp = "证券交易";
		switch (tradeType) {
		case 2:
			temp = "基金交易";
			break;

		case 3:
			temp = "银证转账";
			break;

		case 4:
			temp = "三板交易";
			break;
		}
		return temp;
	}

	/**
	 * 获取子菜单的单击事件，这里返回的是空，表示不用子菜单 
	 */
	@Override
	public AdapterView.OnItemClickListener getMoreMenuItemListener() {
		return null;
	}	
	
	/***
	 * 获取主菜单的内容
	 * 
	 */

	private static ArrayList<MenuItem2> tradeMenus;
	/**
	 * Both lists are static and are built on the first successful parse, so every later instance
	 * reuses them and a changed setting is not re-read while the process lives.
	 */
	private static ArrayList<MenuItem2> stockMenus;

	/**
	 * Read from "menu_StockTrade" by whichever of the two menu getters runs first, then shared. A
	 * null result stays null, so the store is queried again on the next call.
	 */
	private static  String menuConfig = null;

	/**
	 * 只有一个交易帐户时，不显示切换交易帐户的菜单项
	 */
	private ArrayList<MenuItem2> hideSwitchIfSingle(ArrayList<MenuItem2> menus){
		// A page stack of zero or one entries counts as a single account. The removal works on a
		// copy, so the cached static list keeps QIE_HUAN for later calls. With a stack size of 1
		// the copy lacks QIE_HUAN; with a size of 2 the original list is returned unchanged.
		if(WinnerApplication.getInstance().getServiceManager().getPageStack().size() <= 1){
			ArrayList<MenuItem2> copy = new ArrayList<MenuItem2>(menus);
			copy.remove(MenuItems.QIE_HUAN);
			return copy;
		}
		return menus;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		ArrayList<MenuItem2> menuList = null;
		// Hiding is applied again on every call because the page-stack size can change between
		// calls.
		if (tradeMenus != null) {
			menuList = hideSwitchIfSingle(tradeMenus);
		}else{
			if(menuConfig == null){
				menuConfig = KeyValueStore.getInstance(getApplicationContext()).getValue("menu_StockTrade");
			}
			// A lone "|" means both halves are empty and is treated like a missing setting.
			if(!(menuConfig == null || menuConfig.equals("|"))){
				// 根据配置文件配置的内容初始化右列表
				String[] rightNames = StringParser.parseRightFields(menuConfig); // 根据分隔符|取得右列表的菜单名称
				try {
					tradeMenus = MenuItems.getMoreMenuItemsByNames(rightNames);  // 根据名称从列表中取出菜单对象
					// These removals change the cached list itself, so they happen once when it is
					// built, not on later calls. Login mode 1 drops the multi-account item, and
					// lacking third-market support drops MI_MA.
					if(getWinnerApp().getConfig().getIntValue("trade_login_mode") == 1){
						tradeMenus.remove(MenuItems.DUO_ZHANG_HAO);	
					}
					if (!getWinnerApp().getConfig().getBooleanValue("trade_support_thirdmarket")) {
						tradeMenus.remove(MenuItems.MI_MA);	
					}
					// With more than one account the list returned here is the cached static one;
					// callers that modify it also change what later calls return.
					return hideSwitchIfSingle(tradeMenus);
				} catch (Exception e) {
					// The call then falls through to the default menu. tradeMenus is still null
					// only if the name lookup itself threw; if a later step threw, the next call
					// takes the cached branch with that list.
					e.printStackTrace();
				}
			}
			// 没有配置或解析失败时使用缺省菜单
			menuList = MenuItems.getTradeHomeMenuItems(getApplicationContext());
			// The default list is rebuilt on every call and never cached. Here login mode 2, not
			// 1, drops DUO_ZHANG_HAO, and QIE_HUAN is not hidden on this path.
			if (getWinnerApp().getConfig().getIntValue("trade_login_mode") == 2) {
				menuList.remove(MenuItems.DUO_ZHANG_HAO);
			}
		}
		return menuList;
	}

	/**
	 * 获取固定菜单
	 */
	@Override
	protected List<MenuItem2> getExtraMenuItems() {
		ArrayList<MenuItem2> menuList = null;
		// Unlike tradeMenus, the cached fixed list is returned as is, with no per-call adjustment.
		if (stockMenus != null) {
			menuList = stockMenus;
		}else{
			if(menuConfig == null){
				menuConfig = KeyValueStore.getInstance(getApplicationContext()).getValue("menu_StockTrade");
			}
			// 如果有配置项目，那么应该有"|"
			if(!(menuConfig == null || menuConfig.equals("|"))){
				// 根据配置文件配置的内容初始化左列表
				String[] leftNames = StringParser.parseLeftFields(menuConfig); // 根据分隔符|取得左列表的菜单名称
				try {
					stockMenus = MenuItems.getMenuItemsByNames(leftNames);  // 根据名称从列表中取出菜单对象
					// Third-market support decides which entry goes. If supported, the list keeps
					// SAN_BAN_JIAO_YI and drops MI_MA; if not, it keeps MI_MA and drops
					// SAN_BAN_JIAO_YI.
					if (getWinnerApp().getConfig().getBooleanValue("trade_support_thirdmarket")) {
						stockMenus.remove(MenuItems.MI_MA);
					} else {
						stockMenus.remove(MenuItems.SAN_BAN_JIAO_YI);
					}
					return stockMenus;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 没有配置或解析失败时使用缺省菜单
			menuList = MenuItems.getTradeMenuItems(getApplicationContext());
		}
		// Without a usable setting, the default fixed list is fetched again on every call.
		return menuList;
	}

	@Override
	public DialogInterface.OnClickListener getOkListener() {
		// OK handler for the base class's confirmation dialog.
		return new LogoutConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getCancelListener() {
		return new StockTradeCancelListener(this);
	}
	
	/**
	 * removeAllViews runs first so repeated calls, or switching back from another menu, never
	 * duplicate buttons. Buttons follow ids 1 to 15 in order, and with no "s_trademenu" value all
	 * fifteen appear.
	 */
	public void showStockMenu() {
		setTitleText(getResources().getString(R.string.menu_zqjiaoyi));
		tradeType = 1;
		container.removeAllViews();
		if(isMenuEnabled("1"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_buy, R.string.st_stockbuy, this, buttonClickListener));
		if(isMenuEnabled("2"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sell, R.string.st_stocksell, this, buttonClickListener));

		if(isMenuEnabled("3"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmr, R.string.st_marketbuy, this, buttonClickListener));
		if(isMenuEnabled("4"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.st_marketsell, this, buttonClickListener));
		
		if(isMenuEnabled("5"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_che, R.string.st_withdraw, this, buttonClickListener));
		if(isMenuEnabled("6"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_money, this, buttonClickListener));
		if(isMenuEnabled("7"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_stocks, this, buttonClickListener));
		if(isMenuEnabled("8"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_today_trade, this, buttonClickListener));
		if(isMenuEnabled("9"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_today_deal, this, buttonClickListener));
		if(isMenuEnabled("10"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_moneyflow, this, buttonClickListener));
		if(isMenuEnabled("11"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_his_trade, this, buttonClickListener));
		if(isMenuEnabled("12"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_his_deal, this, buttonClickListener));
		if(isMenuEnabled("13"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_peihao, this, buttonClickListener));
		if(isMenuEnabled("14"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_quanzhengxingquan, this, buttonClickListener));
		if(isMenuEnabled("15"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.st_zzg, this, buttonClickListener));
	}

	/**
	 * Fund ids run from 51 to 63, so they can share one "s_trademenu" list with the stock ids
	 * without clashing.
	 */
	public void showFundMenu() {
		setTitleText(getResources().getString(R.string.menu_jjjiaoyi));
		tradeType = 2;
		container.removeAllViews();
		if(isMenuEnabled("51"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_rengou, R.string.ft_rengou, this, buttonClickListener));
		if(isMenuEnabled("52"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_shengou, R.string.ft_shengou, this, buttonClickListener));
		if(isMenuEnabled("53"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_shuhui, R.string.ft_shuhui, this, buttonClickListener));
		if(isMenuEnabled("54"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_fhzz, R.string.ft_fenhong, this, buttonClickListener));
		if(isMenuEnabled("55"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_che, R.string.ft_chedan, this, buttonClickListener));
		if(isMenuEnabled("56"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_fene, R.string.ft_fene, this, buttonClickListener));
		if(isMenuEnabled("57"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_other, R.string.ft_fengxian, this, buttonClickListener));
		if(isMenuEnabled("58"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.ft_dangrishenqingchaxun, this, buttonClickListener));
		if(isMenuEnabled("59"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.ft_lishishenqingchaxun, this, buttonClickListener));
		if(isMenuEnabled("60"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.ft_lishichengjiaochaxun, this, buttonClickListener));
		if(isMenuEnabled("61"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_zhanghu, R.string.ft_zhanghu, this, buttonClickListener));
		if(isMenuEnabled("62"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.ft_xinxi, this, buttonClickListener));
		if(isMenuEnabled("63"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_other, R.string.ft_kaihu, this, buttonClickListener));
	}

	/**
	 * Bank-transfer ids run from 81 to 85, in the order listed.
	 */
	public void showBankTransferMenu() {
		setTitleText(getResources().getString(R.string.menu_yzzz));
		tradeType = 3;
			container.removeAllViews();
			if(isMenuEnabled("81"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmr, R.string.st_banktostock, this, buttonClickListener));
			if(isMenuEnabled("82"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.st_stocktobank, this, buttonClickListener));
			if(isMenuEnabled("83"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_curDayturnflow, this, buttonClickListener));
			if(isMenuEnabled("84"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_histurnflow, this, buttonClickListener));
			if(isMenuEnabled("85"))	container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.st_bankbalance, this, buttonClickListener));
	}

	/**
	 * No button here passes through isMenuEnabled, so all nine always appear whatever
	 * "s_trademenu" holds.
	 */
	public void showThirdBoardMenu() {
		setTitleText(getResources().getString(R.string.menu_sbjy));
		tradeType = 4;
			container.removeAllViews();
			container.addView(ViewFactory.createButton(R.drawable.jiaoyi_buy, R.string.tmt_intentionpurchase, this, buttonClickListener));
			container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sell, R.string.tmt_intentiontosell, this, buttonClickListener));
			container.addView(ViewFactory.createButton(R.drawable.tmt_pricepurchase, R.string.tmt_pricepurchase, this, buttonClickListener));
			container.addView(ViewFactory.createButton(R.drawable.tmt_pricetosell, R.string.tmt_pricedtosell, this, buttonClickListener));
			container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmr, R.string.tmt_confirmpurchase, this, buttonClickListener));
			container.addView(ViewFactory.createButton(R.drawable.jiaoyi_sjmc, R.string.tmt_confirmtosell, this, buttonClickListener));
			container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.tmt_entrustquery, this, buttonClickListener));
			container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.tmt_agreementquotesquery, this, buttonClickListener));
			container.addView(ViewFactory.createButton(R.drawable.jiaoyi_search, R.string.tmt_chedan, this, buttonClickListener));
	}


}
