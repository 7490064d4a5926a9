/*
 * Lists recently viewed stocks. Each resume reads the stored history codes from the connection
 * manager and rebuilds stockItems with one StockQuote for each code that parses. It then attaches
 * a fresh adapter and requests header fields for all of those codes, with networkListener and
 * handler as the callbacks. An empty history clears the list and sets the empty-view text, and no
 * request is sent. Pause cancels the subscription, and the menu id menu_more_15_text clears the
 * stored history.
 */
package com.wellebex.winner.application.hsactivity.quote.hisstock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractStockListActivity;
import com.wellebex.winner.application.hsactivity.base.items.MyStockView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.MenuItem2;
import unnamed.AppSingleton;
import unnamed.HistoryHandler;
import unnamed.HistoryNetworkListener;
import unnamed.MenuItems;
import unnamed.MyStockComponent;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.StockQuote;
import unnamed.StockListAdapter;

public class HistoryActivity extends AbstractStockListActivity {
    public Handler handler = new HistoryHandler(this);
    TextView emptyView;
    private NetworkListener networkListener = new HistoryNetworkListener(this);

    public HistoryActivity() {
    }

    private void loadHistory() {
        // When the history is empty, the list is cleared and the text is set, and the method
        // returns without showing a loading dialog or sending a request.
        ArrayList<String> codes = getWinnerApp().getConnectionManager().getHistory();
        if (codes.size() == 0) {
            stockItems.clear();
            checkListView();
            emptyView.setText("\u6ca1\u6709\u6700\u8fd1\u6d4f\u89c8");
            return;
        }
        showLoadingDialog();
        // This stays null until a code parses. For example, if no stored code parses, the list is
        // left empty and no request is sent.
        ArrayList<CodeInfo> codeInfos = null;
        stockItems.clear();
        for (String code : codes) {
            // A code is skipped when parseCodeInfo returns null for it, so the list can be shorter
            // than the stored history.
            CodeInfo info = QuoteUtils.parseCodeInfo(code);
            if (info != null) {
                StockQuote stock = new StockQuote();
                stock.setCodeInfo(info);
                // The list was cleared above, so each resume rebuilds it from the stored history.
                stockItems.add(stock);
                if (codeInfos == null) {
                    codeInfos = new ArrayList<>();
                }
                codeInfos.add(info);
            }
        }
        // The rows are shown right away with only their codes set; the quote fields are filled in
        // later from the request.
        checkListView();
        if (codeInfos != null) {
            RequestHelper.requestQuoteFieldsForList(codeInfos, MyStockComponent.headerBytes,
                    networkListener, handler);
        }
    }

    /**
     * All four accessors return the same stockItems list.
     */
    public static List getStocks(HistoryActivity activity) {
        return activity.stockItems;
    }

    public static List getStockItems(HistoryActivity activity) {
        return activity.stockItems;
    }

    public static List getLoadedStocks(HistoryActivity activity) {
        return activity.stockItems;
    }

    public static List getShownStocks(HistoryActivity activity) {
        return activity.stockItems;
    }

    protected void checkListView() {
        // A new adapter is built on every call, so each load replaces the previous adapter instead
        // of updating it.
        stockAdapter = new StockListAdapter<>(this, MyStockView.class);
        stockAdapter.setItems(stockItems);
        setListAdapter(stockAdapter);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.quote_stocklist_activity);
        getListView().setOnCreateContextMenuListener(this);
        getListView().setEmptyView(findViewById(R.id.empty));
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();
        getListView().setItemsCanFocus(true);
        emptyView = (TextView) findViewById(R.id.empty);
        setupContextMenu((View.OnClickListener) null);
    }

    @Override
    public void onListItemClicked(ListView l, View v, int position, long id) {
        // The row id is used as the adapter index. The footer row (an AppSingleton item) is
        // ignored on click.
        Object obj = stockAdapter.getItem((int) id);
        if (!(obj instanceof AppSingleton))
            ActivityNavigator.openStockDetail(this, (StockQuote) obj);
    }

    /**
     * Pushes updated quotes into the current adapter without replacing it, unlike checkListView.
     */
    public void setStocks(List<StockQuote> stocks) {
        stockAdapter.updateItems(stocks);
    }

    @Override
    public void onIndexChanged(int viewId) {
        switch (viewId) {
        case R.string.menu_more_15_text:
            // This branch does not touch stockItems; it clears only the stored history.
            getWinnerApp().getConnectionManager().clearHistory();
            Toast.makeText(this, "\u6e05\u7a7a\u5b8c\u6210", Toast.LENGTH_SHORT).show();
            break;
        }
        // Every id, including the clear command, is passed on to the base handling.
        super.onIndexChanged(viewId);
        return;
    }

    @Override
    public CharSequence getAppTitle() {
        return "\u6700\u8fd1\u6d4f\u89c8";
    }

    @Override
    public AdapterView.OnItemClickListener getMoreMenuItemListener() {
        return null;
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getQuoteMenuItemsWithoutRefresh();
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getRefreshMenuItems();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelled after the base pause, so no quote updates are requested while the screen is in
        // the background.
        RequestHelper.cancelQuoteSubscription(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHistory();
    }
}
