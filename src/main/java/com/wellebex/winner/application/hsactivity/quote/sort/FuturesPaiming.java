/*
 * Shows a paged list of futures quotes sorted by volume, rise or fall, for a market passed in the
 * intent or picked from the menu. Menu picks go from onMenuSelected to changeSort or reloadSort,
 * and then to applySort, which resets state and calls checkListView. checkListView sends a
 * one-shot request when loadMoreEnabled is set, and it always registers a PeriodicQuoteTask with
 * the same arguments. loadCategory binds the stocks list to the adapter and, for a first bind,
 * jumps the list to the page offset. onResume starts a new round each time and onPause unregisters
 * the task.
 */
package com.wellebex.winner.application.hsactivity.quote.sort;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.FuturesPaimingHandler;
import unnamed.FuturesPaimingSortClickListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.PaimingStockAdapter;
import unnamed.PeriodicQuoteTask;
import unnamed.RequestHelper;
import unnamed.StockQuote;
import unnamed.TextListAdapter;

public class FuturesPaiming extends AbstractListActivity {

	/**
	 * Id of the last one-shot request, and -1 before any is sent. loadCategory moves the selection
	 * only when the reply id it gets equals this value.
	 */
	private int pendingRequestId  = -1;

	public List<StockQuote> stocks = new ArrayList<StockQuote>();

	private boolean firstLoad = true;

	private short sortType = 100;
	/**
	 * Value sent as the first request argument. initContent and reloadSort store the market here.
	 */
	private int sortCode = 17665;
	private short pageOffset = 0;
	private short sortPageSize = (short) (pageLimit + 1);
	/**
	 * An order of 0 gives ↓ in the title for every type except 2, and it negates the request code.
	 */
	private byte sortOrder = 1;
	private PeriodicQuoteTask sortRequest = null;

	protected PaimingStockAdapter adapter;
	protected int category = 1;

	public Handler handler = new FuturesPaimingHandler(this);

	/**
	 * Static accessors let helper classes such as the handler and the title listener read and
	 * change private fields. applySortOrder starts a new request round.
	 */
	public static int getRequestEventId(FuturesPaiming a) {
		return a.pendingRequestId;
	}

	public static short getPageSize(FuturesPaiming a) {
		return a.sortPageSize;
	}

	public static void setLoadMoreEnabled(FuturesPaiming a, boolean enabled) {
		a.loadMoreEnabled = enabled;
	}

	public static short getSortType(FuturesPaiming a) {
		return a.sortType;
	}

	public static byte getSortOrder(FuturesPaiming a) {
		return a.sortOrder;
	}

	public static void setSortOrder(FuturesPaiming a, byte order) {
		a.sortOrder = order;
	}

	public static void applySortOrder(FuturesPaiming a, byte order) {
		a.reloadWithOrder(order);
	}

	/**
	 * Market in the form returned by MakeBourseMarket, set only when the intent has extras and 0
	 * otherwise. It selects the extra menu and the category 3 menu.
	 */
	private int marketCode;
		

	private int pageSizeValue;
		
	private View.OnClickListener titleClickListener;
	
	private String title = "股指期货";
	
	/**
	 * Page number shown by the paging callbacks. resetState sets it back to 1 on every new sort.
	 */
	private int pageNumber = 1;
	
	private void resetState() {
		selectedPosition = 0;
		currentPosition = 0;
		currentPageStart = 0;
		loadMoreEnabled = true;
		pageNumber = 1;
		hasMore = true;
		stocks = new ArrayList<StockQuote>();
	}




	/**
	 * Starts a request round: it unregisters the old task, updates the title and shows the loading
	 * dialog. The one-shot request goes out only while loadMoreEnabled is true. The periodic task
	 * is registered either way, with sortCode as its first argument.
	 */
	private void checkListView() {
		NetworkHub.unregisterTask(sortRequest);
		setTitleText(buildTitle());
		showLoadingDialog();
		short sortCodeShort = sortCodeOf(sortType, sortCode);
		if (loadMoreEnabled) {
			pendingRequestId = RequestHelper.sendGeneralSort(sortCode, pageOffset, sortPageSize, sortCodeShort, handler);
		}
		sortRequest = new PeriodicQuoteTask(sortCode, pageOffset, sortPageSize, sortCodeShort, handler);
		NetworkHub.registerTask(sortRequest);
	}

	/**
	 * Type 100 with order 1 gives 股指期货-成交量↑. Type 2 reverses the arrow, so 跌幅 with order 1 shows
	 * ↓. An unknown type leaves the label empty, which gives a title such as 股指期货-↑.
	 */
	private String buildTitle() {
		String label = "";
		switch (sortType) {
		case 1:
			label = "涨幅";
			break;
		case 2:
			label = "跌幅";
			break;
		case 3:
			label = "金额";
			break;
		case 4:
			label = "量比";
			break;
		case 5:
			label = "振幅";
			break;
		case 6:
			label = "现价";
			break;
		case 7: 
			label = "委比";
			break;
		case(short)100://成交量
			label = "成交量";
			break;
		}

		String up = label + "↑";
		if(sortType == 2 ){
			if(sortOrder == 1){
				up = label + "↓";
			}else
			 up = label + "↑";
		}else { 
			if(sortOrder==0){
				up = label + "↓";
			}
		}
		label = up;
		
		return title + "-" + label;
	}

