/*
 * Shows a paged, sortable list of quotes for one market, taken from the range of market types
 * between 20736 and 21247. checkListView builds a sort request from shared fields: market, offset,
 * lastIndex, the code that mapSortCode gives for sortType, sortOrder and sortFieldIds. It sends a
 * one-shot request when loadMoreEnabled is set, and always registers a periodic task with
 * NetworkHub; both reply to handler. Menu choices, title clicks and page events change those
 * fields, then go through resetSort or checkListView again, and bindAdapter pushes dataList into
 * the adapter. The static accessors let the helper classes, each built with this activity, read
 * and change private state. onPause unregisters the periodic task and onResume sends the query
 * again.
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

import unnamed.ColoredText;
import unnamed.GlbPaiMingRefreshTask;
import unnamed.GlbPaiMingSortClickListener;
import unnamed.GlbPaiMingSortHandler;
import unnamed.MenuItem2;
import unnamed.NetworkHub;
import unnamed.PaimingStockAdapter;
import unnamed.PeriodicQuoteTask;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.StockQuote;
import unnamed.ActivityNavigator;
import unnamed.MenuItems;
import unnamed.TextListAdapter;

public class GlbPaiMingActivity extends AbstractStockListActivity {

	/**
	 * Static, so all instances share it; initContent sets it to 1000 on every creation.
	 */
	public static int maxRowCount;

	/** 第一次加载? */
	private boolean firstLoad = true;

	/** 当前显示的数据列表 */
	public List<StockQuote> dataList = new ArrayList<StockQuote>();

	/** 排序类型 **/
	private short sortType = 20;

	/** 市场代码 */
	private int market = 20752;
	/** 页起点 */
	private short offset = 0;
	/**
	 * End of the requested row window, one past pageLimit. It is built from pageLimit as it stands
	 * at construction, so loadListSize and resetSort recompute it once pageLimit is known.
	 */
	private short lastIndex = (short) (pageLimit + 1);

	/**
	 * Used only for the page toasts: onPageLoaded increments it, onPageReloaded decrements it, and
	 * resetState puts it back to 1.
	 */
	private int shownPageNumber = 1;

	/** 排序方式 **/
	private byte sortOrder = 1;

	/**
	 * Replaced by the intent extras, then by the first market found in range in initContent, and
	 * later by setMarketTitle.
	 */
	private String title = "全球指数";

	/**
	 * Sort name shown in the title; handleMenuItem sets it together with the sort type.
	 */
	private String sortLabel = "代码";

	/**
	 * Returned by getHeaderCount, which bindAdapter uses as the total row count for the nav-button
	 * checks.
	 */
	private int listOffset = 0;
	/**
	 * Returned by isPagingEnabled. It picks the touch-paging branch or the header-button branch in
	 * bindAdapter, and decides whether initContent installs the touch listener.
	 */
	private boolean allowTouch = true;
	/**
	 * Id of the last one-shot request. bindAdapter moves the selection only for replies carrying
	 * this id; when loadMoreEnabled is false, checkListView keeps the previous id.
	 */
	private int queryId;
	private View.OnClickListener sortClickListener;
	private int marketType;
	/**
	 * checkListView unregisters this before registering a new task, and onPause unregisters it, so
	 * at most one periodic task registered by this activity is live.
	 */
	private PeriodicQuoteTask currentQuery = null;
	/**
	 * While false, buildTitle leaves out the order arrow and getAppTitle does not attach the title
	 * click listener.
	 */
	private boolean sortEnabled = false;

	public Handler handler = new GlbPaiMingSortHandler(this);
	protected Runnable runnable = new GlbPaiMingRefreshTask(this);

	/**
	 * These static accessors give the handler, refresh-task and click-listener classes access to
	 * private fields and methods.
	 */
	public static short getSortCode(GlbPaiMingActivity a, short sortType) {
		return a.mapSortCode(sortType);
	}

	public static short getSortType(GlbPaiMingActivity a) {
		return a.sortType;
	}

	public static int getMarketId(GlbPaiMingActivity a) {
		return a.market;
	}

	public static short getOffset(GlbPaiMingActivity a) {
		return a.offset;
	}

	public static short getLastIndex(GlbPaiMingActivity a) {
		return a.lastIndex;
	}

	public static short getPageSize(GlbPaiMingActivity a) {
		return a.pageLimit;
	}

	public static byte getSortOrder(GlbPaiMingActivity a) {
		return a.sortOrder;
	}

	public static void setSortOrder(GlbPaiMingActivity a, byte order) {
		a.sortOrder = order;
	}

	/**
	 * Unlike setSortOrder, which only stores the value, this goes through resetSort: it returns to
	 * the first page and re-sends the query.
	 */
	public static void applySortOrder(GlbPaiMingActivity a, byte order) {
		a.reload(order);
	}

	public static byte[] getSortFieldIds(GlbPaiMingActivity a) {
		return a.sortFieldIds;
	}

	public static int getQueryId(GlbPaiMingActivity a) {
		return a.queryId;
	}

	/**
	 * Controls whether the next checkListView sends a one-shot request in addition to registering
	 * the periodic task.
	 */
	public static void setLoadMoreEnabled(GlbPaiMingActivity a, boolean enabled) {
		a.loadMoreEnabled = enabled;
	}

	/**
	 * 重置数据状态
	 */
	private void resetState() {
		selectedPosition = 0;
		currentPosition = 0;
		currentPageStart = 0;
		shownPageNumber = 1;
		loadMoreEnabled = true;
		hasMore = true;
		// A fresh empty list; the adapter gets it at the next bindAdapter.
		dataList = new ArrayList<StockQuote>();
	}

	/**
	 * Example: title "全球指数", sortLabel "现价", sortEnabled true and sortOrder 0 give "全球指数-现价-↓".
	 * Any other order gives "↑".
	 */
	private String buildTitle() {
		if (!sortEnabled) {
			return title + "-" + sortLabel;
		} else {
			String txt = sortOrder == 0 ? "↓" : "↑";
			return title + "-" + sortLabel + "-" + txt;
		}
	}

	/**
	 * 强制释放按钮的焦点
	 */
	private void disableButtonFocus() {
		// Called once, on the first bind in paging mode, so the buttons do not take focus from the
		// list.
		for (int i = 0; i < contextMenuButtons.length; i++) {
			contextMenuButtons[i].setFocusable(false);
		}
		((Button) findViewById(R.id.home_button)).setFocusable(false);
		((Button) findViewById(R.id.search_button)).setFocusable(false);
	}

	private void loadListSize() {
		pageLimit = (short) getWinnerApp().getConfig().getIntValue("list_size");
		// Keeps the window one row past the configured page size, for example list_size 20 gives
		// lastIndex 21.
		lastIndex = (short) (pageLimit + 1);
	}

	/**
	 * 计算委比，返回格式化后的文本
	 */
	public String calcWeiBi(QuoteMacsSortPacket packet) {
		// With field 72 absent, returns null. Otherwise it parses ten fields as integers; a null
		// or non-numeric value makes Integer.parseInt throw NumberFormatException.
		if (packet.getSortFieldDataToStr((byte) 72) == null) {
			return null;
		}
		int buy1 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 53));
		int buy2 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 55));
		int buy3 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 57));
		int buy4 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 59));
		int buy5 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 61));
		int sell1 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 63));
		int sell2 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 65));
		int sell3 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 67));
		int sell4 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 69));
		int sell5 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 71));
		int buyTotal = buy1 + buy2 + buy3 + buy4 + buy5;
		int sellTotal = sell1 + sell2 + sell3 + sell4 + sell5;
		ColoredText coloredText = new ColoredText();
		// Example: buy totals 300 and sell totals 100 give (300 - 100) / 400 * 100 = 50, formatted
		// by DECIMALFORMAT_2. Zero totals give "--" rather than dividing by zero.
		String text = buyTotal + sellTotal != 0
				? QuoteSimpleInitPacket.DECIMALFORMAT_2.format((float) (buyTotal - sellTotal) / (buyTotal + sellTotal) * 100.0F)
				: "--";
		int diff = buyTotal - sellTotal;
		int color = diff == 0 ? R.color.white : diff > 0 ? R.color.red : R.color.green;
		coloredText.text = text;
		coloredText.colorRes = color;
		return coloredText.text;
	}

	/**
	 * Example: price 10.5 and base 10 give 0.5 * 100 / 10 = 5, formatted and suffixed with "%". A
	 * base near zero returns "0.00%".
	 */
	public static String formatChangePercent(float price, float base) {
		return QuoteUtils.isNearZero(base) ? "0.00%" : QuoteSimpleInitPacket.DECIMALFORMAT_2.format((price - base) * 100.0F / base) + "%";
	}

	public static String nullToZero(String s) {
		return s == null ? "0.0" : s;
	}

	@Override
	protected boolean isPagingEnabled() {
		return allowTouch;
	}

	/**
	 * 获得排序方式的code
	 */
	private short mapSortCode(short paixu) {
		// Sort types missing from the switch, such as the 100 set from the intent extras, map to
		// 0. Order 0 negates the code: type 2 gives -10057 * -1 = 10057, the same code as type 1.
		short code = 0;
		switch (paixu) {
		case 1:
			code = 10057;
			break;
		case 2:
			code = -10057;
			break;
		case 3:
			code = 10067;
			break;
		case 4:
			code = 10060;
			break;
		case 5:
			code = 10070;
			break;
		case 6:
			code = 10049;
			break;
		case 7:
			code = 10071;
			break;
		case 20:
			code = 10058;
			break;
		}
		if (sortOrder == 0) {
			code *= -1;
		}
		return code;
	}

	public void checkListView() {
		// Stops the old periodic task before the parameters change, so it no longer posts replies
		// for the previous market or sort.
		NetworkHub.unregisterTask(currentQuery);
		this.setTitleText(buildTitle());
		showLoadingDialog();
		short paixu = mapSortCode(sortType);
		// Rebuilt on every call; it includes field 72 and the ten fields that calcWeiBi reads.
		sortFieldIds = new byte[] { 1, 49, 2, 77, 46, 50, 51, 72, 47, 48, 93, 3, 53, 63, 55, 65, 57, 67, 59, 69, 61, 71 };
		if (loadMoreEnabled) {
			queryId = RequestHelper.sendMacsSort(market, offset, lastIndex, paixu, sortOrder, sortFieldIds, null, handler);
		}
		// The periodic task gets the same parameters as the one-shot request, so later refreshes
		// match the first reply.
		currentQuery = new PeriodicQuoteTask(market, offset, lastIndex, paixu, sortOrder, sortFieldIds, handler, true);
		NetworkHub.registerTask(currentQuery);
	}

	@Override
	public void initContent(Bundle icicle) {
		this.setContentView(R.layout.quote_sort_activity);
		this.getListView().setOnCreateContextMenuListener(this);
		this.getListView().setEmptyView(findViewById(R.id.empty));
		this.getListView().setTextFilterEnabled(false);
		this.getListView().requestFocus();
		this.getListView().requestFocusFromTouch();
		this.setupContextMenu((View.OnClickListener) null);
		// Runs before any request, so that lastIndex reflects the configured list size.
		loadListSize();

		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			marketType = extras.getShort("page_market");
			title = extras.getString("page_title");
			// A sort type outside mapSortCode's switch, so the first query uses code 0 until a
			// sort menu item is chosen.
			sortType = 100;

			market = marketType;
			marketType = MarketTypeUtils.MakeBourseMarket(marketType);
			int indexStringId = extras.getInt("r_string_id");
			onIndexChanged(indexStringId);
		}
		if (isPagingEnabled()) {
			getListView().setOnTouchListener(getTouchListener());
		}

		// 取全球指数范围内的第一个市场
		List<SimpleSecuMarketData> marketList = QuoteSimpleInitPacket.getInstance().getSecuMarketList();
		// The first market type in range overrides the market and title from the extras. If none
		// is in range, they keep the extras or the defaults 20752 and "全球指数".
		for (SimpleSecuMarketData secuMarketData : marketList) {
			if (secuMarketData.secuCRC.marketType >= 20736 && secuMarketData.secuCRC.marketType <= 21247) {
				market = secuMarketData.secuCRC.marketType;
				title = secuMarketData.typeName.trim();
				break;
			}
		}
		// marketType ends up equal to market, whatever the extras branch set.
		marketType = market;
		maxRowCount = 1000;
	}

	@Override
	public void onListItemClicked(ListView listView, View convertView, int position, long id) {
		// The adapter is indexed by id cast to int, not by position.
		StockQuote stock = (StockQuote) adapter.getItem((int) id);
		ActivityNavigator.openStockDetail(GlbPaiMingActivity.this, stock);
	}

	public void handleMenuItem(MenuItem2 item) {
		// Set first so that the checkListView reached through setSortType or setMarketTitle sends
		// a one-shot request.
		loadMoreEnabled = true;
		switch (item.itemId) {
		case R.string.mt_XianJia:
			sortLabel = "现价";
			setSortType((short) 6);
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
		case R.string.mt_DieFu:
			sortLabel = "跌幅";
			setSortType((short) 2);
			break;
		case R.string.mt_ZhangFu:
			sortLabel = "涨幅";
			setSortType((short) 1);
			break;
		case R.string.mt_WeiBi:
			sortLabel = "委比";
			setSortType((short) 7);
			break;
		case R.string.mt_PaiXu:
			// Dialog entries only set dialogMode; onPrepareDialog then builds the grid from
			// getMenuItems for that mode.
			dialogMode = 2;
			showDialog(MENU_MOREMENU);
			break;
		case R.string.mt_WPFShiChangs: {
			// The tag holds the market id as an Integer, cut to short. setMarketTitle runs once
			// for each matching entry, so a duplicated market re-sends the query each time.
			short marketId = (short) ((Integer) item.getTag()).intValue();
			for (SimpleSecuMarketData secuMarketData : QuoteSimpleInitPacket.getInstance().getSecuMarketList()) {
				if (secuMarketData.secuCRC.marketType == marketId) {
					marketType = secuMarketData.secuCRC.marketType;
					setMarketTitle(marketId, secuMarketData.typeName.trim());
				}
			}
			break;
		}
		case R.string.mt_WPFShiChangsKind: {
			short marketId = (short) ((Integer) item.getTag()).intValue();
			// The title defaults to the first type's name and is replaced by the last type whose
			// stockType equals marketId. A null or empty list changes nothing.
			SimpleSecuType[] typeList = QuoteSimpleInitPacket.getInstance().getSecuTypeList(marketId, -16);
			if (typeList != null && typeList.length != 0) {
				String typeName = typeList[0].typeName.trim();
				for (SimpleSecuType secuType : typeList) {
					if (secuType.stockType == marketId) {
						typeName = secuType.typeName.trim();
					}
				}
				setMarketTitle(marketId, typeName);
			}
			break;
		}
		case R.string.mt_ShiChang:
			dialogMode = 3;
			showDialog(MENU_MOREMENU);
			break;
		case R.string.mt_ShiChangKind:
			dialogMode = 4;
			showDialog(MENU_MOREMENU);
			break;
		default:
			break;
		}

	}

	private void setMarketTitle(short id, String name) {
		title = name;
		this.market = id;
		// Keeps the current sort and order but restarts from the first page.
		resetSort(sortType, id, sortOrder);
	}

	// 获得排序字段
	private byte sortFieldIds[];

	private void reload(byte order) {
		resetSort(sortType, market, order);
	}

	protected PaimingStockAdapter adapter;
	protected int dialogMode = 1;

	private void updateList(List<StockQuote> data) {
		adapter.setItems(data);
	}

	/**
	 * Every sort, order or market change passes through here: the window goes back to offset 0 and
	 * pageLimit + 1, paging state is reset, and the query is sent again.
	 */
	private void resetSort(short sortType, int market, byte sortOrder) {
		this.sortType = sortType;
		this.market = market;
		this.sortOrder = sortOrder;
		offset = 0;
		lastIndex = (short) (pageLimit + 1);
		resetState();
		checkListView();
	}

	@Override
	public void onPageLoaded(short page, int totalPage) {
		// offset takes the page start reported by the base class before the query is rebuilt;
		// shownPageNumber only tracks the page number shown in the message.
		this.offset = page;
		checkListView();
		showMessage("第" + (++shownPageNumber) + "页");
	}

	@Override
	public void onPageReloaded(short page, int totalPage) {
		// Turns loadMoreEnabled back on so the previous page is requested again. Example: after
		// two forward pages, shownPageNumber is 3 and one step back shows "第2页".
		this.offset = page;
		loadMoreEnabled = true;
		checkListView();
		showMessage("第" + (--shownPageNumber) + "页");
	}

	@Override
	public CharSequence getAppTitle() {
		// The listener is created lazily, once; it is attached only if sortEnabled is already true
		// at that moment.
		if (sortClickListener == null) {
			sortClickListener = new GlbPaiMingSortClickListener(this);
			if (sortEnabled) {
				titleText.setOnClickListener(sortClickListener);
			}
		}
		return buildTitle();
	}

	public void setDialogMode(int mode) {
		dialogMode = mode;
	}

	@Override
	public int getHeaderCount() {
		return listOffset;
	}

	/**
	 * Does nothing when dataList is null. Any exception is printed and swallowed, so a failed bind
	 * leaves the previous list on screen.
	 */
	public void bindAdapter(int requestID) {
		int totalCount = getHeaderCount();
		if (firstLoad && isPagingEnabled()) {
			disableButtonFocus();
			firstLoad = false;
		}
		if (dataList != null)
			try {
				if (isPagingEnabled()) {
					if (adapter == null) {

						adapter = new PaimingStockAdapter(GlbPaiMingActivity.this, PaimingStockView.class);
						adapter.setFooterVisible(false);
						adapter.setSortMode(sortType);
						adapter.setItems(dataList);
						setListAdapter(adapter);
						// On creation the list jumps to the page offset; later replies to the same
						// query use currentPosition.
						if (requestID == queryId) {
							this.getListView().setSelection(offset);
						}
					} else {
						updateList(dataList);
					}

					// Runs on every reply to the current queryId, after the creation-time jump to
					// offset.
					if (requestID == queryId) {
						this.getListView().setSelection(currentPosition);
					}
				} else {
					if (adapter == null) {
						adapter = new PaimingStockAdapter(GlbPaiMingActivity.this, PaimingStockView.class);
						adapter.setSortMode(sortType);
						adapter.setItems(dataList);
						// 页头设置
						setLeftNavEnabled(true);
						setRightNavEnabled(true);
						// Both buttons are re-enabled first, then turned off at the edges.
						// Example: totalCount 100 and pageLimit 20 disable Next for page starts 80
						// to 99, and Prev only at start 0.
						if (currentPageStart == 0) {
							setLeftNavEnabled(false);
						}
						if (currentPageStart >= totalCount - pageLimit && currentPageStart < totalCount) {
							setRightNavEnabled(false);
						}
						// 对adapter做初始化
						setListAdapter(adapter);
					} else {
						setLeftNavEnabled(true);
						setRightNavEnabled(true);
						if (currentPageStart == 0) {
							setLeftNavEnabled(false);
						}
						if (currentPageStart >= totalCount - pageLimit && currentPageStart < totalCount) {

							setRightNavEnabled(false);
						}
						// 刷新页面
						updateList(dataList);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	private void setSortType(short sort) {
		this.sortType = sort;
		// Before the first bind the adapter does not exist yet; bindAdapter applies sortType when
		// it creates it.
		if (adapter != null) {
			adapter.setSortMode(this.sortType);
		}
		resetSort(sortType, market, sortOrder);
	}

	private void setLeftNavEnabled(boolean enabled) {
		// Needs a non-null adapter; only bindAdapter calls it, after the adapter has been created.
		adapter.getHeaderView().getPrevButton().setEnabled(enabled);
	}

	private void setRightNavEnabled(boolean enabled) {
		adapter.getHeaderView().getNextButton().setEnabled(enabled);
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		List<MenuItem2> menuItems = null;
		// Modes 1 to 4 pick the menu source; any other mode returns null.
		switch (dialogMode) {
		case 1:
			menuItems = MenuItems.getGlobalMarketMenuItems();
			break;
		case 2: { // 排序
			menuItems = MenuItems.getSortTypeMenuItems();
			break;
		}
		case 3: {// 市场、板块
			menuItems = MenuItems.getOuterSecuTypeMenuItems(marketType);
			break;
		}
		case 4: {// 市场、板块
			menuItems = MenuItems.getMarketRangeMenuItems((short) 20736, (short) 21247);
			break;
		}
		default:
			break;
		}
		return menuItems;
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesKindMenuItems();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		// Stops periodic refresh while paused; onResume registers a new task through
		// checkListView.
		if (currentQuery != null) {
			NetworkHub.unregisterTask(currentQuery);
		}
		super.onPause();
	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1: {

			// Mode 1 uses a grid of 12 rows, 3 columns and width 10; other modes use 18, 5 and 3.
			// Modes 3 and 4 show 3 grid columns and the rest show 4.
			int row = 12;
			int col = 3;
			int columnWidth = 10;
			if (dialogMode != 1) {
				row = 18;
				col = 5;
				columnWidth = 3;
			}

			moreMenuGrid.setAdapter(new TextListAdapter(this.getApplicationContext(), getMenuItems(), row, columnWidth, col));
			if (dialogMode == 3 || dialogMode == 4) {
				moreMenuGrid.setNumColumns(3);
			} else {
				moreMenuGrid.setNumColumns(4);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also shows the loading dialog and, when loadMoreEnabled is set, sends a one-shot request
		// again.
		checkListView();
	}
}
