/*
 * Lists the stocks of one block, named by the "secondary_region_name" intent extra, which is also
 * the screen title. Each request asks for up to 20 stocks from startPos with handler as the reply
 * target and shows a loading dialog. Requests are sent on every resume and from the paging
 * callbacks, and quote subscriptions are cancelled on pause. The static accessors let the handler
 * and network listener classes reach the inherited page start, stock list and adapter.
 */
package com.wellebex.winner.application.hsactivity.quote.block;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractStockListActivity;
import com.wellebex.winner.application.hsactivity.base.items.MyStockView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSingleton;
import unnamed.DetailHandler;
import unnamed.DetailNetworkListener;
import unnamed.MenuItem2;
import unnamed.RequestHelper;
import unnamed.ActivityNavigator;
import unnamed.MenuItems;
import unnamed.StockListAdapter;
import unnamed.StockQuote;

public class RegionDetailListActivity extends AbstractStockListActivity {
    public ArrayList<StockQuote> stockQuotes = new ArrayList<StockQuote>();

    TextView emptyView;

    private String secondaryRegionName;

    private NetworkListener networkListener = new DetailNetworkListener(this);

    private int startPos = 0;

    /**
     * Page size sent with every block stock request.
     */
    private int pageCount = 20;

    public Handler handler = new DetailHandler(this);

    /**
     * Every request shows the loading dialog before the query goes out with handler as its reply
     * target.
     */
    private void requestData() {
        showLoadingDialog();
        RequestHelper.queryBlockStocks(secondaryRegionName, startPos, pageCount, handler);
    }

	/**
	 * setCurrentPageStart and resetCurrentPageStart make the same assignment and return the new
	 * value.
	 */
	public static int setCurrentPageStart(RegionDetailListActivity activity,final int currentPageStart) {
		activity.currentPageStart = currentPageStart;
		return activity.currentPageStart ;
	}

	public static NetworkListener getNetworkListener(RegionDetailListActivity activity) {
		return activity.networkListener;
	}

	/**
	 * Returns the argument; replaceStockItems makes the same assignment but returns the field,
	 * which is the same reference after it.
	 */
	public static List setStockItems(RegionDetailListActivity activity,final List stockItems) {
		activity.stockItems = stockItems;
		return stockItems;
	}

	public static int getStartPos(RegionDetailListActivity activity) {
		return activity.startPos;
	}

	public static int resetCurrentPageStart(RegionDetailListActivity activity,final int currentPageStart) {
		activity.currentPageStart = currentPageStart;
		return activity.currentPageStart;
	}

	public static List replaceStockItems(RegionDetailListActivity activity,final List stockItems) {
		activity.stockItems = stockItems;
		return activity.stockItems;
	}

	public static List getStockItems(RegionDetailListActivity activity){
		return activity.stockItems;
	}

	public static StockListAdapter<MyStockView> getStockAdapter(RegionDetailListActivity activity) {
		return activity.stockAdapter;
	}

    public void initAdapter() {
        // The adapter is given whatever list stockItems holds at this moment.
        stockAdapter = new StockListAdapter<>(this, MyStockView.class);
        stockAdapter.setItems(this.stockItems);
        setListAdapter(stockAdapter);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.quote_stocklist_activity);

        // getStringExtra gives null when the extra is missing, and that null then becomes the
        // title.
        secondaryRegionName = this.getIntent().getStringExtra("secondary_region_name");

        this.getListView().setOnCreateContextMenuListener(this);
        this.getListView().setEmptyView(findViewById(R.id.empty));
        this.getListView().setTextFilterEnabled(false);
        this.getListView().requestFocus();
        this.getListView().requestFocusFromTouch();
        this.getListView().setItemsCanFocus(true);
        this.getListView().setOnKeyListener(getKeyListener());

        emptyView = (TextView) findViewById(R.id.empty);
        // The page start is reset before the adapter is built.
        this.currentPageStart = 0;
        initAdapter();
        setupContextMenu(null);
    }

    @Override
    public void onListItemClicked(ListView l, View v, int position, long id) {
        // The row id, cast to int, is used as the adapter index; AppSingleton items are ignored
        // and any other item is opened as a StockQuote.
        Object item = stockAdapter.getItem((int) id);
        if (!(item instanceof AppSingleton)) {
            ActivityNavigator.openStockDetail(this, (StockQuote) item);
        }
    }

    public void updateStockList(List<StockQuote> newStocks) {
        // Calls made before initAdapter has run do nothing.
        if (stockAdapter != null) {
            stockAdapter.updateItems(newStocks);
        }
    }

    @Override
    public void onPageLoaded(short pageSize, int pageNumber) {
        // The next request starts at pageSize; for example, pageSize 20 makes startPos 20.
        // pageNumber is not used.
        this.startPos = pageSize;
        requestData();
    }

    @Override
    public void onPageReloaded(short pageSize, int pageNumber) {
        // A reload follows the same path as a first load.
        onPageLoaded(pageSize, pageNumber);
    }

    @Override
    public CharSequence getAppTitle() {
        return secondaryRegionName;
    }

    @Override
    public AdapterView.OnItemClickListener getMoreMenuItemListener() {
        return null;
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        ArrayList<MenuItem2> list = MenuItems.getFuturesMarketSortMenuItems();
        // The sort entry PAI_XU is removed from the list before it is returned.
        list.remove(MenuItems.PAI_XU);
        return list;
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getSortRefreshMenuItems();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing null to cancelQuoteSubscription on pause, so quote pushes are not subscribed while
        // the screen is hidden.
        RequestHelper.cancelQuoteSubscription(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen sends a fresh request, which pairs with the cancellation in
        // onPause.
        requestData();
    }
}