	private void disableButtonFocus() {
		for (int i = 0; i < contextMenuButtons.length; ++i) {
			contextMenuButtons[i].setFocusable(false);
		}
		Button btn = (Button) findViewById(R.id.home_button);
		btn.setFocusable(false);
		btn = (Button) findViewById(R.id.search_button);
		btn.setFocusable(false);
	}


	short defaultCode = 17665;



	/**
	 * Only types 1, 2 and 100 have codes, and the others give 0. An order of 0 flips the sign, so
	 * type 100 gives -10171.
	 */
	private short sortCodeOf(short sortTypeValue,int sortCode) {
		short sortCodeValue = 0;
		switch (sortTypeValue) {
		case 1: //涨幅
				sortCodeValue = 10057;
			break;
		case 2://跌幅
				sortCodeValue = (short) (-10057);
			break;
		case 100: //成交量
				sortCodeValue = 10171;
			break;
		}
		if (this.sortOrder == 0)
			sortCodeValue = (short) (sortCodeValue * -1);
		return sortCodeValue;
	}
	
	private void reloadWithOrder(byte order) {
		applySort(sortType, sortCode, order);
	}

	/**
	 * Does nothing before loadCategory has built the adapter.
	 */
	private void applyStocks(List<StockQuote> stocks) {
		if(adapter !=null){
			adapter.setItems(stocks);
		}
	}

	/**
	 * Switches market by storing the new value in sortCode, keeping the sort type and order.
	 */
	private void reloadSort(short sortCode) {
		applySort(sortType, sortCode, sortOrder);
	}

	/**
	 * Ignored until loadCategory has built the adapter, so a sort picked before the first bind
	 * sends nothing.
	 */
	private void changeSort(short sortType,  byte order) {
		if(adapter !=null){
			this.sortType = sortType;
			adapter.setSortMode(this.sortType);
			applySort(sortType, sortCode, order);
		}
		
	}

	/**
	 * Every sort or market change restarts at offset 0 with a page of pageLimit + 1 rows and sends
	 * a new round.
	 */
	private void applySort(short sortType, int sortCode, byte order) {
		this.sortType = sortType;
		this.sortCode = sortCode;
		sortOrder = order;
		pageOffset = 0;
		sortPageSize = (short) (pageLimit + 1);
		resetState();
		checkListView();
	}

	private void setPrevEnabled(boolean state) {
		if (adapter != null) {
			adapter.getHeaderView().getPrevButton().setEnabled(state);
		}
	}

	private void setNextEnabled(boolean state) {
		if (adapter != null) {
			adapter.getHeaderView().getNextButton().setEnabled(state);
		}
	}



	@Override
	public int getHeaderCount() {
		return pageSizeValue;
	}

	@Override
	protected boolean isPagingEnabled() {
		return true;
	}

	



