/*
 * Shows a paged, sortable list of fund quotes and keeps it refreshed. A sort choice reaches
 * onIndexChanged, either from the r_string_id intent extra or from the menu. It then goes through
 * setSortType into applySort, which resets paging and list state and calls refreshData.
 * refreshData sends one sort request, keeps its id in requestId, and registers a PeriodicQuoteTask
 * with the same market, offset, page size and sort code. Both report to handler, which reaches
 * private state only through the static accessors such as showStocks and setRequestEventId. The
 * periodic task is unregistered before each new request and in onPause.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteReportSortPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractStockListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.FundPaimingHandler;
import unnamed.FundPaimingNavClickListener;
import unnamed.FundPaimingSortClickListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.PaimingStockAdapter;
import unnamed.PeriodicQuoteTask;
import unnamed.RequestHelper;
import unnamed.StockQuote;
import unnamed.TextListAdapter;

/**
 * 基金排序
 */
public class FundPaimingStockActivity extends AbstractStockListActivity {

	/**
	 * Id returned by the last one-shot sort request. While it is 0, onResume sends a fresh
	 * request; otherwise onResume only registers the periodic task again.
	 */
	private int requestId;

	public List<StockQuote> stocks = new ArrayList<StockQuote>();

	private boolean firstLoad = true;

	/**
	 * Sort field index from 1 to 7. sortCodeOf turns it into a request code, and onIndexChanged
	 * sets it together with sortLabel.
	 */
	private short sortType = 1;
	/**
	 * Market value sent as the first request argument. applySort overwrites it with its second
	 * parameter.
	 */
	private short marketCode = 4612;
	private short pageOffset = 0;
	/**
	 * Rows asked for per request: one more than pageLimit. applySort sets it back to that on every
	 * new sort.
	 */
	private short sortPageSize = (short) (pageLimit + 1);
	/**
	 * The value 0 turns the title arrow to ↓ and negates the code in sortCodeOf. Any other value
	 * keeps ↑ and the code's sign.
	 */
	private byte descending = 1;
	private QuoteReportSortPacket sortPacket;
	private PeriodicQuoteTask sortRequest;

	private String fundTypeName = "深圳基金",sortLabel="涨幅";

	protected List<StockQuote> pendingStocks;
	protected List<StockQuote> cachedStocks;

	protected PaimingStockAdapter adapter;
	protected int sortCategory = 1;

	/**
	 * refreshData passes this handler to both the one-shot request and the periodic task, so
	 * replies from both arrive here.
	 */
	public Handler handler = new FundPaimingHandler(this);

	/**
	 * Static accessors let helper classes such as the handler and the click listeners read and
	 * change private fields. requestSortData and applySortOrder start a new request round.
	 */
	public static int getRequestEventId(FundPaimingStockActivity a) {
		return a.requestId;
	}

	public static void setRequestEventId(FundPaimingStockActivity a, int id) {
		a.requestId = id;
	}

	public static QuoteReportSortPacket getReportPacket(FundPaimingStockActivity a) {
		return a.sortPacket;
	}

	public static void setReportPacket(FundPaimingStockActivity a, QuoteReportSortPacket p) {
		a.sortPacket = p;
	}

	public static short getSortType(FundPaimingStockActivity a) {
		return a.sortType;
	}

	public static short getPageSize(FundPaimingStockActivity a) {
		return a.sortPageSize;
	}

	public static void setLoadMoreEnabled(FundPaimingStockActivity a, boolean enabled) {
		a.loadMoreEnabled = enabled;
	}

	public static void showStocks(FundPaimingStockActivity a, List<StockQuote> stocks) {
		a.applyStocks(stocks);
	}

	public static void setRequestStart(FundPaimingStockActivity a, short start) {
		a.pageOffset = start;
	}

	public static void requestSortData(FundPaimingStockActivity a) {
		a.refreshData();
	}

	public static byte getSortOrder(FundPaimingStockActivity a) {
		return a.descending;
	}

	public static void setSortOrder(FundPaimingStockActivity a, byte order) {
		a.descending = order;
	}

	public static void applySortOrder(FundPaimingStockActivity a, byte order) {
		a.reloadWithOrder(order);
	}

	/**
	 * Runs before every new sort, so the list restarts at row 0 with empty lists and hasMore set
	 * again.
	 */
	private void resetState() {
		selectedPosition = 0;
		currentPosition = 0;
		currentPageStart = 0;
		hasMore = true;
		stocks = new ArrayList<StockQuote>();
		pendingStocks = new ArrayList<StockQuote>();
		cachedStocks = new ArrayList<StockQuote>();
	}

	/**
	 * The old periodic task is unregistered first so that it stops reporting. Then one request is
	 * sent at once, and a task with the same arguments is registered to repeat it. With the
	 * defaults, the arguments are market 4612, offset 0, size pageLimit + 1 and code 10057.
	 */
	private void refreshData() {
		NetworkHub.unregisterTask(sortRequest);
		setTitleText(buildTitle());
		showLoadingDialog();
		short sortCode = sortCodeOf(sortType);
		requestId =RequestHelper.sendGeneralSort(marketCode, pageOffset, sortPageSize, sortCode, handler);
		sortRequest = new PeriodicQuoteTask(marketCode, pageOffset, sortPageSize,
				sortCode, handler);
		NetworkHub.registerTask(sortRequest);
	}

