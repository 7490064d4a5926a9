/*
 * Shows a table that pairs H-share and A-share quotes row by row. Each resume, page load and page
 * reload shows a loading dialog and sends a query with the current sort field and order. The
 * returned request id is kept, and getRequestId exposes it; AHHandler is passed as the query's
 * handler. hkStocks and aStocks are public lists that are not filled inside this class.
 * refreshList pairs them index by index into StockPairItem rows. initContent adds a header with
 * fixed column titles and a notice.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AhListItemView;
import unnamed.AHHandler;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.StockQuote;
import unnamed.StockPairAdapter;
import unnamed.StockPairItem;

public class AHActivity extends AbstractListActivity {
    public Handler handler = new AHHandler(this);
    public List<StockQuote> hkStocks;
    public List<StockQuote> aStocks;
    private boolean firstLoad;
    private List<StockPairItem> rowItems;
    protected StockPairAdapter adapter;
    /**
     * Starts at 0 and is replaced by the sort field given to each page callback.
     */
    private short sortField;
    private short sortOrder;
    private int rowCount;
    protected int currentPage;
    private int requestId;

    public AHActivity() {
        hkStocks = new ArrayList<StockQuote>();
        aStocks = new ArrayList<StockQuote>();
        firstLoad = true;
        sortField = 0;
        // The order is taken from the inherited pageLimit and is not changed anywhere in this
        // class.
        sortOrder = pageLimit;
        currentPage = 1;
    }

    /**
     * Removes focus from the context-menu buttons and the home and search buttons. refreshList
     * runs this only on its first call.
     */
    private void disableFocusableViews() {
        for (int i = 0; i < contextMenuButtons.length; i++)
            contextMenuButtons[i].setFocusable(false);

        ((Button) findViewById(R.id.home_button)).setFocusable(false);
        ((Button) findViewById(R.id.search_button)).setFocusable(false);
    }

    public static int getRequestId(AHActivity activity) {
        return activity.requestId;
    }

    private void requestData(short sortField) {
        showLoadingDialog();
        // Each query overwrites requestId, so only the id of the latest request is held.
        requestId = RequestHelper.querySimpleAh(handler, sortField, sortOrder);
    }

    @Override
    public int getHeaderCount() {
        return rowCount;
    }

    public void checkListView() {
        // initContent calls this before refreshList ever sets an adapter. The header is added with
        // isSelectable false, so tapping it does nothing.
        View headerView = LayoutInflater.from(this).inflate(
                R.layout.quote_hk_ah_head, null);
        TextView tvNotice = (TextView) headerView
                .findViewById(R.id.yijia_notice);
        tvNotice.setText("*\u6ce8\uff1a\u6bd4\u4ef7=H\u80a1\u4ef7*0.8563/A\u80a1\u4ef715\u5206\u949f\u5ef6\u8fdf\u884c\u60c5");
        ((TextView) headerView.findViewById(R.id.yijia_tv)).setText("\u6bd4\u4ef7");
        ((TextView) headerView.findViewById(R.id.h_tv))
                .setText("H\u80a1\u62a5\u4ef7(\u6e2f\u5143)");
        ((TextView) headerView.findViewById(R.id.a_tv))
                .setText("A\u80a1\u62a5\u4ef7(\u4eba\u6c11\u5e01)");
        getListView().addHeaderView(headerView, null, false);
        getListView().setHeaderDividersEnabled(true);
    }

    public void refreshList() {
        if (firstLoad) {
            disableFocusableViews();
            firstLoad = false;
        }
        if (adapter == null) {
            adapter = new StockPairAdapter(this);
        }
        // The row count is the shorter of the two lists. For example, 5 H quotes and 3 A quotes
        // give 3 rows, and the two unmatched H quotes are not shown.
        int itemCount = hkStocks.size() >= aStocks.size() ? aStocks.size()
                : hkStocks.size();
        rowItems = new ArrayList<StockPairItem>();
        // A single view instance is reused to bind every row item in the loop.
        AhListItemView tempInstance = new AhListItemView(this);
        for (int i = 0; i < itemCount; i++) {
            StockPairItem rowItem = new StockPairItem();
            rowItem.update(hkStocks.get(i), aStocks.get(i));
            tempInstance.bind(rowItem);
            rowItems.add(rowItem);
        }
        // The adapter object is reused, but it is set on the list again on each refresh, and the
        // selection is restored to currentPosition.
        adapter.setItems(rowItems);
        setListAdapter(adapter);
        getListView().setSelection(currentPosition);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.quote_hk_ah_activity);
        checkListView();
        getListView().setOnCreateContextMenuListener(this);
        getListView().setEmptyView(findViewById(R.id.empty));
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();
        setupContextMenu((View.OnClickListener) null);
        if (isPagingEnabled()) {
            getListView().setOnScrollListener(getScrollListener());
            getListView().setOnKeyListener(getKeyListener());
            getListView().setOnTouchListener(getTouchListener());
        }
    }

    @Override
    public void onListItemClicked(ListView l, View v, int position, long id) {
        // The row id is used as the adapter index, and a tap opens the H-share quote of the pair.
        ActivityNavigator.openStockDetail(this,
                ((StockPairItem) adapter.getItem((int) id)).getStockH());
    }

    @Override
    public void onPageLoaded(short sortField, int pageIndex) {
        // Both page callbacks ignore pageIndex and send the whole query again with the new sort
        // field.
        this.sortField = sortField;
        requestData(this.sortField);
    }

    @Override
    public void onPageReloaded(short sortField, int pageIndex) {
        this.sortField = sortField;
        requestData(this.sortField);
    }

    @Override
    public CharSequence getAppTitle() {
        return "AH\u5bf9\u7167\u8868";
    }

    @Override
    public AdapterView.OnItemClickListener getMoreMenuItemListener() {
        return null;
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getQuoteRefreshMenuItems();
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getAHMenuItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume queries again with the last sort field.
        requestData(sortField);
    }
}
