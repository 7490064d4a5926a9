/*
 * Shows one page of stock quotes for a market, ranked by a chosen field and direction, and lets
 * the user change the field, the direction and the market from a menu grid. Every change goes
 * through reload, which resets paging state and calls requestSortData. That method swaps the
 * registered PeriodicQuoteTask for a new one and may also send a one-off sort request, with both
 * delivering to the shared handler built with this activity. The static methods that take the
 * activity as an argument let that outside code read and change private state and refresh the
 * list. checkListView then builds or updates the adapter and the pager buttons, onResume starts
 * requests and onPause unregisters the periodic task.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteReportSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractStockListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.PaimingStockAdapter;
import unnamed.PaimingStockHandler;
import unnamed.PaimingStockSortClickListener;
import unnamed.PeriodicQuoteTask;
import unnamed.MenuItem2;
import unnamed.StockQuote;
import unnamed.NetworkHub;
import unnamed.RequestHelper;
import unnamed.ActivityNavigator;
import unnamed.MenuItems;
import unnamed.TextListAdapter;

/**
 * 排名模式的报价数据表格页面
 */

public class PaimingStockActivity extends AbstractStockListActivity {

	/**
	 * Lets checkListView remove focus from the menu and title buttons only once, on its first call
	 * with paging on.
	 */
	private boolean firstLoad = true;

	protected PaimingStockAdapter adapter;

	/**
	 * Rows currently shown. resetState replaces it with a new empty list on each reload, and
	 * checkListView hands it to the adapter.
	 */
	public List<StockQuote> stockList = new ArrayList<StockQuote>();
	

	
	/**排序类型，如涨幅、跌幅*/
	private short sortType = 1;   // 排序类型
	/**排序次序*/
	private byte sortOrder=1;
	/**市场名字*/
	private String marketName="上证A股"; //市场名字
	/**市场代码*/
	private short marketCode=4353;
	/**排序方式，涨幅or跌幅等*/
	private String sortLabel="涨幅";//排序方式，涨幅or跌幅等
	/**排序过的列表的偏移量*/
	private short offset=0;//和数据库交流偏移量
	/**
	 * Starts from pageLimit at construction, then loadListSize and every reload copy pageLimit
	 * again, so requests use the user's stored size.
	 */
	private short sortPageSize=pageLimit;  // 页尺寸
	/**
	 * Id returned by the last one-off sort request, readable through getRequestId.
	 */
	private int requestId;

	private QuoteReportSortPacket sortPacket;

	/**
	 * Returned by getHeaderCount and compared in checkListView with offset + sortPageSize to
	 * decide whether the next-page button stays enabled.
	 */
	private int headerCount=0;
	/**是否使用分页特性*/
	private boolean usePaging = true;	// 默认使用分页特性
	
	/**
	 * Periodic task currently registered with NetworkHub. It is kept so that the next request or
	 * onPause can unregister it before a replacement is made.
	 */
	private PeriodicQuoteTask sortRequest = null;

	/**handler处理器*/
	public Handler handler = new PaimingStockHandler(this);
	/**排序mode，分为：排序，期货，市场选择*/
	protected int sortMode = 1;
	

	/**
	 * 排序请求
	 */
	private void requestSortData() {
		// Removing the old task first means each call leaves one registered task, carrying the
		// current market, offset, page size and sort code.
		NetworkHub.unregisterTask(sortRequest);
		setTitleText(buildTitle());
		showLoadingDialog();
		// The one-off request goes out only while loadMoreEnabled is true. reload, onPageReloaded
		// and onSortMenuSelected set the flag, but onPageLoaded leaves it as it is, so a page move
		// can rely on the periodic task alone.
		if (loadMoreEnabled) {
			requestId =RequestHelper.sendGeneralSort(marketCode, offset, sortPageSize, toSortCode(this.sortType),
					handler);
		}
		sortRequest = new PeriodicQuoteTask(marketCode, offset, sortPageSize,
				toSortCode(this.sortType), handler);
		NetworkHub.registerTask(sortRequest);
	}

	/**
	 * Puts the cursor and the page start back at 0 and re-enables loading. A new list is assigned
	 * rather than clearing the old one, so the list object the adapter holds is not changed until
	 * checkListView passes the new one.
	 */
	private void resetState() {
		selectedPosition = 0;
		currentPosition = 0;
		this.currentPageStart = 0;
		loadMoreEnabled = true;
		hasMore = true;
		stockList = new ArrayList<StockQuote>();
	}

