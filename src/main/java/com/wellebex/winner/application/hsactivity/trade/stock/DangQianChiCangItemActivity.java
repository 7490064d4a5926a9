/*
 * Shows the details of one holding. The "dataset_index" intent extra is used to fetch the stored
 * packet from ActivityNavigator. ViewFactory.createDetailView then builds a list adapter from that
 * packet, pairing each header label with the field name at the same index. checkListView runs in
 * initContent and again in onResume, so the adapter is rebuilt from the packet each time the
 * screen resumes.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.PositionItemClickListener;
import unnamed.PositionItemHandler;
import unnamed.ViewFactory;

public class DangQianChiCangItemActivity extends AbstractListActivity {

    private static ArrayList<MenuItem2> tabList;


    private CodeInfo[] codeInfos;

    protected static final String[] headerTitles = {
            "股票代码", "股票简称", "数量", "成本价格", "产生佣金", "股票现价", "浮动盈亏", "浮动盈亏比例", "个股市值", "个股持仓比例"
    };

    /**
     * Matched by index to headerTitles; both arrays must keep the same length and order.
     */
    protected static final String[] fieldNames = {
            "vc_stock_code", "vc_stock_name", "en_current_amount", "en_cost_price",
            "en_fare0", "en_current_price", "en_pl", "en_pl_ratio", "en_value", "en_position_ratio"
    };


    private View.OnClickListener clickListener = new PositionItemClickListener(this);

    /**
     * Created with this activity so messages reach PositionItemHandler bound to this screen.
     */
    protected Handler dataHandler = new PositionItemHandler(this);

    public void checkListView() {
        // The adapter is set before updateList runs.
        loadData();
        updateList();
    }

    public void loadData() {
        // A missing extra gives index 0, so the packet stored at index 0 is shown.
        setListAdapter(ViewFactory.createDetailView(getApplicationContext(), ActivityNavigator.getPacket(getIntent().getIntExtra("dataset_index", 0)), headerTitles, fieldNames));
    }

    public void updateList() {
        if (codeInfos != null && codeInfos.length > 0) {


        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.winner_detail_activity);
        getListView().setOnCreateContextMenuListener(this);
        getListView().setEmptyView(findViewById(R.id.empty));
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();
        setupContextMenu(clickListener);
        checkListView();
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.st_chicangitem);
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        // Static and built lazily, so all instances share one list holding the FEN_SHI and SHOU_YE
        // tabs.
        if (tabList == null) {
            tabList = new ArrayList<MenuItem2>(2);
            tabList.add(MenuItems.FEN_SHI);
            tabList.add(MenuItems.SHOU_YE);
        }
        return tabList;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the adapter from the stored packet every time the screen resumes.
        checkListView();
    }
}
