/*
 * Gives stock list screens a long-press menu. onCreateContextMenu lists five views for a row whose
 * adapter item is a StockQuote and titles the menu with its code and name. onContextItemSelected
 * maps the chosen item id back to the matching ActivityNavigator call for that row's stock. Both
 * methods read the row through getListAdapter and the menu info position, so that adapter must be
 * the one behind the pressed list.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.stockwinner.xhqh.R;

import unnamed.ActivityNavigator;
import unnamed.StockQuote;

/**
 * 为列表中的股票项提供上下文菜单（综合、分时、K线、成交明细、F10）。
 */
public abstract class AbstractStockListActivity extends AbstractListActivity
{

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    // Menu info that is not an AdapterContextMenuInfo returns false, and the item stays unhandled.
    boolean ret = false;
    AdapterView.AdapterContextMenuInfo menuInfo;
    try {
      menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
    } 
    catch (ClassCastException e) {
      return ret;
    }

    // The adapter's item at this position must be a StockQuote, or the cast throws.
    StockQuote stk = (StockQuote) getListAdapter().getItem(menuInfo.position);
    // Ids 1 to 5 match those added in onCreateContextMenu; any other id is passed to the
    // superclass.
    switch (item.getItemId()) {
    case 1:
      ActivityNavigator.openFenshiDetail(this, stk, true);
      ret = true;
      break;
    case 2:
      ActivityNavigator.openColligate(this, stk);
      ret = true;
      break;
    case 3:
      ActivityNavigator.openKline(this, stk);
      ret = true;
      break;
    case 4:
      ActivityNavigator.openChengjiaomingxi(this, stk);
      ret = true;
      break;
    case 5:
      ActivityNavigator.openF10(this, stk);
      ret = true;
      break;
    default:
      ret = super.onContextItemSelected(item);
      break;
    }
    return ret;
  }
  
  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    AdapterView.AdapterContextMenuInfo info;
    try {
      // Other menu info types add no entries.
      info = (AdapterView.AdapterContextMenuInfo) menuInfo;
    } catch (ClassCastException e) {
      return;
    }
    
    Object item = this.getListAdapter().getItem(info.position);
    // The menu is built only for StockQuote rows. Colligate (id 2) is listed first even though
    // Fenshi has id 1.
    if (item instanceof StockQuote) {
      StockQuote stock = (StockQuote) item;
      menu.setHeaderTitle(stock.getCode() + "-" + stock.getName());
      menu.add(0, 2, 0, R.string.menu_colligate);
      menu.add(0, 1, 0, R.string.menu_fenshi);
      menu.add(0, 3, 0, R.string.menu_kline);
      menu.add(0, 4, 0, R.string.menu_cjmx);
      menu.add(0, 5, 0, R.string.menu_f10);
    }
  }
  
}
