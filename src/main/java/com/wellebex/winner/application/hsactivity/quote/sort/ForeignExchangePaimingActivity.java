/*
 * Shows a foreign exchange quote list sorted by a field the user picks, and loads its rows from
 * the quote server. Sort, market and paging changes update the sort field, order, market and row
 * range. Each of them, and onResume, ends in checkListView, which replaces the periodic task
 * registered with NetworkHub and may also send an immediate sort request. Both requests report to
 * the handler built in the constructor. The public static accessors let that handler and the
 * helper classes read and set private state, notably loadMoreEnabled, which gates the immediate
 * request. updateListView binds stockList to an adapter it creates on first use.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMacsSortPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractStockListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForeignExchangeSortClickListener;
import unnamed.ForeignExchangePaimingHandler;
import unnamed.ForeignExchangeRefreshTask;
import unnamed.PaimingStockAdapter;
import unnamed.PeriodicQuoteTask;
import unnamed.ColoredText;
import unnamed.MenuItem2;
import unnamed.StockQuote;
import unnamed.NetworkHub;
import unnamed.RequestHelper;
import unnamed.ActivityNavigator;
import unnamed.MenuItems;
import unnamed.QuoteUtils;
import unnamed.TextListAdapter;

public class ForeignExchangePaimingActivity extends AbstractStockListActivity {
	/**
	 * Static, so every instance shares the last value written; initContent sets it to 1000.
	 */
	public static int priceUnit;
	/**
	 * Makes updateListView turn off button focus only on its first call in paging mode.
	 */
	private boolean firstLoad = true;

	protected PaimingStockAdapter stockAdapter;
	public List<StockQuote> stockList = new ArrayList<StockQuote>();
	/**
	 * Picks the menu that getMenuItems and onPrepareDialog build: 1 the foreign exchange menu, 2
	 * the sort-type menu, 3 the sub-market menu.
	 */
	protected int sortType;
	/**
	 * Holds the menu sort choice (1 to 7, or 20 by default), not the server code; toSortCode
	 * translates it when a request is built.
	 */
	private short sortField = 20;
	private int marketId;
	/**
	 * Row range sent with each request; whenever the range is reset, endIndex becomes pageLimit +
	 * 1.
	 */
	private short startIndex;
	private short endIndex;
	private int pageNumber;
	private byte sortOrder;
	private String title;
	private String sortName;
	private int fixedRowCount = 0;
	private boolean touchEnabled = true;
			
	private byte[] sortFieldIds;
	/**
	 * Token of the last immediate sort request; updateListView moves the selection only when its
	 * token matches.
	 */
	private int requestId;
	/**
	 * Periodic task currently registered with NetworkHub; checkListView replaces it and onPause
	 * unregisters it.
	 */
	private PeriodicQuoteTask sortRequest = null;
	private boolean showArrow = false;
	public Handler handler;

	/**
	 * Market 33024 is 0x8100, inside the range initContent scans. endIndex uses whatever pageLimit
	 * the base class holds at construction, until loadListSize recomputes it.
	 */
	public ForeignExchangePaimingActivity() {
		sortType = 1;
		sortField = 20;
		marketId = 33024;
		startIndex = 0;
		endIndex = (short) (pageLimit + 1);
		pageNumber = 1;
		sortOrder = 1;
		title = "外汇";
		sortName = "代码";
		handler = new ForeignExchangePaimingHandler(this);
		mRefreshTask = new ForeignExchangeRefreshTask(this);
	}

	/**
	 * Returns the inherited paging state to page one and gives stockList a fresh empty list, so
	 * rows from the old sort or market are not kept.
	 */
	private void resetPaging() {
		selectedPosition = 0;
		currentPosition = 0;
		currentPageStart = 0;
		pageNumber = 1;
		hasMore = true;
		loadMoreEnabled = true;
		stockList = new ArrayList<StockQuote>();
	}

	/**
	 * With showArrow false the default title is 外汇-代码; with it true an arrow is appended, ↓ for
	 * order 0 and ↑ otherwise.
	 */
	private String buildTitle() {
		if (!showArrow) {
			return title + "-" + sortName;
		}
		String label = sortOrder == 0 ? "↓" : "↑";
		return title + "-" + sortName + "-" + label;
	}

	/**
	 * Stops the context menu, home and search buttons from taking focus away from the list in
	 * paging mode.
	 */
	private void disableFocusables() {
		for (int i = 0; i < contextMenuButtons.length; i++) {
			contextMenuButtons[i].setFocusable(false);
		}
		((Button) findViewById(R.id.home_button)).setFocusable(false);
		((Button) findViewById(R.id.search_button)).setFocusable(false);
	}

	/**
	 * Must run before a request is built, since the row range comes from pageLimit; the list_size
	 * config value is narrowed to a short.
	 */
	private void loadListSize() {
		pageLimit = (short) getWinnerApp().getConfig().getIntValue("list_size");
		endIndex = (short) (pageLimit + 1);
	}

	// maps a menu sort choice to the server sort code; negative codes sort the other way
	private short toSortCode(short sortType) {
		// Unlisted types, such as the 100 that initContent stores, leave the code at 0, and
		// negating 0 keeps it 0. Example: type 1 gives 10057, and with sortOrder 0 it becomes
		// -10057; type 2 with sortOrder 0 gives 10057.
		short result = 0;
		switch (sortType) {
		case 1:
			result = 10057;
			break;

		case 2:
			result = -10057;
			break;

		case 3:
			result = 10067;
			break;

		case 4:
			result = 10060;
			break;

		case 5:
			result = 10070;
			break;

		case 6:
			result = 10049;
			break;

		case 7:
			result = 10071;
			break;

		case 20:
			result = 10058;
			break;
		}

		if (sortOrder == 0) {
			result = (short) (-1 * result);
		}
		return result;
	}

	/**
	 * Keeps the current field and market and changes only the order; applySortOrder calls it.
	 */
	private void reloadPage(byte order) {
		loadSortData(sortField, marketId, order);
	}

	private void updateList(List<StockQuote> list) {
		stockAdapter.setItems(list);
	}

	/**
	 * Fields are stored and paging is reset before checkListView, because it reads sortField,
	 * marketId, sortOrder and the range when it builds both requests.
	 */
	private void loadSortData(short sortField, int marketType, byte order) {
		this.sortField = sortField;
		marketId = marketType;

		sortOrder = order;
		startIndex = 0;
		endIndex = (short) (pageLimit + 1);
		resetPaging();
		checkListView();
	}

	/**
	 * The sub-market name becomes the title, and the current sort field and order carry over.
	 */
	private void switchSubMarket(short marketId, String name) {
		title = name;
		this.marketId = marketId;
		loadSortData(sortField, marketId, sortOrder);
	}

	/**
	 * Gives 0.0 for a missing quote string; defaultZero exposes it.
	 */
	private static String nullToZero(String value) {
		return value == null ? "0.0" : value;
	}

	// buy/sell volume ratio of the five order book levels
	private String computeRatioText(QuoteMacsSortPacket pack) {
		// Field 72 is one of the requested fields. When the packet lacks it, the method returns
		// null before parsing anything.
		String total = pack.getSortFieldDataToStr((byte) 72);
		if (total == null) {
			return null;
		}

		// Buy levels are fields 53 to 61 and sell levels are 63 to 71, odd numbers only.
		// Integer.parseInt throws NumberFormatException if any of them is null or not an integer.
		int buy1 = Integer.parseInt(pack.getSortFieldDataToStr((byte) 53));
		int buy2 = Integer.parseInt(pack.getSortFieldDataToStr((byte) 55));
		int buy3 = Integer.parseInt(pack.getSortFieldDataToStr((byte) 57));
		int buy4 = Integer.parseInt(pack.getSortFieldDataToStr((byte) 59));
		int buy5 = Integer.parseInt(pack.getSortFieldDataToStr((byte) 61));

		int sell1 = Integer.parseInt(pack.getSortFieldDataToStr((byte) 63));
		int sell2 = Integer.parseInt(pack.getSortFieldDataToStr((byte) 65));
		int sell3 = Integer.parseInt(pack.getSortFieldDataToStr((byte) 67));
		int sell4 = Integer.parseInt(pack.getSortFieldDataToStr((byte) 69));
		int sell5 = Integer.parseInt(pack.getSortFieldDataToStr((byte) 71));

		int buyTotal = buy1 + buy2 + buy3 + buy4 + buy5;
		int sellTotal = sell1 + sell2 + sell3 + sell4 + sell5;
		ColoredText result = new ColoredText();
		// Ratio is (buy − sell) / (buy + sell) × 100; for example, buy 300 and sell 100 give 200 /
		// 400 × 100 = 50. When both totals are 0 the text is -- instead of a division by zero.
		String ratio = (buyTotal + sellTotal) != 0 ? QuoteSimpleInitPacket.DECIMALFORMAT_2.format(((float) (buyTotal - sellTotal)) / (buyTotal + sellTotal) * 100) : "--";
		int color = buyTotal - sellTotal == 0 ? R.color.white : (buyTotal - sellTotal > 0 ? R.color.red : R.color.green);
		result.text = ratio;
		result.colorRes = color;
		return result.text;
	}

	public static String formatPercent(float value, float base) {
		return formatChange(value, base);
	}

	/**
	 * Percent change of value over base: value 1.05 and base 1.00 give about 5, formatted by
	 * DECIMALFORMAT_2 with % appended. A base that QuoteUtils treats as near zero gives 0.00%
	 * instead.
	 */
	private static String formatChange(float value, float base) {
		return true == QuoteUtils.isNearZero(base) ? "0.00%" : QuoteSimpleInitPacket.DECIMALFORMAT_2.format((value - base) * 100 / base) + "%";
	}

	/**
	 * setBusy, setPending and setLoadingFlag each write loadMoreEnabled and return the new value.
	 * While it is false, checkListView skips the immediate request but still registers the
	 * periodic task.
	 */
	public static boolean setBusy(ForeignExchangePaimingActivity a, boolean f) {
		return a.loadMoreEnabled = f;
	}

	@Override
	public int getHeaderCount() {
		return fixedRowCount;
	}

	@Override
	protected boolean isPagingEnabled() {
		return touchEnabled;
	}

	/**
	 * getListSize and getVisibleSize both return pageLimit.
	 */
	public static short getListSize(ForeignExchangePaimingActivity a) {
		return a.pageLimit;
	}

	public static PeriodicQuoteTask getSortRequest(ForeignExchangePaimingActivity a) {
		return a.sortRequest;
	}

	public static void applySortOrder(ForeignExchangePaimingActivity a, byte s) {
		a.reloadPage(s);
	}

	public static String defaultZero(String s) {
		return ForeignExchangePaimingActivity.nullToZero(s);
	}

	public static byte setSortOrder(ForeignExchangePaimingActivity a, byte s) {
		return a.sortOrder = s;
	}

	public static int getMarketId(ForeignExchangePaimingActivity a) {
		return a.marketId;
	}

	public static short getSortField(ForeignExchangePaimingActivity a) {
		return a.sortField;
	}

	public static String getRatioText(ForeignExchangePaimingActivity a, QuoteMacsSortPacket p) {
		return a.computeRatioText(p);
	}

	public static byte[] getSortFieldIds(ForeignExchangePaimingActivity a) {
		return a.sortFieldIds;
	}

	public static short getStartIndex(ForeignExchangePaimingActivity a) {
		return a.startIndex;
	}

	public static int getRequestId(ForeignExchangePaimingActivity a) {
		return a.requestId;
	}

	public static short getVisibleSize(ForeignExchangePaimingActivity a) {
		return a.pageLimit;
	}

	/**
	 * Returns the server sort code for a menu sort type, computed by toSortCode with the current
	 * sortOrder applied.
	 */
	public static short getMarketCode(ForeignExchangePaimingActivity a, short sort) {
		return a.toSortCode(sort);
	}

	public static short getEndIndex(ForeignExchangePaimingActivity a) {
		return a.endIndex;
	}

	public static byte getSortOrder(ForeignExchangePaimingActivity a) {
		return a.sortOrder;
	}

	public static boolean setPending(ForeignExchangePaimingActivity a, boolean v) {
		return a.loadMoreEnabled = v;
	}

	public static boolean setLoadingFlag(ForeignExchangePaimingActivity a, boolean v) {
		return a.loadMoreEnabled = v;
	}

	/**
	 * The adapter, if it exists yet, gets the new mode before loadSortData clears the list and
	 * requests new rows.
	 */
	private void setSortField(short sortType) {
		sortField = sortType;
		if (stockAdapter != null) {
			stockAdapter.setSortMode(sortField);
		}
		loadSortData(sortType, marketId, sortOrder);
	}

	/**
	 * Both helpers require stockAdapter and its header view to exist already.
	 */
	private void setPrevEnabled(boolean enabled) {
		stockAdapter.getHeaderView().getPrevButton().setEnabled(enabled);
	}

	private void setNextEnabled(boolean enabled) {
		stockAdapter.getHeaderView().getNextButton().setEnabled(enabled);
	}

	public void checkListView() {
		// Unregistering first keeps a single periodic sort task registered for the activity. The
		// new task is built with the same range, code, order and fields as the immediate request.
		NetworkHub.unregisterTask(sortRequest);
		setTitleText(buildTitle());
		showLoadingDialog();
		// sortField holds the chosen sort type, which is translated to the server sort code
		// here.
		short result = toSortCode(sortField);
		// quote fields requested for each row
		sortFieldIds = new byte[] { 1, 49, 2, 77, 46, 50, 51, 72, 47, 48, 93, 3, 53, 63, 55, 65, 57, 67, 59, 69, 61, 71 };
		// The immediate request goes out only while loadMoreEnabled is true; otherwise requestId
		// keeps its old value.
		if (true == loadMoreEnabled) {
			requestId = RequestHelper.sendMacsSort(marketId, startIndex, endIndex, result, sortOrder, sortFieldIds, null, handler);
		}
		sortRequest = new PeriodicQuoteTask(marketId, startIndex, endIndex, result, sortOrder, sortFieldIds, handler, true);
		NetworkHub.registerTask(sortRequest);
	}

	@Override
	public void initContent(Bundle savedInstance) {
		setContentView(R.layout.quote_sort_activity);
		getListView().setOnCreateContextMenuListener(this);
		getListView().setEmptyView(findViewById(R.id.empty));
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		setupContextMenu((View.OnClickListener) null);
		loadListSize();
		Bundle bundle = getIntent().getExtras();
		// Extras supply the market and title and set sortField to 100, which toSortCode maps to 0.
		if (bundle != null) {
			marketType = bundle.getShort("page_market");
			title = bundle.getString("page_title");
			sortField = 100;
			marketId = marketType;
			// This converted value does not last: marketType is set to marketId at the end of the
			// method.
			marketType = MarketTypeUtils.MakeBourseMarket(marketType);
			onIndexChanged(bundle.getInt("r_string_id"));
		}
		if (isPagingEnabled()) {
			getListView().setOnTouchListener(getTouchListener());
		}
		// The first market whose type is at least 0x8000 and below 0x8FFF overrides marketId and
		// title, including values from the extras. With no match, the earlier values stay.
		for (SimpleSecuMarketData data : QuoteSimpleInitPacket.getInstance().getSecuMarketList()) {
			if (data.secuCRC.marketType >= 0x8000 && data.secuCRC.marketType < 0x8FFF) {
				marketId = data.secuCRC.marketType;
				title = data.typeName.trim();
				break;
			}
		}
		marketType = marketId;
		ForeignExchangePaimingActivity.priceUnit = 1000;
	}

	@Override
	public void onListItemClicked(ListView list, View v, int position, long id) {
		// The row id is used as the adapter index.
		StockQuote item = (StockQuote) stockAdapter.getItem((int) id);
		ActivityNavigator.openStockDetail(this, item);
	}

	public void onSortItemSelected(MenuItem2 item) {
		// Set first so that the reload started by a sort or sub-market choice sends the immediate
		// request. 量比 maps to type 4 (code 10060) and 金额 to type 3 (code 10067).
		loadMoreEnabled = true;
		switch (item.itemId) {
		case R.string.mt_ZhangFu:
			sortName = "涨幅";
			setSortField((short) 1);
			break;

		case R.string.mt_DieFu:
			sortName = "跌幅";
			setSortField((short) 2);
			break;

		case R.string.mt_LiangBi:
			sortName = "量比";
			setSortField((short) 4);
			break;

		case R.string.mt_JinE:
			sortName = "金额";
			setSortField((short) 3);
			break;

		case R.string.mt_ZhenFu:
			sortName = "振幅";
			setSortField((short) 5);
			break;

		case R.string.mt_XianJia:
			sortName = "现价";
			setSortField((short) 6);
			break;

		case R.string.mt_WeiBi:
			sortName = "委比";
			setSortField((short) 7);
			break;

		case R.string.mt_stockSubMarket:
			// The menu item's tag carries the sub-market id; an id with no matching SecuType is
			// ignored.
			short press = (short) ((Integer) item.getTag()).intValue();
			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(press);
			if (secuType != null) {
				switchSubMarket(press, secuType.typeName.trim());
			}
			break;

		// These two entries change only which menu the dialog builds, then open it.
		case R.string.mt_PaiXu:
			sortType = 2;
			showDialog(MENU_MOREMENU);
			break;

		case R.string.mt_ShiChang:
			sortType = 3;
			showDialog(MENU_MOREMENU);
			break;
		}
	}

	@Override
	public void onPageLoaded(short start, int total) {
		startIndex = start;
		checkListView();
		pageNumber++;
		showMessage("第" + pageNumber + "页");
	}

	@Override
	public void onPageReloaded(short start, int total) {
		startIndex = start;
		loadMoreEnabled = true;
		checkListView();
		pageNumber--;
		showMessage("第" + pageNumber + "页");
	}

	private View.OnClickListener clickListener;

	@Override
	public CharSequence getAppTitle() {
		// The listener is created once and attached to the title only when showArrow is true.
		if (clickListener == null) {
			clickListener = new ForeignExchangeSortClickListener(this);
			if (showArrow) {
				titleText.setOnClickListener(clickListener);
			}
		}
		return buildTitle();
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	private int marketType;

	protected Runnable mRefreshTask;

	public void updateListView(int requestToken) {
		// requestToken is compared with requestId, so the selection moves only for the latest
		// immediate request. In paging mode a new adapter first selects startIndex, then the
		// shared check selects currentPosition, so the latter wins when both run.
		int limit = getHeaderCount();
		if (firstLoad && isPagingEnabled()) {
			disableFocusables();
			firstLoad = false;
		}
		if (stockList == null) {
			return;
		}
		try {
			if (isPagingEnabled()) {
				if (stockAdapter == null) {
					stockAdapter = new PaimingStockAdapter(this, PaimingStockView.class);
					stockAdapter.setFooterVisible(false);
					stockAdapter.setSortMode(sortField);
					stockAdapter.setItems(stockList);
					setListAdapter(stockAdapter);
					if (requestToken == requestId) {
						getListView().setSelection(startIndex);
					}
				} else {
					updateList(stockList);
				}
				if (requestToken == requestId) {
					getListView().setSelection(currentPosition);
				}
				return;
			}
			// Non-paging mode uses the header's prev and next buttons. Prev is off on the first
			// page, and next is off when currentPageStart lies in [limit − pageLimit, limit). With
			// getHeaderCount 0 and pageLimit 20 that range is [−20, 0), so start 0 leaves next on.
			if (stockAdapter == null) {
				stockAdapter = new PaimingStockAdapter(this, PaimingStockView.class);
				stockAdapter.setSortMode(sortField);
				stockAdapter.setItems(stockList);
				setPrevEnabled(true);
				setNextEnabled(true);
				if (currentPageStart == 0) {
					setPrevEnabled(false);
				}
				if (currentPageStart >= limit - pageLimit && currentPageStart < limit) {
					setNextEnabled(false);
				}
				setListAdapter(stockAdapter);
				return;
			}
			setPrevEnabled(true);
			setNextEnabled(true);
			if (currentPageStart == 0) {
				setPrevEnabled(false);
			}
			if (currentPageStart >= limit - pageLimit && currentPageStart < limit) {
				setNextEnabled(false);
			}
			updateList(stockList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		// Any sortType other than 1, 2 or 3 yields null.
		List<MenuItem2> items = null;
		switch (sortType) {
		case 1:
			items = MenuItems.getForeignExchangeMenuItems();
			break;
		case 2:
			items = MenuItems.getSortTypeMenuItems();
			break;
		case 3:
			items = MenuItems.getStockSubMarketMenuItems();
			break;
		}
		return items;
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesShiChangMenuItems();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		// Stops the periodic request while paused; onResume registers a new one through
		// checkListView.
		if (sortRequest != null) {
			NetworkHub.unregisterTask(sortRequest);
		}
		super.onPause();
	}

	@Override
	public void onPrepareDialog(int id, final Dialog dialog) {
		// Only dialog id 1 is set up. sortType 1 passes 12, 10, 3 to TextListAdapter and other
		// types pass 18, 3, 5. The sub-market menu gets 3 columns and the others get 4.
		int pAC = 3;
		int pHZ = 10;
		int str = 12;
		switch (id) {
		case 1:
			if (sortType != 1) {
				pAC = 5;
				pHZ = 3;
				str = 18;
			}
			moreMenuGrid.setAdapter(new TextListAdapter(getApplicationContext(), getMenuItems(), str, pHZ, pAC));
			if (sortType == 3) {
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
		checkListView();
	}
}
