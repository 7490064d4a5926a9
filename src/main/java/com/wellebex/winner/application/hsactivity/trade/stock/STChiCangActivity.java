/*
 * Holdings list built on TradeListActivity. checkListView shows the loading dialog and asks
 * RequestHelper.queryStockHoldings for the holdings, with the reply going to STChiCangHandler.
 * initContent runs the base setup, then installs this layout, wires the three header labels and
 * puts STDetailActivity into position mode for the row details.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.STChiCangHandler;

public class STChiCangActivity extends TradeListActivity {
    protected Handler handler = new STChiCangHandler(this);

    @Override
    protected boolean checkListView() {
        // Returns true as soon as the request is sent; the data arrives later, through handler.
        showLoadingDialog();
        RequestHelper.queryStockHoldings(handler, null);
        return true;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // Replaces whatever layout the base setup installed, so the list, empty view and headers
        // below come from this layout.
        setContentView(R.layout.trade_stock_chicang_activity);
        getListView().setOnCreateContextMenuListener(this);
        getListView().setEmptyView(findViewById(R.id.empty));
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();

        setupContextMenu((View.OnClickListener) null);
        detailActivity = STDetailActivity.class;
        // The shared static mode makes detail screens started afterwards show the position menus
        // and the context menu listener.
        STDetailActivity.mode = STDetailActivity.MODE_POSITION;
        titleId = R.string.st_stocks;
        // Fills the inherited headerLabels array at indexes 0 to 2, so it must hold at least three
        // slots.
        headerLabels[0] = (TextView) findViewById(R.id.leftview);
        headerLabels[1] = (TextView) findViewById(R.id.centerview);
        headerLabels[2] = (TextView) findViewById(R.id.rightview);
        detailTitleId = R.string.stock_detail_activity_title;
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getSortMenuItems();
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        return MenuItems.getPositionMenuItems();
    }

}
