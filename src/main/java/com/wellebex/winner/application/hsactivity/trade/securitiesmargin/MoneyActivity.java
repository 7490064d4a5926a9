/*
 * Shows margin account funds by showing the loading dialog and then sending a money-type balance
 * query with type 0 on the inherited handler.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;

import unnamed.RequestHelper;

public class MoneyActivity extends STMoneyActivity {

    @Override
    protected void checkListView() {
        showLoadingDialog();
        // 查询资金
        RequestHelper.queryMoneyTypeBalance(0, handler);
    }

}
