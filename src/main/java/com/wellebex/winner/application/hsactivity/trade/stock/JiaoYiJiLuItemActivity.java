/*
 * Shows every field of one trade log row as a detail list. The list screen passes the row index as
 * dataset_index, and the stored packet is fetched with ActivityNavigator.getPacket.
 * ViewFactory.createDetailView then builds the adapter, pairing each column title with the field
 * key at the same index.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.JiaoYiJiLuItemClickListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.ViewFactory;

public class JiaoYiJiLuItemActivity extends AbstractListActivity {

    private static ArrayList<MenuItem2> tabs;
    /**
     * Same seven title/key pairs as the list screen; entries are matched by position, so the two
     * arrays must stay aligned.
     */
    protected final static String[] COLUMN_TITLES = {"股票代码", "股票简称", "买卖方向", "成交价格",
            "数量", "佣金", "交易时间"};
    protected final static String[] COLUMN_KEYS = {"vc_stock_code",
            "vc_stock_name", "c_entrust_bs", "en_business_price",
            "en_business_amount", "en_fare0", "vc_business_time"};
    private View.OnClickListener clickListener = new JiaoYiJiLuItemClickListener(
            this);

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.winner_detail_activity);

        getListView().setOnCreateContextMenuListener(this);
        getListView().setEmptyView(findViewById(R.id.empty));
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();

        setupContextMenu(clickListener);
        // If the intent has no dataset_index, the default 0 makes this read whatever packet is
        // stored under index 0.
        setListAdapter(ViewFactory.createDetailView(getApplicationContext(), ActivityNavigator.getPacket(getIntent().getIntExtra("dataset_index", 0)), COLUMN_TITLES, COLUMN_KEYS));
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.st_jiaoyiitem);
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        // Built once and kept in a static field, so all detail screens share the same menu list.
        if (tabs == null) {
            tabs = new ArrayList<MenuItem2>(2);
            tabs.add(MenuItems.FEN_SHI);
            tabs.add(MenuItems.SHOU_YE);
        }
        return tabs;
    }
}
