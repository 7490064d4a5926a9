/*
 * Lists margin holdings under its own title. checkListView shows the loading dialog, sends the
 * holdings query on the inherited handler with a null second argument, and returns true.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.stock.STChiCangActivity;

import unnamed.RequestHelper;

/**
 * 持仓查询
 */
public class StocksActivity extends STChiCangActivity {

    @Override
    protected boolean checkListView() {
        showLoadingDialog();
        // 持仓交易统计
        RequestHelper.queryStockHoldings(handler, null);
        return true;
    }

    @Override
    public CharSequence getAppTitle() {
        return getResources().getString(R.string.rr_xygf);
    }

}
