/*
 * Third-market variant of the stock withdraw list that keeps its item handling but swaps in
 * third-market menu items and its own list query.
 */
package com.wellebex.winner.application.hsactivity.trade.thridmarket;

import android.view.View;
import android.widget.ListView;

import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;

public class TMTWithDrawActivity extends STWithdrawActivity {

  @Override
  public void onListItemClicked(ListView l, View v, int position, long id) {
    super.onListItemClicked(l, v, position, id);
  }

  @Override
  public List<MenuItem2> getExtraMenuItems() {
    return MenuItems.getThirdMarketWithdrawMenuItems();
  }

  /**
   * Shows the loading dialog and requests withdrawable entrusts through the inherited handler,
   * returning true right away.
   */
  @Override
  public boolean checkListView() {
    this.showLoadingDialog();
    RequestHelper.queryWithdrawableEntrusts(this.handler);
    return true;
  }

}
