/*
 * Lists third-market entrusts and opens a detail screen for the tapped row. initContent sets up
 * the list and calls PageState.requestRefresh, and onResume calls queryEntrusts only when
 * PageState reports a pending refresh, such as the one requested during setup. Query replies go to
 * handler, and the overrides supply the OK and cancel listeners for the base class's dialogs.
 */
package com.wellebex.winner.application.hsactivity.trade.thridmarket;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

import java.util.List;
import java.util.Map;

import unnamed.ActivityNavigator;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.PageState;
import unnamed.RequestHelper;
import unnamed.TMTEntrustQueryCancelListener;
import unnamed.TMTEntrustQueryDialogListener;
import unnamed.TMTEntrustQueryHandler;

/**
 * 三板交易的委托查询
 */
public class TMTEntrustQueryActivity extends AbstractListActivity {

  protected Handler handler = new TMTEntrustQueryHandler(this);

  /**
   * Sends the query with no filter parameters, then shows the loading dialog.
   */
  protected void queryEntrusts() {
    RequestHelper.queryTMTEntrusts((Map<String, String>) null, handler);
    showLoadingDialog();
  }

  @Override
  public DialogInterface.OnClickListener getOkListener() {
    return new TMTEntrustQueryDialogListener(this);
  }

  @Override
  public DialogInterface.OnClickListener getCancelListener() {
    return new TMTEntrustQueryCancelListener(this);
  }

  @Override
  public void initContent(Bundle savedInstanceState) {
    setContentView(R.layout.trade_withdraw_activity);
    // Registers this activity for context menus on the list and shows the empty view when the list
    // has no rows.
    this.getListView().setOnCreateContextMenuListener(this);
    this.getListView().setEmptyView(this.findViewById(R.id.empty));
    this.getListView().setTextFilterEnabled(false);
    this.getListView().requestFocus();
    this.getListView().requestFocusFromTouch();
    this.setupContextMenu((View.OnClickListener) null);

    WinnerApplication.getInstance().getServiceManager().getCurrentPage();

    PageState.requestRefresh();
  }

  /**
   * The detail screen receives the clicked position as dataset_index along with the row view's
   * packet, so each row view must be a DataSetTableView.
   */
  @Override
  public void onListItemClicked(ListView l, View v, int position, long id) {
    super.onListItemClicked(l, v, position, id);
    Intent intent = new Intent(this, TMTEntrustQueryItemActivity.class);
    intent.putExtra("dataset_index", position);
    ActivityNavigator.startWithPacket(this, ((DataSetTableView) v).getPacket(), intent);
  }

  @Override
  public CharSequence getAppTitle() {
    return this.getResources().getString(R.string.tmt_entrustquery_title);
  }

  @Override
  public List<MenuItem2> getExtraMenuItems() {
    return MenuItems.getThirdMarketWithdrawMenuItems();
  }

  @Override
  protected void onResume() {
    super.onResume();

    WinnerApplication.getInstance().getServiceManager().getCurrentPage();

    if (PageState.consumeRefreshPending())
      queryEntrusts();
  }
}