	/**
	 * Extras set the title and a volume sort (type 100). The raw market goes into sortCode for
	 * requests, while marketCode gets the MakeBourseMarket form for the menus. A first request
	 * round starts before the paging touch listener is installed.
	 */
	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.quote_sort_activity);

		getListView().setOnCreateContextMenuListener(this);
		getListView().setEmptyView(findViewById(R.id.empty));
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			marketCode = bundle.getShort("page_market");
			title = bundle.getString("page_title");
			sortType = 100;
			sortCode = marketCode;
			marketCode = MarketTypeUtils.MakeBourseMarket(marketCode);
		}
		setupContextMenu((View.OnClickListener) null);
		
		checkListView();
		if (isPagingEnabled())	
			this.getListView().setOnTouchListener(this.getTouchListener()); //滑动监听

	}

	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		if(adapter !=null)
		ActivityNavigator.openStockDetail(this,(StockQuote) adapter.getItem((int) id));
	}

	
	/**
	 * loadMoreEnabled is set first, so the round started by a sort or market change sends its
	 * one-shot request. A market whose type QuoteSimpleInitPacket does not know leaves the title
	 * and the list unchanged.
	 */
	public void onMenuSelected(MenuItem2 item) {
		loadMoreEnabled = true;
		switch (item.titleResId) {
		 case R.string.mt_PaiXu:
		      category = 2;
		      showDialog(MENU_MOREMENU);
		      break;
		    case R.string.mt_ShiChang:
		      category = 3;
		      showDialog(MENU_MOREMENU);
		      break;
		case R.string.mt_DieFu:
			changeSort((short) 2, (byte) 1);
			break;
		case R.string.mt_ZhangFu:
			changeSort((short) 1, (byte) 1);
			break;
		case R.string.mt_ChengJiaoLiang:
			changeSort((short) 100, (byte) 1);
			break;
		
		case R.string.mt_FShiChangs: //期货市场切换
			// The menu tag is an Integer, narrowed here to short.
			short market = (short) ((Integer) item.getTag()).intValue();
			
			SimpleSecuType secuType = QuoteSimpleInitPacket.getInstance().getSecuType(market);
			if(secuType!=null){
				title = secuType.typeName.trim();
				reloadSort(market);
			}
			
			break;
		}
	}


	/**
	 * After a new sort pageNumber is 1, so the first page forward shows 第2页 and going back shows
	 * 第1页. Only the backward path sets loadMoreEnabled, so a forward page sends its one-shot
	 * request only if the flag is still set.
	 */
	@Override
	public void onPageLoaded(short pageStart, int totalSize) {
		this.pageOffset = pageStart;
		checkListView();
		showMessage("第"+(++pageNumber)+"页");
	}

	@Override
	public void onPageReloaded(short pageStart, int totalSize) {
		this.pageOffset = pageStart;
		loadMoreEnabled = true;
		checkListView();
		showMessage("第"+(--pageNumber)+"页");
	}

	@Override
	public CharSequence getAppTitle() {
		// The title listener is built and attached once, then kept in titleClickListener.
		if(titleClickListener == null){
			titleClickListener = new FuturesPaimingSortClickListener(this);	
			titleText.setOnClickListener(titleClickListener);
		}
		
		return buildTitle();
	}
	
	/**
	 * Binds stocks to the list for the reply with the given id. The adapter is built once with its
	 * footer hidden, then only refilled. Replies whose id differs from pendingRequestId refill the
	 * list without moving the selection.
	 */
	public void loadCategory(int requestId){
		
		int count = getHeaderCount();
		if (firstLoad) {
			disableButtonFocus();
			firstLoad = false;
		}
		if (stocks == null) {
			return;
		}

		if (isPagingEnabled()) {
			if (adapter == null) {
				adapter = new PaimingStockAdapter(this,PaimingStockView.class);
				adapter.setFooterVisible(false);
				adapter.setSortMode(sortType);
				adapter.setItems(stocks);
				this.setListAdapter(adapter);

				// On the first bind, the list jumps to the page offset. The currentPosition check
				// just after this then runs too.
				if (requestId == pendingRequestId ) {
					getListView().setSelection(pageOffset);
				}

			} else {
				applyStocks(stocks);
				
			}
			if (requestId == pendingRequestId ) {
				getListView().setSelection(currentPosition);

			}
		} else {
			if (adapter == null) {
				adapter = new PaimingStockAdapter(this,PaimingStockView.class);
				adapter.setSortMode(sortType);
				adapter.setItems(stocks);
				setPrevEnabled(true);
				setNextEnabled(true);

				// Prev is disabled on the first page. Next is disabled when currentPageStart lies
				// within the last pageLimit rows below count.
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
	}

	public void setCategory(int category) {
		this.category = category;
	}

	@Override
	public AdapterView.OnItemClickListener getMoreMenuItemListener() {
		return null;
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return listForCategory(category);
	}
	
	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesSortMenuItems(marketCode);
	}

	@Override
	protected void onPause() {
		if (sortRequest != null) {
			NetworkHub.unregisterTask(sortRequest);
		}
		
		super.onPause();

	}
	
	/**
	 * Only dialog id 1 is styled. Category 1 gets the values 12, 10 and 3, while the others get
	 * 18, 3 and 5, with 3 columns for category 3 and 4 columns otherwise.
	 */
	@Override
	public void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			int multiple = 12;
			int spacing = 10;
			int padding;
			if (category != 1) {
				multiple = 18;
				padding = 5;
				spacing = 3;
			} else {
				padding = 3;
			}
			moreMenuGrid.setAdapter(new TextListAdapter(getApplicationContext(),
					getMenuItems(), multiple,
					spacing, padding));
   
			if(category == 3) {
				moreMenuGrid.setNumColumns(3);
			} else {
				moreMenuGrid.setNumColumns(4);
			}
			break;
		}
	}

	/**
	 * Each return to the screen starts a new round, which registers again the periodic task that
	 * onPause removed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		checkListView();
	}

	/**
	 * Category 3 lists futures types while marketCode is 0, and otherwise the security types of
	 * marketCode. Unknown categories give null.
	 */
	private List<MenuItem2> listForCategory(int category) {
		switch (category) {
		case 1:
			return MenuItems.getStockMarketMenuItems();
		case 2:
			return MenuItems.getSortFieldMenuItems();
		case 3:
			if(marketCode == 0)
				return MenuItems.getFuturesTypeMenuItems();
			return MenuItems.getSecuTypeMenuItems(marketCode);
		}
		return null;
	}

}
