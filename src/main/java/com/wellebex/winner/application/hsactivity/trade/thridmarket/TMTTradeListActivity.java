/*
 * Abstract base for third-market list screens that holds shared paging state: an item type, a
 * loading flag, a page index starting at 0, an adapter of SixInfoViewBsName rows, and a handler
 * built with this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.thridmarket;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewBsName;

import unnamed.DataSetTableAdapter;
import unnamed.TMTTradeListHandler;

public abstract class TMTTradeListActivity extends AbstractActivity {

  protected Class<?> itemType = null;
  protected boolean loading = false;
  protected int pageIndex = 0;
  protected DataSetTableAdapter<SixInfoViewBsName> sixInfoList = null;
  protected Handler handler = new TMTTradeListHandler(this);

}