	/**
	 * With the defaults (fundTypeName 深圳基金, sortLabel 涨幅, descending 1), the title is 深圳基金-涨幅-↑.
	 */
	private String buildTitle() {
		String direction = "";
		if (descending == 0) {
			direction = "↓";
		} else {
			direction = "↑";
		}
		return fundTypeName + "-" + sortLabel  + "-" + direction;
	}

	/**
	 * Keeps key focus off the context-menu, home and search buttons. checkListView runs this once,
	 * on its first call.
	 */
	private void disableButtonFocus() {
		for (int i = 0; i < contextMenuButtons.length; ++i) {
			contextMenuButtons[i].setFocusable(false);
		}
		Button btn = (Button) findViewById(R.id.home_button);
		btn.setFocusable(false);
		btn = (Button) findViewById(R.id.search_button);
		btn.setFocusable(false);
	}

	private void bindButtonListeners() {
		this.adapter.getHeaderView().getPrevButton().setOnClickListener(
				clickListener);
		this.adapter.getHeaderView().getNextButton().setOnClickListener(
				clickListener);
	}

	/**
	 * Unknown types leave the code at 0. When descending is 0 the sign flips, so type 1 gives
	 * -10057 and type 2 gives 10057.
	 */
	private short sortCodeOf(short sortType) {
		short sortCode = 0;
		switch (sortType) {
		case 1:
			sortCode = 10057;
			break;
		case 2:
			sortCode = -10057;
			break;
		case 3:
			sortCode = 10067;
			break;
		case 4:
			sortCode = 10060;
			break;
		case 5:
			sortCode = 10070;
			break;
		case 6:  //现价
			sortCode = 10049;
			break;	
		case 7: //委比
			sortCode = 10071;
			break;	
		}
		if (this.descending == 0)
			sortCode = (short) (sortCode * -1);
		return sortCode;
	}

	/**
	 * Keeps the current sort type and market, changes only the order, and restarts from the first
	 * page.
	 */
	private void reloadWithOrder(byte asc) {
		applySort(sortType, marketCode, asc);
	}


	private void applyStocks(List<StockQuote> stocks) {
		this.adapter.setItems(stocks);

	}

	/**
	 * The second parameter is stored in marketCode. Both callers pass marketCode there, so the
	 * market stays the same. Every call restarts at offset 0 and sends a new request.
	 */
	private void applySort(short sortType, short sortCode, byte asc) {
		this.sortType = sortType;
		this.marketCode = sortCode;
		this.descending = asc;
		pageOffset = 0;
		sortPageSize = (short) (pageLimit + 1);
		resetState();
		refreshData();
	}




	private View.OnClickListener clickListener = new FundPaimingNavClickListener(this);

	@Override
	public int getHeaderCount() {
		return 0;
	}

	@Override
	protected boolean isPagingEnabled() {
		return true;
	}

