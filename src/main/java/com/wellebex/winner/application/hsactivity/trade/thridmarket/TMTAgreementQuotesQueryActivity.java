/*
 * Lists third-market agreement quotes and opens a detail screen for a tapped row. initContent only
 * sets up the list and marks a refresh as pending through PageState. onResume consumes that flag
 * and calls requestQuotes, which sends the query with the handler field as the reply target and
 * shows a loading dialog. Because the flag is consumed, later resumes skip the request unless the
 * flag is set again.
 */
package com.wellebex.winner.application.hsactivity.trade.thridmarket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;

import java.util.HashMap;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.MenuItem2;
import unnamed.PageState;
import unnamed.RequestHelper;
import unnamed.TMTAgreementQuotesQueryHandler;
import unnamed.MenuItems;

public class TMTAgreementQuotesQueryActivity extends AbstractListActivity
{
  /**
   * Passed with the quote request in requestQuotes as the target for its reply.
   */
  protected Handler handler = new TMTAgreementQuotesQueryHandler(this);

  protected void requestQuotes()
  {
    HashMap<String, String> hashMap = new HashMap<String, String>();
    hashMap.put("exchange_type", "9");
    RequestHelper.queryTMTAgreementQuotes(hashMap, this.handler); showLoadingDialog();
  }

  @Override
  public CharSequence getAppTitle()
  {
    return getResources().getString(R.string.tmt_agreementquotesquery);
  }

  @Override
  public List<MenuItem2> getExtraMenuItems()
  {
    return MenuItems.getThirdMarketQuotationMenuItems();
  }

  @Override
  public void initContent(Bundle savedInstanceState)
  {
    setContentView(R.layout.trade_thirdmarket_xyhqcx_activity);
    getListView().setOnCreateContextMenuListener(this);
    getListView().setEmptyView(findViewById(R.id.empty));
    getListView().setTextFilterEnabled(false);
    getListView().requestFocus();
    getListView().requestFocusFromTouch();
    setupContextMenu((View.OnClickListener) null);
    WinnerApplication.getInstance().getServiceManager().getCurrentPage();
    // Queues the first load for onResume instead of requesting here.
    PageState.requestRefresh();
  }

  @Override
  public void onListItemClicked(ListView l, View v, int position, long id)
  {
    super.onListItemClicked(l, v, position, id);
    // The row position travels as dataset_index together with the packet held by the clicked row.
    // The cast means v must be a DataSetTableView.
    Intent intent = new Intent(this, TMTXyhqcxItemActivity.class);
    intent.putExtra("dataset_index", position);
    ActivityNavigator.startWithPacket(this, ((DataSetTableView) v).getPacket(), intent);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    WinnerApplication.getInstance().getServiceManager().getCurrentPage();

    if (PageState.consumeRefreshPending())
      requestQuotes();
  }

  public void onTableReady(DataSetTableView tableView)
  {
  }
}
