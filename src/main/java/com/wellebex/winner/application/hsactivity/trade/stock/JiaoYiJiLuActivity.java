/*
 * Shows a paged list of trade log rows. loadTradeLog sends the current position and page size to
 * RequestHelper.queryPortfolioTradeLog, and the reply goes to TradeLogHandler through dataHandler.
 * Because paging is on, the list also gets scroll, key and touch listeners, and the scroll
 * listener is a JiaoYiJiLuScrollListener. Tapping a row hands that row's packet and its index to
 * ActivityNavigator and opens JiaoYiJiLuItemActivity, which reads the packet back by the same
 * index.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.JiaoYiJiLuScrollListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.TradeLogHandler;
import unnamed.TradeLogTabClickListener;

public class JiaoYiJiLuActivity extends AbstractListActivity {
    /**
     * Sent as vc_position_str on every request; it starts at 0, and since it is private and never
     * reassigned here, every request carries "0".
     */
    private short position = 0;
    /**
     * Page size sent as l_request_num, taken from the inherited pageLimit when the activity is
     * created.
     */
    private short requestNum = pageLimit;
    private boolean needsLoad = true;
    private int offset = 0;
    /**
     * Static, so every instance of this screen shares one list, built on the first
     * getExtraMenuItems call.
     */
    private static ArrayList<MenuItem2> tabs;
    public final static MenuItem2 TAB_TRADE_LOG = new MenuItem2(
            R.string.mt_jiaoyijilu, R.drawable.mi_jiaoyi);
    public final static MenuItem2 TAB_HOLDINGS = new MenuItem2(
            R.string.mt_dangqianchicang, R.drawable.mi_chicang);
    public final static MenuItem2 TAB_PORTFOLIO = new MenuItem2(
            R.string.mt_touzizuhe, R.drawable.mi_paiming);
    /**
     * Parallel to COLUMN_KEYS by index: title i labels field i, e.g. index 3 pairs "成交价格" with
     * en_business_price; both arrays must keep the same length and order.
     */
    protected final static String[] COLUMN_TITLES = {"股票代码", "股票简称", "买卖方向", "成交价格",
            "数量", "佣金", "交易时间"};
    protected final static String[] COLUMN_KEYS = {"vc_stock_code",
            "vc_stock_name", "c_entrust_bs", "en_business_price",
            "en_business_amount", "en_fare0", "vc_business_time"};
    private View.OnClickListener clickListener = new TradeLogTabClickListener(
            this);
    /**
     * Receives the reply to the request sent by loadTradeLog.
     */
    protected Handler dataHandler = new TradeLogHandler(this);
    private short pageNo = 1;

    @Override
    public void initContent(Bundle savedInstanceState) {
        // Must come before getListView and findViewById, which look up views inside this layout.
        setContentView(R.layout.trade_stock_jyjl_activity);

        getListView().setOnCreateContextMenuListener(this);
        getListView().setEmptyView(findViewById(R.id.empty));
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();

        setupContextMenu(clickListener);

        // The first page is requested before the paging listeners are attached, so loading starts
        // as soon as the screen is built.
        loadTradeLog();
        if (isPagingEnabled()) {
            getListView().setOnScrollListener(getScrollListener());
            getListView().setOnKeyListener(getKeyListener());
            getListView().setOnTouchListener(getTouchListener());
        }
    }

    protected void loadTradeLog() {
        // The dialog is shown before the request goes out because the reply arrives later, on
        // dataHandler.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();

        // Both values go out as decimal strings; with the defaults this is vc_position_str="0" and
        // l_request_num equal to pageLimit.
        params.put("vc_position_str", String.valueOf(position));
        params.put("l_request_num", String.valueOf(requestNum));
        RequestHelper.queryPortfolioTradeLog(params, dataHandler);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.st_jiaoyijilu);
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        if (tabs == null) {
            tabs = new ArrayList<MenuItem2>(2);
            tabs.add(TAB_HOLDINGS);
            tabs.add(TAB_PORTFOLIO);
            tabs.add(MenuItems.SHOU_YE);
        }
        return tabs;
    }

    /**
     * Static bridge that lets code outside this class reach the private applyRange on a given
     * instance.
     */
    public static void applyRangeFor(com.wellebex.winner.application.hsactivity.trade.stock.JiaoYiJiLuActivity activity, int start, int count) {
        activity.applyRange(start, count);
    }

    @Override
    public void onListItemClicked(ListView l, View v, int position, long id) {
        super.onListItemClicked(l, v, position, id);
        // The clicked row's position goes in as dataset_index; the detail screen uses it as the
        // key to fetch the packet stored by startWithPacket.
        Intent intent = new Intent(this, JiaoYiJiLuItemActivity.class);
        intent.putExtra("dataset_index", position);
        // The cast assumes every row view is a DataSetTableView; any other view type throws
        // ClassCastException here.
        ActivityNavigator.startWithPacket(this, ((DataSetTableView) v).getPacket(), intent);
    }

    private void applyRange(int start0, int count) {
    }

    @Override
    protected AbsListView.OnScrollListener getScrollListener() {
        // Created once and cached in the inherited field, so repeated calls return the same
        // listener.
        if (scrollListener == null)
            scrollListener = new JiaoYiJiLuScrollListener(this);
        return scrollListener;
    }
}