	/**
	 * For example, marketName "上证A股", sortLabel "涨幅" and sortOrder 1 give "上证A股-涨幅-↑". sortOrder 0
	 * gives "↓".
	 */
	private String buildTitle() {
		String arrow = sortOrder == 0 ? "↓" : "↑";
		return new StringBuilder().append(marketName).append("-")
				.append(sortLabel).append("-").append(arrow).toString();
	}
	

	// 重置所有button的焦点
	private void disableButtonFocus() {
		for (int i = 0; i < contextMenuButtons.length; i++) {
			contextMenuButtons[i].setFocusable(false);
		}
		((Button) findViewById(R.id.home_button)).setFocusable(false);
		((Button) findViewById(R.id.search_button)).setFocusable(false);
	}


	/** 加载用户设置的页尺寸 */
	private void loadListSize() {
		// The stored list size is narrowed to short, and sortPageSize must follow it so page requests
		// use the user's size.
		pageLimit = (short) getWinnerApp().getConfig().getIntValue(
				"list_size");
		sortPageSize = pageLimit ;
	}

	/**
	 * Static accessors like this one take the activity as a parameter, so code outside the class
	 * can read or set its private fields.
	 */
	public static byte getSortOrder(PaimingStockActivity self) {
		return self.sortOrder;
	}

	public static byte setSortOrder(PaimingStockActivity self, byte sortOrder) {
		self.sortOrder = sortOrder;
		return sortOrder;
	}

	/**
	 * Maps menu sort type 1..7 to the code sent with requests, and any other type stays 0. When
	 * sortOrder is 0 the sign flips: type 1 gives 10057 in order 1 and -10057 in order 0, while
	 * type 2 in order 0 gives 10057.
	 */
	private short toSortCode(short sortType) {
		short realSortType = 0;
		switch (sortType) {
		case 1:
			realSortType = 10057; // 涨幅
			break;
		case 2:
			realSortType = -10057; // 跌幅
			break;
		case 3:
			realSortType = 10067; // 金额
			break;
		case 4:
			realSortType = 10060; // 量比
			break;
		case 5:
			realSortType = 10070; // 振幅
			break;
		case 6:
			realSortType = 10049; // 现价
			break;
		case 7:
			realSortType = 10071; // 委比
			break;
		}

		if (sortOrder == 0) {
			realSortType *= -1;
		}
		return realSortType;
	}

	/**
	 * 用新数据刷新列表
	 * 
	 * @param self
	 * @param stockList
	 */
	public static void refreshList(PaimingStockActivity self,
			List<StockQuote> stockList) {
		self.updateAdapter(stockList);
	}

	/**
	 * Needs the adapter that checkListView creates, because it calls the adapter without a null
	 * check.
	 */
	private void updateAdapter(List<StockQuote> items) {
		adapter.setItems(items);
	}

	
	
	/**
	 * 根据市场代码设置市场.
	 * 
	 * @param marketCode
	 * @param marketName
	 */
	private void setMarket(short marketCode, String marketName) {
		// The sort field and direction are kept, and reload starts the new market from offset 0.
		this.marketName = marketName;
		this.marketCode = marketCode;
		reload(sortType, marketCode, sortOrder);
	}

	/**
	 * 重新排序。
	 * 
	 * @param sortType
	 *            排序类型
	 * @param marketCode
	 *            市场代码
	 * @param order
	 *            排序次序
	 */
	private void reload(short sortType, short marketCode, byte order) {
		// All fields are set before requestSortData runs, because that method reads them to build
		// both requests.
		this.sortType = sortType;
		this.marketCode = marketCode;
		sortOrder = order;
		offset = 0;
		sortPageSize = pageLimit;
		resetState();
		requestSortData();
	}

	/**
	 * 设置loadMoreEnabled标志。
	 */
	public static boolean setNeedRefresh(PaimingStockActivity self,
			boolean needRefresh) {
		self.loadMoreEnabled = needRefresh;
		return needRefresh;
	}

	public static QuoteReportSortPacket getSortPacket(
			PaimingStockActivity self) {
		return self.sortPacket;
	}

	/**
	 * 重新装载。
	 * 
	 * @param sortOrder
	 *            排序次序
	 */
	public static void reloadWithOrderFor(PaimingStockActivity self,
			byte sortOrder) {
		self.reloadWithOrder(sortOrder);
	}

