/*
 * Lists the margin orders that can still be withdrawn by reusing the stock withdraw screen and
 * replacing only the query it sends. Item clicks keep the parent behaviour, the main menu is the
 * parent's, and the extra menu is null.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;
import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.RequestHelper;

public class WithdrawActivity extends STWithdrawActivity {

    @Override
    public boolean checkListView() {
        showLoadingDialog();
        RequestHelper.queryWithdrawableEntrusts(handler);
        return true;
    }

    @Override
    public void onListItemClicked(ListView lv, View v, int position, long id) {
        super.onListItemClicked(lv, v, position, id);
        DataSetTableView dataSetTableView = (DataSetTableView) v;
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return super.getMenuItems();
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        return null;
    }
}
