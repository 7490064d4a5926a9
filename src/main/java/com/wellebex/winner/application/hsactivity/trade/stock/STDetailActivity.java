/*
 * Shows one TradeQuery row as a detail list. initContent reads dataset_index from the intent and
 * fetches the packet stored under it with ActivityNavigator.getPacket. It casts that packet to
 * TradeQuery and builds the adapter with ViewFactory.createTradeQueryView. The static mode, set by
 * the launching screen, decides whether the context menu gets STDetailClickListener and which
 * extra menu items appear. The confirmation dialog asks "确认撤单？", and its OK button uses
 * STDetailWithdrawListener.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.STDetailClickListener;
import unnamed.STDetailDialogListener;
import unnamed.STDetailHandler;
import unnamed.STDetailWithdrawListener;
import unnamed.ViewFactory;

public class STDetailActivity extends AbstractListActivity {
    /**
     * Static and shared by every instance. The default 0 matches no MODE value, so a screen
     * started before any launcher sets it gets a null context menu listener and the stock trade
     * menu items.
     */
    public static int mode = 0;
    /**
     * Modes are compared with ==, so each MODE value must stay distinct.
     */
    public static int MODE_REVOKE = 1;
    public static int MODE_POSITION = 2;
    public static int MODE_SETTLEMENT = 3;
    private int titleRes;
    private TradeQuery query;
    private int datasetIndex;
    private View.OnClickListener revokeListener = new STDetailClickListener(this);
    public Handler handler = new STDetailHandler(this);

    /**
     * @return the query
     */
    public TradeQuery getQuery() {
        return query;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.winner_detail_activity);

        getListView().setOnCreateContextMenuListener(this);
        getListView().setEmptyView(findViewById(R.id.empty));
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();
        // Revoke and position modes attach revokeListener; settlement mode and the default 0
        // attach none.
        if (mode == MODE_REVOKE || mode == MODE_POSITION) {
            setupContextMenu(revokeListener);
        } else {
            setupContextMenu((View.OnClickListener) null);
        }
        Intent intent = getIntent();
        datasetIndex = intent.getIntExtra("dataset_index", 0);
        // Throws ClassCastException if the packet stored under this index is not a TradeQuery.
        query = (TradeQuery) ActivityNavigator.getPacket(datasetIndex);
        setListAdapter(ViewFactory.createTradeQueryView(getApplicationContext(), query));
        // Title resource from the "tid" extra, defaulting to stock_detail_activity_title;
        // getAppTitle reads it.
        titleRes = intent.getIntExtra("tid", R.string.stock_detail_activity_title);
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(titleRes);
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getSortMenuItems();
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        // Position mode gives buy/sell items, settlement mode gives entrust items, and every other
        // mode, including revoke and 0, gives the stock trade items.
        return mode == MODE_POSITION ? MenuItems.getStockBuySellMenuItems() : (mode == MODE_SETTLEMENT ? MenuItems.getEntrustMenuItems() : MenuItems.getStockTradeMenuItems());
    }

    @Override
    public String getWarningText() {
        return "确认撤单？";
    }

    @Override
    public DialogInterface.OnClickListener getOkListener() {
        return new STDetailWithdrawListener(this);
    }

    @Override
    public DialogInterface.OnClickListener getCancelListener() {
        return new STDetailDialogListener(this);
    }


}