	/**
	 * Keeps the current field and market and changes only the direction.
	 */
	private void reloadWithOrder(byte sortOrder) {
		reload(sortType, marketCode, sortOrder);
	}

	/**
	 * 设置排序方式。
	 * 
	 * @param sortType
	 *            排序方式
	 */
	private void setSortType(short sortType) {
		this.sortType = sortType;
		// The adapter mode must change before reload so rows drawn from the new data use the new
		// column formatting. Before the first answer there is no adapter yet; it takes sortType
		// when it is made.
		if (adapter != null) {
			adapter.setSortMode(this.sortType);
		}
		reload(sortType, marketCode, sortOrder);
	}

	/**
	 * 设置“上一页”按钮是否可用。
	 */
	private void setPrevEnabled(boolean enabled) {
		// Works only after the adapter exists and its header view supplies the button.
		adapter.getHeaderView().getPrevButton().setEnabled(enabled);
	}

	/**
	 * 设置loadMoreEnabled标志。
	 */
	public static boolean setNeedReload(PaimingStockActivity self,
			boolean needReload) {
		self.loadMoreEnabled = needReload;
		return needReload;
	}

	public static short getSortType(PaimingStockActivity self) {
		return self.sortType;
	}

	/**
	 * 设置“下一页”按钮是否可用。
	 */
	private void setNextEnabled(boolean enabled) {
		adapter.getHeaderView().getNextButton().setEnabled(enabled);
	}

	public static PeriodicQuoteTask getSortRequest(PaimingStockActivity self) {
		return self.sortRequest;
	}

	public static int getRequestId(PaimingStockActivity self) {
		return self.requestId;
	}

	@Override
	public int getHeaderCount() {
		return headerCount;
	}

	@Override
	protected boolean isPagingEnabled() {
		return usePaging;
	}

	public static short getPageSize(PaimingStockActivity self) {
		return self.sortPageSize;
	}
	
