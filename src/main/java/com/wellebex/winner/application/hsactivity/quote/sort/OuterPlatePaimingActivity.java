/*
 * Shows a paged list of securities from one market in the 0x5300–0x54FF range, sorted by a field
 * the user picks, and keeps it updated from quote requests. initContent sets the market and title,
 * and onResume calls refreshQuote. refreshQuote sends a one-shot MACS sort request when
 * loadMoreEnabled is set, and always registers a periodic task; both report to quoteHandler. Menu
 * choices go through changeSort or applyMarketTitle to applySort, which resets paging and calls
 * refreshQuote again. onPause unregisters the periodic task. The static accessors let other
 * classes, such as the handler, click listener and refresh task built here, read and change
 * private state.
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
import unnamed.MenuItem2;
import unnamed.NetworkHub;
import unnamed.OuterPlateRefreshTask;
import unnamed.OuterPlateSortClickListener;
import unnamed.OuterPlateSortHandler;
import unnamed.PaimingStockAdapter;
import unnamed.PeriodicQuoteTask;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.ActivityNavigator;
import unnamed.MenuItems;
import unnamed.StockQuote;
import unnamed.TextListAdapter;

public class OuterPlatePaimingActivity extends AbstractStockListActivity {
	protected PaimingStockAdapter paimingAdapter;
	private boolean firstLoad = true;
	/**
	 * 现在所有页面的股票列表
	 */
	public List<StockQuote> stockList = new ArrayList<StockQuote>();

	/**
	 * 查询的排序字段
	 */
	private short sortKind = 20;
	/**
	 * 查询的市场
	 */
	private int marketType = 0x5300;
	/**
	 * 查询的起始标记
	 */
	private short beginIndex = 0;
	/**
	 * Always kept one above pageLimit; recomputed in loadListSize and applySort because pageLimit
	 * can change after this initializer runs.
	 */
	private short queryCount = (short) (pageLimit + 1);
	/**
	 * 第几页
	 */
	private int pageNumber = 1;
	/**
	 * 升序降序
	 */
	private byte sortOrder = 1;
	/**
	 * 界面上的标题名字
	 */
	private String titleName = "外盘";
	/**
	 * 排序的名字
	 */
	private String sortLabel = "代码";
	private int headerCount = 0;
	/**
	 * 是否分页
	 */
	private boolean pagingEnabled = true;
	/**
	 * 在市场界面返回的市场代码
	 */
	private int marketCode;
	/**
	 * 查询排序时多请求的字段
	 */
	private byte[] sortFieldBytes;

	/**
	 * MACS请求流水号
	 */
	private int macsRequestId;

	private PeriodicQuoteTask quoteTask = null;

	private boolean showArrow = false;

	public Handler quoteHandler = new OuterPlateSortHandler(this);

	protected Runnable refreshTask = new OuterPlateRefreshTask(this);

	protected int menuMode = 1;

	private View.OnClickListener titleClickListener;

	/**
	 * 初始化完成后置为1000
	 */
	public static int readyMark = 0;

	/**
	 * Static accessors take the activity explicitly; each setter returns the value it stored so it
	 * can be used inside an expression.
	 */
	public static byte getSortOrder(OuterPlatePaimingActivity activity) {
		return activity.sortOrder;
	}

	public static byte setSortOrder(OuterPlatePaimingActivity activity, byte order) {
		activity.sortOrder = order;
		return order;
	}

	public static String formatChangePercent(float price, float basePrice) {
		return computeChangePercent(price, basePrice);
	}

	public static String getWeiBiText(OuterPlatePaimingActivity activity, QuoteMacsSortPacket packet) {
		return activity.computeWeiBi(packet);
	}

	public static short convertSortKind(OuterPlatePaimingActivity activity, short sortKind) {
		return activity.mapSortCode(sortKind);
	}

	public static void reloadSortOrder(OuterPlatePaimingActivity activity, byte order) {
		activity.reloadSort(order);
	}

	public static boolean setLoadMoreEnabled(OuterPlatePaimingActivity activity, boolean enabled) {
		activity.loadMoreEnabled = enabled;
		return enabled;
	}

	public static boolean enableLoadMore(OuterPlatePaimingActivity activity, boolean enabled) {
		activity.loadMoreEnabled = enabled;
		return enabled;
	}

	public static boolean updateLoadMore(OuterPlatePaimingActivity activity, boolean enabled) {
		activity.loadMoreEnabled = enabled;
		return enabled;
	}

	public static PeriodicQuoteTask getQuoteTask(OuterPlatePaimingActivity activity) {
		return activity.quoteTask;
	}

	public static int getMacsRequestId(OuterPlatePaimingActivity activity) {
		return activity.macsRequestId;
	}

	/**
	 * Turns null into "0.0" so callers always get a string they can show.
	 */
	public static String valueOrZero(String value) {
		return zeroIfNull(value);
	}

	private static String zeroIfNull(String value) {
		return value == null ? "0.0" : value;
	}

	public static short getPageLimit(OuterPlatePaimingActivity activity) {
		return activity.pageLimit;
	}

	public static short getPageSize(OuterPlatePaimingActivity activity) {
		return activity.pageLimit;
	}

	public static short getQueryCount(OuterPlatePaimingActivity activity) {
		return activity.queryCount;
	}

	public static short getSortKind(OuterPlatePaimingActivity activity) {
		return activity.sortKind;
	}

	public static int getMarketType(OuterPlatePaimingActivity activity) {
		return activity.marketType;
	}

	public static short getBeginIndex(OuterPlatePaimingActivity activity) {
		return activity.beginIndex;
	}

	public static byte[] getSortFieldBytes(OuterPlatePaimingActivity activity) {
		return activity.sortFieldBytes;
	}

	/**
	 * Guards against dividing by a near-zero base and returns "0.00%" instead; e.g. price 11 and
	 * base 10 give (1 × 100) / 10 = 10, formatted with DECIMALFORMAT_2 plus "%".
	 */
	private static String computeChangePercent(float price, float basePrice) {
		return true == QuoteUtils.isNearZero(basePrice) ? "0.00%"
				: QuoteSimpleInitPacket.DECIMALFORMAT_2.format((price - basePrice) * 100.0F / basePrice) + "%";
	}

	// 根据五档买卖量计算委比
	private String computeWeiBi(QuoteMacsSortPacket packet) {
		String result;
		if (packet.getSortFieldDataToStr((byte) 72) == null) {
			result = null;
		} else {
			int buyVolume1 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 53));
			int buyVolume2 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 55));
			int buyVolume3 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 57));
			int buyVolume4 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 59));
			int buyVolume5 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 61));
			int sellVolume1 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 63));
			int sellVolume2 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 65));
			int sellVolume3 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 67));
			int sellVolume4 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 69));
			int sellVolume5 = Integer.parseInt(packet.getSortFieldDataToStr((byte) 71));
			int buyTotal = buyVolume1 + buyVolume2 + buyVolume3 + buyVolume4 + buyVolume5;
			int sellTotal = sellVolume1 + sellVolume2 + sellVolume3 + sellVolume4 + sellVolume5;
			ColoredText coloredText = new ColoredText();
			// The cast to float before dividing keeps the fraction; int division would truncate
			// 200/400 to 0.
			String text = buyTotal + sellTotal != 0
					? QuoteSimpleInitPacket.DECIMALFORMAT_2
							.format((float) (buyTotal - sellTotal) / (buyTotal + sellTotal) * 100.0F)
					: "--";
			int difference = buyTotal - sellTotal;
			int color = difference == 0 ? R.color.white : difference > 0 ? R.color.red : R.color.green;
			coloredText.text = text;
			coloredText.colorRes = color;
			result = coloredText.text;
		}
		return result;
	}

	@Override
	public int getHeaderCount() {
		return headerCount;
	}

	@Override
	protected boolean isPagingEnabled() {
		return pagingEnabled;
	}

	/**
	 * Also replaces stockList with a new list; the adapter keeps showing the old one until
	 * applyList or setItems hands over the new list.
	 */
	private void resetPaging() {
		selectedPosition = 0;// 首次先选择第一个
		currentPosition = 0;// 首次滚动到顶部
		currentPageStart = 0;
		hasMore = true;
		loadMoreEnabled = true;
		pageNumber = 1;
		stockList = new ArrayList<StockQuote>();
	}

	/**
	 * A sortOrder of 0 picks the down arrow and any other value the up arrow; without the arrow
	 * the title reads e.g. "外盘-代码".
	 */
	private String buildTitle() {
		String title = "";
		if (false == showArrow) {
			title = titleName + "-" + sortLabel;
		} else {
			String arrow = sortOrder == 0 ? "↓" : "↑";
			title = titleName + "-" + sortLabel + "-" + arrow;
		}
		return title;
	}

	/**
	 * Clears focus from the menu and top buttons so the list keeps focus; updateStockView calls it
	 * only once, on the first paged load.
	 */
	private void disableFocus() {
		for (int i = 0; i < contextMenuButtons.length; i++) {
			contextMenuButtons[i].setFocusable(false); // 取消焦点
		}
		((Button) findViewById(R.id.home_button)).setFocusable(false);
		((Button) findViewById(R.id.search_button)).setFocusable(false);
	}

	private void loadListSize() {
		pageLimit = (short) getWinnerApp().getConfig().getIntValue("list_size");
		queryCount = (short) (pageLimit + 1);
	}

	/**
	 * The previous task is unregistered before this.quoteTask is replaced, because after that the
	 * reference to it is lost.
	 */
	public void refreshQuote() {
		NetworkHub.unregisterTask(quoteTask);

		setTitleText(buildTitle());
		showLoadingDialog();

		// 市场类型 起始标记 查询个数 排序字段 排序类型 请求其他的字段
		int marketType = this.marketType;
		short beginIndex = this.beginIndex;
		short queryCount = this.queryCount;
		// Local copies fix the values used by both the one-shot request and the periodic task, so
		// both are built from the same snapshot.
		short sortKind = mapSortCode(this.sortKind);// 按升降序转换排序字段
		// 现在就请求一下这几个字段
		byte[] fieldNames = new byte[] { 1, 49, 2, 77, 46, 50, 51, 72, 47, 48, 93, 3, 53, 63, 55, 65, 57, 67, 59, 69, 61, 71 };
		this.sortFieldBytes = fieldNames;
		// The one-shot request, and with it a new macsRequestId, happens only when loading is
		// enabled. The periodic task is registered either way.
		if (true == loadMoreEnabled) {
			macsRequestId = RequestHelper.sendMacsSort(marketType, beginIndex, queryCount, sortKind, sortOrder,
					sortFieldBytes, null, quoteHandler);
		}
		this.quoteTask = new PeriodicQuoteTask(marketType, beginIndex, queryCount, sortKind, sortOrder,
				sortFieldBytes, quoteHandler, true);
		NetworkHub.registerTask(quoteTask);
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
		loadListSize();

		// 获取市场代码 市场名
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.marketCode = bundle.getShort("page_market");
			titleName = bundle.getString("page_title");
			sortKind = 100;
			marketType = marketCode;
			marketCode = MarketTypeUtils.MakeBourseMarket(marketCode);
			onIndexChanged(bundle.getInt("r_string_id"));
		}
		if (isPagingEnabled()) {
			getListView().setOnTouchListener(getTouchListener());
		}
		// When the init packet exists, the first market with a type in [0x5300, 0x54FF) overrides
		// the market and title taken from the extras.
		if (com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket.getInstance() != null) {// 默认选中第一个外盘市场
			for (SimpleSecuMarketData market : QuoteSimpleInitPacket.getInstance().getSecuMarketList()) {
				if (market.secuCRC.marketType >= 0x5300 && market.secuCRC.marketType < 0x54FF) {
					marketType = market.secuCRC.marketType;
					marketCode = market.secuCRC.marketType;
					titleName = market.typeName.trim();
					break;
				}
			}
		}
		// Marks initialization as finished; set last so it is only visible after all the setup
		// above.
		readyMark = 1000;
	}

	@Override
	public void onListItemClicked(ListView parent, View view, int position, long id) {
		StockQuote quote = (StockQuote) paimingAdapter.getItem((int) id);
		// 打开所选股票
		ActivityNavigator.openStockDetail(this, quote);
	}

	public void handleMenuItem(MenuItem2 item) {
		// Set first so that the refreshQuote reached through changeSort or applySort actually
		// sends the one-shot request.
		loadMoreEnabled = true;// 换排序触发一次加载

		switch (item.itemId) {
		case R.string.mt_WeiBi:
			sortLabel = "委比";
			changeSort((short) 7);
			break;

		// These three cases only switch menuMode and open the dialog; getMenuItems and
		// onPrepareDialog read menuMode to build it.
		case R.string.mt_ShiChang:
			menuMode = 3;
			showDialog(MENU_MOREMENU);
			break;

		case R.string.mt_PaiXu:
			menuMode = 2;
			showDialog(MENU_MOREMENU);
			break;

		case R.string.mt_ShiChangKind:
			menuMode = 4;
			showDialog(MENU_MOREMENU);
			break;

		case R.string.mt_DieFu:
			sortLabel = "跌幅";
			changeSort((short) 2);
			break;

		case R.string.mt_ZhangFu:
			sortLabel = "涨幅";
			changeSort((short) 1);
			break;

		case R.string.mt_JinE:
			sortLabel = "金额";
			changeSort((short) 3);
			break;

		case R.string.mt_LiangBi:
			sortLabel = "量比";
			changeSort((short) 4);
			break;

		case R.string.mt_ZhenFu:
			sortLabel = "振幅";
			changeSort((short) 5);
			break;

		case R.string.mt_XianJia:
			sortLabel = "现价";
			changeSort((short) 6);
			break;

		case R.string.mt_WPFShiChangs:
			// The item's tag holds the market type as an Integer. Each market whose type matches
			// triggers applyMarketTitle, and each call resets paging and re-requests.
			short marketType = (short) ((Integer) item.getTag()).intValue();
			for (SimpleSecuMarketData market : com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket
					.getInstance().getSecuMarketList()) {

				if (market.secuCRC.marketType == marketType) {
					marketCode = market.secuCRC.marketType;
					applyMarketTitle(marketType, market.typeName.trim());
				}
			}
			break;

		case R.string.mt_WPFShiChangsKind:
			marketType = (short) ((Integer) item.getTag()).intValue();
			SimpleSecuType securityTypes[] = com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket
					.getInstance().getSecuTypeList(marketType, (byte) 240);

			// Nothing changes when the market has no security types. If no type's stockType
			// matches, the first type's name is used as the title.
			if (securityTypes != null && securityTypes.length != 0) {
				String secuTypeName = securityTypes[0].typeName.trim();
				int length = securityTypes.length;
				for (int i = 0; i < length; i++) {
					SimpleSecuType securityType = securityTypes[i];
					if (securityType.stockType == marketType) {
						secuTypeName = securityType.typeName.trim();
					}
				}

				applyMarketTitle(marketType, secuTypeName);
			}
			break;
		}
	}

	@Override
	public void onPageLoaded(short beginIndex, int macsRequestId) {
		this.beginIndex = beginIndex;
		refreshQuote();
		// Pre-increment, so going from page 1 to page 2 shows "第2页". onPageReloaded decrements the
		// same counter.
		showMessage("第" + (++pageNumber) + "页");
	}

	@Override
	public void onPageReloaded(short beginIndex, int macsRequestId) {
		this.beginIndex = beginIndex;
		// Going back must always send a request, so loading is re-enabled even if it had been
		// turned off.
		loadMoreEnabled = true;
		refreshQuote();
		showMessage("第" + (--pageNumber) + "页");
	}

	@Override
	public CharSequence getAppTitle() {
		// The listener is created only once. It is attached only if showArrow is true on that
		// first call, and later changes to showArrow do not attach it.
		if (titleClickListener == null) {
			titleClickListener = new OuterPlateSortClickListener(this);
			if (true == showArrow) {
				titleText.setOnClickListener(titleClickListener);
			}
		}
		return buildTitle();
	}

	// 设置MENU 各项参数
	public void setMenuMode(int menu) {
		menuMode = menu;
	}

	/**
	 * The macsRequestId argument is compared with the id of the latest one-shot request. Scroll
	 * position is restored only for that response, not for periodic updates. Any exception is
	 * printed and swallowed, so the list stays as it was.
	 */
	public void updateStockView(int macsRequestId) {
		int headerCount = getHeaderCount();
		if (true == firstLoad && true == isPagingEnabled()) {// 首次加载时取消按钮焦点
			disableFocus();
			firstLoad = false;
		}

		if (stockList != null) {
			try {
				if (isPagingEnabled()) {
					if (paimingAdapter == null) {
						paimingAdapter = new PaimingStockAdapter(this, PaimingStockView.class);
						paimingAdapter.setFooterVisible(false);// 滚动分页时不显示翻页栏
						paimingAdapter.setSortMode(sortKind);
						paimingAdapter.setItems(stockList);
						setListAdapter(paimingAdapter);
						if (macsRequestId == this.macsRequestId) {
							getListView().setSelection(beginIndex);
						}
					} else {
						applyList(stockList);
					}
					if (macsRequestId == this.macsRequestId) {
						getListView().setSelection(currentPosition);// 滚动条
					}
				} else {
					if (paimingAdapter == null) {
						paimingAdapter = new PaimingStockAdapter(this, PaimingStockView.class);
						paimingAdapter.setSortMode(sortKind);
						paimingAdapter.setItems(stockList);
						setFirstButtonEnabled(true);
						setNextButtonEnabled(true);
						if (currentPageStart == 0) {
							setFirstButtonEnabled(false);
						}
						// On the last page window the next button is disabled; e.g. with
						// headerCount 50 and pageLimit 20, this covers starts 30 through 49.
						if (currentPageStart >= headerCount - pageLimit && currentPageStart < headerCount) {
							setNextButtonEnabled(false);
						}
						setListAdapter(paimingAdapter);
					} else {
						setFirstButtonEnabled(true);
						setNextButtonEnabled(true);
						if (currentPageStart == 0) {
							setFirstButtonEnabled(false);
						}
						if (currentPageStart >= headerCount - pageLimit && currentPageStart < headerCount) {
							setNextButtonEnabled(false);
						}
						applyList(stockList);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Maps a menu sort kind to a request code, then negates it when sortOrder is 0. For example,
	 * kind 1 with order 0 gives −10057, and kind 2 with order 0 gives 10057. Unknown kinds, such
	 * as 100, give 0.
	 */
	private short mapSortCode(short sortKind) {
		short result = 0;
		switch (sortKind) {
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
		default:
			break;
		}
		if (0 == sortOrder) {
			result *= -1;// 降序时取反
		}
		return result;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		// Returns null for a menuMode outside 1–4.
		List<MenuItem2> listMenu = null;
		switch (menuMode) {
		case 1:
			listMenu = MenuItems.getOuterPlateMenuItems();
			break;
		case 2:
			listMenu = MenuItems.getSortTypeMenuItems();
			break;
		case 3:
			listMenu = MenuItems.getOuterSecuTypeMenuItems(marketCode);
			break;
		case 4:
			listMenu = MenuItems.getMarketRangeMenuItems((short) 0x5300, (short) 0x54FF);
			break;
		}
		return listMenu;
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesKindMenuItems();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 设置第一项按键的状态
	 * 
	 * @param enable
	 */
	private void setFirstButtonEnabled(boolean enable) {
		paimingAdapter.getHeaderView().getPrevButton().setEnabled(enable);
	}

	/**
	 * 设置下一页按键的状态
	 * 
	 * @param enable
	 */
	private void setNextButtonEnabled(boolean enable) {
		paimingAdapter.getHeaderView().getNextButton().setEnabled(enable);
	}

	/**
	 * Paired with onResume, which registers a new task through refreshQuote, so no periodic task
	 * stays registered while paused.
	 */
	@Override
	protected void onPause() {
		if (quoteTask != null) {
			NetworkHub.unregisterTask(quoteTask);
		}
		super.onPause();
	}

	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		// Only dialog id 1 is configured. Menu mode 1 uses small text and the other modes use
		// larger text; the market pickers (modes 3 and 4) get 3 columns and the rest get 4.
		switch (id) {
		case 1:
			int rowHeight = 10;
			int colMargin = 3;
			int menuTextSize = 12;
			if (menuMode != 1) {
				rowHeight = 3;
				colMargin = 5;
				menuTextSize = 18;
			}
			moreMenuGrid.setAdapter(new TextListAdapter(getApplicationContext(), getMenuItems(), menuTextSize,
					rowHeight, colMargin));
			if (menuMode == 3 || menuMode == 4) {
				moreMenuGrid.setNumColumns(3);
			} else {
				moreMenuGrid.setNumColumns(4);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.refreshQuote();
	}

	/**
	 * Keeps the current kind and market and changes only the order, which restarts from the first
	 * page.
	 */
	private void reloadSort(byte order) {
		applySort(sortKind, marketType, order);
	}

	/**
	 * The adapter gets the new sort mode before the request goes out, so rows from the reply are
	 * shown under that mode.
	 */
	private void changeSort(short sortKind) {
		this.sortKind = sortKind;
		if (this.paimingAdapter != null) {
			this.paimingAdapter.setSortMode(this.sortKind);
		}
		applySort(sortKind, marketType, sortOrder);
	}

	private void applyList(List<StockQuote> stockList) {
		this.paimingAdapter.setItems(stockList);
	}

	/**
	 * Every sort or market change restarts at beginIndex 0 with a fresh page count and list, then
	 * sends a new request.
	 */
	private void applySort(short sortKind, int marketType, byte sortOrder) {
		this.sortKind = sortKind;
		this.marketType = marketType;
		this.sortOrder = sortOrder;
		this.beginIndex = 0;
		this.queryCount = (short) (this.pageLimit + 1);
		resetPaging();
		refreshQuote();
	}

	private void applyMarketTitle(short MarketType, String secuTypeName) {
		this.titleName = secuTypeName;
		this.marketType = MarketType;
		applySort(sortKind, marketType, sortOrder);
	}

}
