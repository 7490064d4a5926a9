/*
 * Lists the securities of one board. loadStocks reads the board's SecuInfo list from the
 * QuoteSimpleInitPacket singleton and makes a StockQuote with code and name for each entry. It
 * shows those rows and requests fields 2 and 49, with HkMainBoardHandler as the handler. Resume
 * and the page callbacks repeat this for boardCode. onIndexChanged, which also receives the
 * intent's "r_string_id" extra, either switches board through switchBoard, which resets paging
 * state first, or sets sortMode and opens the more-menu dialog. onPrepareDialog sizes that
 * dialog's grid by sortMode. Pause cancels the quote subscription.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.MenuItem2;
import unnamed.HkMainBoardHandler;
import unnamed.MenuItems;
import unnamed.PaimingStockAdapter;
import unnamed.RequestHelper;
import unnamed.StockQuote;
import unnamed.TextListAdapter;

public class HKMainBordActivity extends AbstractListActivity {
    public Handler handler = new HkMainBoardHandler(this);
    /**
     * Public; resetState replaces it with a new list, and loadStocks refills it in place.
     */
    public List<StockQuote> stocks = new ArrayList<StockQuote>();
    protected PaimingStockAdapter boardAdapter;
    protected List<StockQuote> primaryItems;
    protected List<StockQuote> secondaryItems;
    /**
     * getItemsForMode returns the refresh menu for 1 and the market menu for 3; onIndexChanged
     * sets 2 or 3.
     */
    protected int sortMode = 1;
    int pageIndex = 0;
    private boolean firstRun = true;
    private short marketCode = 1;
    private short boardCode = 8451;
    private short sortKey = 0;
    private short requestFlag = pageLimit;
    private byte boardType = 1;
    private String boardName = "\u4e3b\u677f\u5e02\u573a";
    private byte[] requestFields = { 2, 49 };

    public HKMainBordActivity() {
    }

    private void disableFocusableViews() {
        for (int i = 0; i < contextMenuButtons.length; i++)
            contextMenuButtons[i].setFocusable(false);

        ((Button) findViewById(R.id.home_button)).setFocusable(false);
        ((Button) findViewById(R.id.search_button)).setFocusable(false);
    }

    /**
     * Returns the list to the top and sets hasMore back to true. It gives all three lists new
     * objects and then calls resetListState, which is empty in this class.
     */
    private void resetState() {
        selectedPosition = 0;
        currentPosition = 0;
        currentPageStart = 0;
        hasMore = true;
        stocks = new ArrayList<StockQuote>();
        primaryItems = new ArrayList<StockQuote>();
        secondaryItems = new ArrayList<StockQuote>();
        resetListState();
    }

    private String getBoardName() {
        if (boardType == 0)
            ;
        return boardName;
    }

    private void updateAdapter(List<StockQuote> items) {
        boardAdapter.setItems(items);
    }

    /**
     * Keeps the current market code and board type and changes only the board code.
     */
    private void loadBoard(short code) {
        switchBoard(marketCode, code, boardType);
    }

    /**
     * The fields are stored, and the sort and request flag are reset, before resetState runs. That
     * way the load that follows starts from the top of the new board with sort key 0.
     */
    private void switchBoard(short market, short code, byte type) {
        marketCode = market;
        boardCode = code;
        boardType = type;
        sortKey = 0;
        requestFlag = pageLimit;
        resetState();
        loadStocks(boardCode, sortKey);
    }

    /**
     * Every caller here passes boardCode, which selects the SecuInfo list; the sort argument is
     * passed through from the callers.
     */
    private void loadStocks(short marketCode, int sortMode) {
        List<SecuInfo> secuInfos = QuoteSimpleInitPacket.getInstance().getSecuInfoList(marketCode);
        // When no init data exists for the code, only a toast is shown; the rows already on screen
        // stay and no loading dialog opens.
        if (secuInfos == null) {
            Toast.makeText(this, "\u65e0\u521d\u59cb\u5316\u6570\u636e", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog();
        setTitleText(getBoardName());
        // The list is reused when present, so a reload replaces its rows instead of adding to
        // them.
        if (stocks == null)
            stocks = new ArrayList<StockQuote>();
        else if (stocks.size() > 0)
            stocks.clear();
        ArrayList<CodeInfo> arrayList = null;
        Iterator<SecuInfo> iterator = secuInfos.iterator();
        while (iterator.hasNext()) {
            SecuInfo secuInfo = iterator.next();
            // Null entries are skipped, so the request list and the row list stay the same length.
            if (secuInfo != null) {
                StockQuote stock = new StockQuote();
                stock.setCodeInfo(secuInfo.getCodeInfo());
                stock.setName(secuInfo.getStockName());
                stocks.add(stock);
                if (arrayList == null)
                    arrayList = new ArrayList<CodeInfo>();
                arrayList.add(secuInfo.getCodeInfo());
            }
        }

        checkListView();
        // The request is sent only when at least one entry was added.
        if (arrayList != null)
            RequestHelper.requestQuoteFieldsForList(arrayList, requestFields,
                    null, handler);
    }

    /**
     * Any mode other than 1 or 3, such as 2, yields null.
     */
    private List<MenuItem2> getItemsForMode(int mode) {
        ArrayList<MenuItem2> arrayList = null;
        if (mode == 1)
            arrayList = MenuItems.getQuoteRefreshMenuItems();
        else if (mode == 3)
            arrayList = MenuItems.getHKMarketMenuItems();
        return arrayList;
    }

    @Override
    public int getHeaderCount() {
        short i = 0;
        try {
            // The count comes from the board's security type. If that lookup throws, the stack
            // trace is printed and 0 is returned.
            i = QuoteSimpleInitPacket.getInstance().getSecuType(boardCode).total;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    public void checkListView() {
        if (firstRun) {
            disableFocusableViews();
            firstRun = false;
        }
        if (stocks != null) {
            // The first call builds the adapter with its footer hidden and its sort mode set to
            // marketCode; later calls only swap in the items.
            if (boardAdapter == null) {
                boardAdapter = new PaimingStockAdapter(this, PaimingStockView.class);
                boardAdapter.setFooterVisible(false);
                boardAdapter.setItems(stocks);
                boardAdapter.setSortMode(marketCode);
                setListAdapter(boardAdapter);
            } else {
                updateAdapter(stocks);
            }
            getListView().setSelection(currentPosition);
        }
    }

    protected void resetListState() {
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.quote_sort_activity);
        getListView().setOnCreateContextMenuListener(this);
        getListView().setEmptyView(findViewById(R.id.empty));
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();
        setupContextMenu((View.OnClickListener) null);
        Bundle args = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, and 0 matches no case. onResume then loads
        // boardCode, which is 8451 by default.
        if (args != null)
            onIndexChanged(args.getInt("r_string_id"));
        if (isPagingEnabled()) {
            getListView().setOnScrollListener(getScrollListener());
            getListView().setOnKeyListener(getKeyListener());
            getListView().setOnTouchListener(getTouchListener());
        }
    }

    @Override
    public void onListItemClicked(ListView l, View v, int position, long id) {
        // The row id is used as the adapter index.
        StockQuote temp = (StockQuote) boardAdapter.getItem((int) id);
        ActivityNavigator.openStockDetail(this, temp);
    }

    @Override
    public void onPageLoaded(short sortField, int pageIndex) {
        // pageIndex is ignored here; the whole board is reloaded with the new sort key.
        sortKey = sortField;
        loadStocks(boardCode, sortKey);
    }

    @Override
    public void onIndexChanged(int viewId) {
        // Unlike AHActivity and HistoryActivity, this override does not call the base
        // onIndexChanged.
        switch (viewId) {
        case R.string.mt_HKZhuBan:
            boardName = "\u4e3b\u677f\u503a\u5238";
            loadBoard((short) 8451);
            break;
        case R.string.mt_HKChuangYeBan:
            boardName = "\u521b\u4e1a\u677f";
            loadBoard((short) 8704);
            break;
        case R.string.mt_HKIndex:
            boardName = "\u6e2f\u80a1\u6307\u6570";
            loadBoard((short) 8960);
            break;
        case R.string.mt_PaiXu:
            // The dialog's grid is built in onPrepareDialog from sortMode, so the mode has to be
            // set before showDialog.
            sortMode = 2;
            showDialog(MENU_MOREMENU);
            break;
        case R.string.mt_ShiChang:
            sortMode = 3;
            showDialog(MENU_MOREMENU);
            break;
        }
    }

    @Override
    public void onPageReloaded(short sortField, int pageIndex) {
        sortKey = sortField;
        loadStocks(boardCode, sortKey);
    }

    @Override
    public CharSequence getAppTitle() {
        return getBoardName();
    }

    public void setSortMode(int mode) {
        sortMode = mode;
    }

    @Override
    public AdapterView.OnItemClickListener getMoreMenuItemListener() {
        return null;
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return getItemsForMode(sortMode);
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getHKMainBoardMenuItems();
    }

    @Override
    protected void onPause() {
        super.onPause();
        RequestHelper.cancelQuoteSubscription(null);
        resetListState();
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        // In mode 1 the adapter gets 12, 10 and 3. Any other mode changes these to 18, 3 and 5;
        // for example, sortMode 3 gives 18, 3 and 5 and a three-column grid.
        int rowPadding = 10;
        int submitSize = 12;
        int colMap = 3;
        switch (id) {
        // Only dialog id 1 is prepared here; other ids leave the dialog as created.
        case 1:
            if (sortMode != 1) {
                submitSize = 18;
                rowPadding = 3;
                colMap = 5;
            }
            TextListAdapter adapter = new TextListAdapter(
                    getApplicationContext(), getMenuItems(), submitSize,
                    rowPadding, colMap);
            moreMenuGrid.setAdapter(adapter);
            // Mode 3 uses three columns, and every other mode uses four.
            if (sortMode == 3)
                moreMenuGrid.setNumColumns(3);
            else
                moreMenuGrid.setNumColumns(4);
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the current board with the last sort key, including right after a
        // board switch made in initContent.
        loadStocks(boardCode, sortKey);
    }
}