	/**
	 * 刷新列表控件
	 */
	public void checkListView() {
		// On the first call with paging on, focus is taken off the buttons once.
		if ((firstLoad) && isPagingEnabled()) {
			disableButtonFocus();
			firstLoad = false;
		}
		// A null stockList skips the whole refresh. Any exception while binding is printed and
		// then swallowed, so the screen keeps its previous state.
		if (stockList != null)
			try {
				if (isPagingEnabled()) {
					// In paging mode the adapter is created once with its footer hidden. The list
					// then returns to currentPosition, which resetState sets to 0 on reload.
					if (adapter == null) { // 分页特性模式
						adapter = new PaimingStockAdapter(this,
								PaimingStockView.class);
						adapter.setFooterVisible(false);
						adapter.setSortMode(this.sortType);
						adapter.setItems(stockList);
						setListAdapter(adapter);
					} else {
						updateAdapter(stockList);
					}
					getListView().setSelection(currentPosition);
				} else {
					if (adapter == null) {// 滚动式
						adapter = new PaimingStockAdapter(this,
								PaimingStockView.class);
						adapter.setSortMode(this.sortType);
						adapter.setItems(stockList);
						setListAdapter(adapter);
					} else {
						updateAdapter(stockList);
					}

					// Both buttons are enabled first and then turned off at the edges. With offset
					// 20, page size 20 and headerCount 35, 20+20 >= 35 disables next. Offset 0
					// disables prev.
					setPrevEnabled(true);
					setNextEnabled(true);
					if (offset == 0) {
						setPrevEnabled(false);
					}
					if ((offset + sortPageSize) >= headerCount) {
						setNextEnabled(false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.quote_sort_activity);
		getListView().setOnCreateContextMenuListener(this);
		getListView().setEmptyView(findViewById(R.id.empty));
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		setupContextMenu(null);
		// Reads the stored list size before any request is built, so sortPageSize follows the
		// user's setting.
		loadListSize();
		Bundle bundle = getIntent().getExtras();
		// Intent extras are optional, and without them the default market and sort field stay in
		// place.
		if(bundle != null)
		onIndexChanged(bundle.getInt("r_string_id"));
		if (isPagingEnabled()) {
			getListView().setOnTouchListener(getTouchListener());
		}
		
	}
	
	@Override
	public void onListItemClicked(ListView list, View view, int position,long id) {
		// Looks up the row by the id argument cast to int, not by position.
		StockQuote stock = (StockQuote) adapter.getItem((int)id);
		ActivityNavigator.openStockDetail(this, stock);
	}

	/**
	 * Field entries set the title label, then setSortType updates the adapter and reloads. The
	 * sub-market entry reads the market code from the item's tag, and an unknown code changes
	 * nothing.
	 */
	public void onSortMenuSelected(MenuItem2 menuItem) {
		loadMoreEnabled = true;
		switch (menuItem.itemId) {

		case R.string.mt_WeiBi:
			sortLabel = "委比";
			setSortType((short) 7);
			break;
		case R.string.mt_LiangBi:
			sortLabel = "量比";
			setSortType((short) 4);
			break;
		case R.string.mt_JinE:
			sortLabel = "金额";
			setSortType((short) 3);
			break;
		case R.string.mt_ZhangFu:
			sortLabel = "涨幅";
			setSortType((short) 1);
			break;
		case R.string.mt_DieFu:
			sortLabel = "跌幅";
			setSortType((short) 2);
			break;
		case R.string.mt_XianJia:
			sortLabel = "现价";
			setSortType((short) 6);
			break;
		case R.string.mt_ZhenFu:
			sortLabel = "振幅";
			setSortType((short) 5);
			break;
		// Sort and market entries change the menu set and open MENU_MOREMENU instead of reloading;
		// the grid content depends on sortMode.
		case R.string.mt_PaiXu:
			sortMode = 2;// 排序选择
			showDialog(MENU_MOREMENU);
			break;
		case R.string.mt_ShiChang:
			sortMode = 3;// 市场选择
			showDialog(MENU_MOREMENU);
			break;
		case R.string.mt_stockSubMarket: {
			// The tag must be an Integer. Its value is narrowed to short like the other market
			// codes.
			short marketCode = (short) ((Integer) menuItem.getTag()).intValue();
			SimpleSecuType secu = QuoteSimpleInitPacket.getInstance()
					.getSecuType(marketCode);
			if (secu != null)
				setMarket(marketCode, secu.typeName.trim());
			break;
		}

		default:
			break;
		}
	}

	@Override
	public void onPageLoaded(short currentPageStart, int totalCount) {
		// Moves to the new page without changing loadMoreEnabled, then requests from that offset.
		offset = currentPageStart;
		requestSortData();
	}

	@Override
	public void onPageReloaded(short currentPageStart, int totalCount) {
		offset = currentPageStart;
		loadMoreEnabled = true;
		requestSortData();
	}
	private View.OnClickListener titleClickListener;

	@Override
	public CharSequence getAppTitle() {
		// The click listener is created and attached on the first call only, so repeated title
		// refreshes reuse it.
		if (titleClickListener == null) {
			titleClickListener = new PaimingStockSortClickListener(this);
			titleText.setOnClickListener(titleClickListener);
		}
		return buildTitle();
	}
	

	/**设置排序mode*/
	public void setSortMode(int mode) {
		this.sortMode = mode;
	}

	/**
	 * 获取本页的排序list
	 */
	@Override
	public List<MenuItem2> getMenuItems() {
		// Mode 1 is the default. Modes 2 and 3 are set from the menu before MENU_MOREMENU opens,
		// and any other mode returns null.
		switch (sortMode) {
		case 3:
			return MenuItems.getStockMarketTypeMenuItems();
		case 1:
			return MenuItems.getSortRefreshMenuItems();
		case 2:
			return MenuItems.getSortTypeMenuItems();
		}
		return null;
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesMarketSortMenuItems();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		// Stops the periodic task while the page is not in front. onResume registers a new one.
		if (sortRequest != null) {
			NetworkHub.unregisterTask(sortRequest);
		}
		super.onPause();
	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			// Dialog 1 uses a small font (12) for the mode-1 menu and a larger one (18) for the
			// sort and market grids. The market grid has 3 columns and the others have 4.
			int fontSize = 12, verticalPadding = 10, horizonPadding = 3;
			if (sortMode != 1) {
				fontSize = 18;
				verticalPadding = 3;
				horizonPadding = 5;
			}
			TextListAdapter adapter = new TextListAdapter(this.getApplicationContext(),
			 getMenuItems(), fontSize, verticalPadding, horizonPadding);
			moreMenuGrid.setAdapter(adapter);
			if (sortMode == 3) {
				moreMenuGrid.setNumColumns(3);
			} else {
				moreMenuGrid.setNumColumns(4);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground sends a fresh request with the current market, offset and
		// sort.
		requestSortData();
	}
}
