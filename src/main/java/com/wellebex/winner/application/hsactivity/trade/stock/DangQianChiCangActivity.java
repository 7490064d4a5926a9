/*
 * Lists the current stock holdings. initContent sends a portfolio positions query with a position
 * string and a request count, and the replies go to requestHandler. When paging is on, scroll, key
 * and touch listeners are attached to the list. Tapping a row opens DangQianChiCangItemActivity,
 * passing the row's packet through ActivityNavigator and the row index as "dataset_index". The
 * extra tab list is static and built once, so every instance shares it.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.PositionMessageHandler;
import unnamed.PositionRefreshHandler;
import unnamed.PositionScrollListener;
import unnamed.PositionTabClickListener;
import unnamed.RequestHelper;

public class DangQianChiCangActivity extends AbstractListActivity {

    /**
     * Static and built lazily by getExtraMenuItems, so it is created once and shared by all
     * instances.
     */
    private static ArrayList<MenuItem2> tabs;


    private CodeInfo[] codeInfos;

    /**
     * Column labels matched by index to fieldNames: "数量" at index 2 pairs with en_current_amount,
     * for example.
     */
    protected static final String[] headerTitles = {
            "股票代码", "股票简称", "数量", "成本价格", "产生佣金", "股票现价", "浮动盈亏", "浮动盈亏比例", "个股市值", "个股持仓比例"
    };

    protected static final String[] fieldNames = {
            "vc_stock_code", "vc_stock_name", "en_current_amount", "en_cost_price", "en_fare0", "en_current_price",
            "en_pl", "en_pl_ratio", "en_value", "en_position_ratio"
    };

    public static final MenuItem2 transactionHistoryTab = new MenuItem2(R.string.mt_jiaoyijilu, R.drawable.mi_jiaoyi);
    public static final MenuItem2 currentHoldingsTab = new MenuItem2(R.string.mt_dangqianchicang, R.drawable.mi_chicang);
    public static final MenuItem2 portfolioTab = new MenuItem2(R.string.mt_touzizuhe, R.drawable.mi_paiming);

    /**
     * Sent as vc_position_str, starting at 0.
     */
    private short positionString = 0;
    /**
     * Sent as l_request_num and taken from the inherited pageLimit.
     */
    private short requestNum = pageLimit;

    public static void setRange(DangQianChiCangActivity act, int from, int to) {
        act.applyRange(from, to);
    }
    
    private void applyRange(int from, int to) {
    }

    private boolean hasMore4 = true;
    private int pageCount = 0;


    private View.OnClickListener clickListener = new PositionTabClickListener(this);

    protected Handler pageHandler = new PositionMessageHandler(this);

    protected Handler requestHandler = new PositionRefreshHandler(this);

    private short startPosition = 1;

    @Override
    protected AbsListView.OnScrollListener getScrollListener() {
        // Created on first use and cached in the inherited scrollListener, so repeated calls
        // return the same listener.
        if (scrollListener == null) {
            scrollListener = new PositionScrollListener(this);
        }
        return scrollListener;
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    /**
     * Both values are sent as decimal strings. With the defaults the request carries
     * vc_position_str "0" and l_request_num set to pageLimit.
     */
    protected void checkListView() {
        showLoadingDialog();
        Map params = new HashMap();
        params.put("vc_position_str", String.valueOf(positionString));
        params.put("l_request_num", String.valueOf(requestNum));
        RequestHelper.queryPortfolioPositions(params, requestHandler);
    }

    public void refreshIfLoaded() {
        if (codeInfos != null && codeInfos.length > 0) {

        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.trade_stock_danqianchicang_activity);
        getListView().setOnCreateContextMenuListener(this);
        getListView().setEmptyView(findViewById(R.id.empty));
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();
        setupContextMenu(clickListener);
        // The query is sent before the paging listeners are attached.
        checkListView();

        // isPagingEnabled returns true here, so these listeners are always attached.
        if (isPagingEnabled()) {
            getListView().setOnScrollListener(getScrollListener());
            getListView().setOnKeyListener(getKeyListener());
            getListView().setOnTouchListener(getTouchListener());
        }
    }


    @Override
    public void onListItemClicked(ListView listView, View view, int position, long id) {
        super.onListItemClicked(listView, view, position, id);
        // The position goes in "dataset_index", which DangQianChiCangItemActivity reads with a
        // default of 0. The row view must be a DataSetTableView because of the cast used to get
        // its packet.
        Intent intent = new Intent(this, DangQianChiCangItemActivity.class);
        intent.putExtra("dataset_index", position);
        ActivityNavigator.startWithPacket(this, ((DataSetTableView) view).getPacket(), intent);
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.st_dangqianchicang);
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        if (tabs == null) {
            // The initial capacity of 2 is only a sizing hint; the list ends up with three tabs.
            tabs = new ArrayList<MenuItem2>(2);
            tabs.add(transactionHistoryTab);
            tabs.add(portfolioTab);
            tabs.add(MenuItems.SHOU_YE);
        }
        return tabs;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshIfLoaded only acts once codeInfos holds at least one entry.
        refreshIfLoaded();
    }
}