	/**
	 * Binds stocks to the list: the adapter is built on the first call and only refilled after
	 * that. A null list returns early, and any exception is printed and does not reach the caller.
	 */
	public void checkListView() {
		int count = getHeaderCount();
		if (firstLoad) {
			disableButtonFocus();
			firstLoad = false;
		}
		if (stocks == null) {
			return;
		}

		try {
			// isPagingEnabled returns true in this class, so this branch runs. It hides the footer
			// and moves the list back to currentPosition after each refill.
			if (isPagingEnabled()) {
				if (adapter == null) {
					adapter = new PaimingStockAdapter(this,PaimingStockView.class);
					adapter.setFooterVisible(false);
					adapter.setSortMode(sortType);
					adapter.setItems(stocks);
					this.setListAdapter(adapter);
				} else {
					applyStocks(stocks);
				}

				getListView().setSelection(currentPosition);
			} else {
				if (adapter == null) {
					adapter = new PaimingStockAdapter(this,PaimingStockView.class);
					bindButtonListeners();
					adapter.setSortMode(sortType);
					adapter.setItems(stocks);
					setPrevEnabled(true);
					setNextEnabled(true);

					// Prev is disabled on the first page. Next is disabled when currentPageStart
					// lies within the last pageLimit rows below count.
					if (currentPageStart == 0) {
						setPrevEnabled(false);
					}

					if (currentPageStart >= count - pageLimit
							&& currentPageStart < count) {
						setNextEnabled(false);
					}
					this.setListAdapter(adapter);
				} else {

					setPrevEnabled(true);
					setNextEnabled(true);

					if (currentPageStart == 0) {
						setPrevEnabled(false);
					}

					if (currentPageStart >= count - pageLimit
							&& currentPageStart < count) {
						setNextEnabled(false);
					}

					applyStocks(stocks);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setPrevEnabled(boolean state) {
		this.adapter.getHeaderView().getPrevButton().setEnabled(state);
	}

	private void setNextEnabled(boolean state) {
		this.adapter.getHeaderView().getNextButton().setEnabled(state);
	}

	/**
	 * An r_string_id extra picks the first sort through onIndexChanged, which already sends a
	 * request. The paging key, touch and scroll listeners are installed last.
	 */
	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.quote_sort_activity);

		getListView().setOnCreateContextMenuListener(this);
		getListView().setEmptyView(findViewById(R.id.empty));
		getListView().setTextFilterEnabled(false);

		getListView().requestFocus();
		getListView().requestFocusFromTouch();

		setupContextMenu((View.OnClickListener) null);

		Bundle extra = getIntent().getExtras();

		if (extra != null) {
			onIndexChanged(extra.getInt("r_string_id"));
		}

		if (isPagingEnabled()) {
			contentListView.setOnKeyListener(getKeyListener());
			this.contentListView.setOnTouchListener(this.getTouchListener());
			this.contentListView.setOnScrollListener(getScrollListener());
		}
	}

	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		ActivityNavigator.openStockDetail(this,(StockQuote) adapter.getItem((int) id));
	}

	/**
	 * Both paging callbacks move pageOffset to the new page start and request again with the
	 * current sort.
	 */
	@Override
	public void onPageLoaded(short pageStart, int totalSize) {
		this.pageOffset = pageStart;
		refreshData();
	}

	@Override
	public void onPageReloaded(short pageStart, int totalSize) {
		this.pageOffset = pageStart;
		refreshData();
	}

	/**
	 * A new click listener is put on the title on every call.
	 */
	@Override
	public CharSequence getAppTitle() {
		titleText.setOnClickListener(new FundPaimingSortClickListener(this));
		return buildTitle();
	}

	/**
	 * Each sort case sets sortLabel before setSortType, so the title that refreshData builds
	 * already shows the new label.
	 */
	@Override
	public void onIndexChanged(int ix) {
		switch (ix) {
		case R.string.mt_DieFu:
			sortLabel = "跌幅";
			setSortType((short) 2);
			break;
		case R.string.mt_ZhangFu:
			sortLabel = "涨幅";
			setSortType((short) 1);
			break;
		case R.string.mt_JinE:
			sortLabel = "金额";
			setSortType((short) 3);
			break;
		case R.string.mt_LiangBi:
			sortLabel = "量比";
			setSortType((short) 4);
			break;
		case R.string.mt_ZhenFu:
			sortLabel = "振幅";
			setSortType((short) 5);
			break;
		case R.string.mt_XianJia:
			sortLabel = "现价";
			setSortType((short) 6);
			break;
		case R.string.mt_WeiBi:
			sortLabel = "委比";
			setSortType((short) 7);
			break;
		// These two ids do not sort. They only switch the menu set and open MENU_MOREMENU.
		case R.string.mt_PaiXu:
			sortCategory = 2;
			showDialog(MENU_MOREMENU);
			break;
		case R.string.mt_ShiChang:
			sortCategory = 3;
			showDialog(MENU_MOREMENU);
			break;
		}
	}

	private void setSortType(short sort) {
		this.sortType = sort;
		// the adapter only exists once the first page has been shown
		if (this.adapter != null) {
			this.adapter.setSortMode(this.sortType);
		}
		applySort(sort, marketCode, descending);
	}

	@Override
	public AdapterView.OnItemClickListener getMoreMenuItemListener() {
		return null;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return listForCategory(sortCategory);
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
		// The periodic task is stopped while the screen is hidden. onResume sends a request if
		// none was ever sent, and otherwise registers the periodic task again.
		if (sortRequest != null) {
			NetworkHub.unregisterTask(sortRequest);
		}
		super.onPause();

	}

	/**
	 * Only dialog id 1 is styled. Category 1 gets the values 12, 10 and 3, while the other
	 * categories get 18, 3 and 5. Category 3 is laid out in 3 columns and the others in 4.
	 */
	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			int multiple = 12;
			int spacing = 10;
			int padding;
			if (sortCategory != 1) {
				multiple = 18;
				padding = 5;
				spacing = 3;
			} else {
				padding = 3;
			}
			moreMenuGrid.setAdapter(new TextListAdapter(getApplicationContext(),
					getMenuItems(), multiple,
					spacing, padding));
	
			if(sortCategory == 3) {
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
		if (requestId == 0) {
			refreshData();
		} else if (sortRequest != null) {
			NetworkHub.registerTask(sortRequest);
		}
	}
	
	/**
	 * Categories other than 1 to 3 give null.
	 */
	private List<MenuItem2> listForCategory(int category) {
		switch (category) {
		case 1:
			return MenuItems.getSortRefreshMenuItems();
		case 2:
			return MenuItems.getSortTypeMenuItems();
		case 3:
			return MenuItems.getFundMarketMenuItems();
		}
		return null;
	}

}
