/*
 * Adds a paged list screen on top of AbstractActivity. Each setContentView triggers
 * onContentChanged, which binds contentListView from android.R.id.list and wires its empty view,
 * its click listener and, when paging is enabled, its scroll listener; after the first load it
 * re-attaches the remembered adapter. Scroll helpers call the static dispatchPaging, which runs
 * updatePaging. updatePaging moves the page start forward when the last row is visible, or back by
 * pageLimit at the top, and passes the new start to the onPageLoaded or onPageReloaded hooks. The
 * static accessors let the helper classes built with this activity read and set the private paging
 * fields.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.items.MyStockView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractListKeyListener;
import unnamed.FocusListRunnable;
import unnamed.ListItemClickListener;
import unnamed.ListRefreshRunnable;
import unnamed.ListTouchListener;
import unnamed.ScrollLoadListener;
import unnamed.StockQuote;
import unnamed.StockListAdapter;

public abstract class AbstractListActivity extends AbstractActivity
{
  private View.OnTouchListener touchListener;
  protected View.OnKeyListener keyListener;
  protected AbsListView.OnScrollListener scrollListener;
  /**
   * Offset of the first loaded row. updatePaging overwrites it with nextPageStart on every call.
   */
  public int currentPageStart = 0;
  public boolean hasMore = true;
  protected StockListAdapter<MyStockView> stockAdapter;
  protected int currentPosition = 0;
  protected int selectedPosition = -1;

  protected boolean loadMoreEnabled = true;

  protected short pageSize = 5;

  private Handler delayHandler = new Handler();

  /**
   * Step taken when paging back from the top of the list.
   */
  public short pageLimit = 20;

  /**
   * Becomes true after the first onContentChanged. Later content changes then re-attach
   * currentAdapter to the newly bound list.
   */
  private boolean contentLoaded = false;

  protected List<StockQuote> stockItems = new ArrayList<StockQuote>();

  protected ListAdapter currentAdapter;

  @Override
  public void setListAdapter(ListAdapter adapter)
  {
    // Uses checkListView and contentListView instead of the parent's listView, so the parent's
    // listView and listAdapter fields stay unset here.
    synchronized (this)
    {
      checkListView();

      currentAdapter = adapter;

      contentListView.setAdapter(adapter);
      contentListView.invalidate();

    }
  }

  public int getHeaderCount()
  {
    return 0;
  }

  protected AbsListView.OnScrollListener getScrollListener()
  {
    if (scrollListener == null)
    {
      scrollListener = new ScrollLoadListener(this);
    }
    return scrollListener;
  }

  protected boolean isPagingEnabled()
  {
    return true;
  }

  public void onListItemClicked(ListView listView, View view, int position, long id)
  {

  }

  public void onPageLoaded(short newPageStart, int count)
  {
  }

  public void onPageReloaded(short newPageStart, int count)
  {
  }

  private boolean loadingMore = false;

  private short nextPageStart = 0;

  public static int getPageIndex(AbstractListActivity a)
  {
    return a.pageIndex;
  }

  public static int setPageIndex(AbstractListActivity a, int pageIndex)
  {
    a.pageIndex = pageIndex;
    return pageIndex;
  }

  public static short setNextPageStart(AbstractListActivity a, short nextPageStart)
  {
    a.nextPageStart = nextPageStart;
    return nextPageStart;
  }

  /**
   * With more data and loading enabled, a visible last row sets the next start to current plus
   * total. For example, 0 + 20 = 20, and the short cast wraps above 32767. With no more data and
   * the top row visible, the start steps back by pageLimit. For example, 40 - 20 = 20 calls
   * onPageReloaded, while 10 - 20 clamps to 0 and shows the first-page toast instead.
   */
  private void updatePaging(int firstVisibleItem, int lastVisibleItem, int visibleItemCount,
      int totalItemCount)
  {
    if (hasMore)
    {
      if (loadMoreEnabled)
      {
        if (lastVisibleItem == (totalItemCount - 1))
        {
          nextPageStart = (short) (currentPageStart + totalItemCount);
          onPageLoaded(nextPageStart, visibleItemCount);
        }
      }
      else
      {
        if (lastVisibleItem == (totalItemCount - 1))
        {
          // The argument is always true in this branch, so the last-page message is shown.
          showEdgeToast(!loadMoreEnabled);
        }
      }
    }
    else if (firstVisibleItem == 0)
    {
      nextPageStart = (short) (currentPageStart - pageLimit);
      if (nextPageStart < 0)
      {
        nextPageStart = 0;
        showEdgeToast(hasMore);
      }
      else
      {
        onPageReloaded(nextPageStart, visibleItemCount);
      }
    }
    // Runs on every call, even when no branch changed nextPageStart, so currentPageStart takes the
    // last stored value.
    currentPageStart = nextPageStart;
  }

  public static void dispatchPaging(AbstractListActivity a, int firstVisibleItem, int lastVisibleItem,
                                    int visibleItemCount, int totalItemCount)
  {
    a.updatePaging(firstVisibleItem, lastVisibleItem, visibleItemCount, totalItemCount);
  }

  public static boolean setLoadingMore(AbstractListActivity a, boolean loadingMore)
  {
    a.loadingMore = loadingMore;
    return loadingMore;
  }

  public static boolean isLoadingMore(AbstractListActivity a)
  {
    return a.loadingMore;
  }

  public static boolean setCanShowEdgeToast(AbstractListActivity a, boolean canShowEdgeToast)
  {
    a.canShowEdgeToast = canShowEdgeToast;
    return canShowEdgeToast;
  }

  public static short getNextPageStart(AbstractListActivity a)
  {
    return a.nextPageStart;
  }

  /*
   * 列表翻到边界时是否可以toast提示用户
   */
  private boolean canShowEdgeToast = true;
  /**
   * 当翻页到达第一页或者最后一页的时候，弹出的信息
   */
  public void showEdgeToast(boolean isEnd)
  {
    // Allows at most one toast at a time. The flag is cleared here and a runnable is posted 3000
    // ms later; setCanShowEdgeToast can set the flag back.
    if (canShowEdgeToast)
    {
      canShowEdgeToast = false;
      delayHandler.postDelayed(new ListRefreshRunnable(this), 3000);
      if (isEnd)
      {
        showMessage("已经是最后一页了");
      }
      else
      {
        showMessage("已经是第一页了");
      }

    }
  }

  public void selectItem(int position)
  {
    contentListView.setSelection(position);
  }

  @Override
  public void onContentChanged()
  {
    super.onContentChanged();

    // Every layout set on this activity must contain android.R.id.list, or this method throws.
    View emptyView = findViewById(android.R.id.empty);
    contentListView = (ListView) findViewById(android.R.id.list);
    if (contentListView == null)
    {
      throw new RuntimeException(
          "Your content must have a ListView whose id attribute is " + "'android.R.id.list'");
    }
    if (emptyView != null)
    {
      contentListView.setEmptyView(emptyView);
    }
    contentListView.setOnItemClickListener(itemClickListener);
    if (isPagingEnabled())
    {
      contentListView.setOnScrollListener(getScrollListener());
    }
    if (contentLoaded)
    {
      setListAdapter(currentAdapter);
    }
    // Posted rather than run directly, so initTask executes on the looper after this method
    // returns.
    delayHandler.post(initTask);

    contentLoaded = true;

  }

  public ListView contentListView;

  private Runnable initTask = new FocusListRunnable(this);

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    // Ensures a list exists before the base class restores saved state.
    checkListView();
    super.onRestoreInstanceState(savedInstanceState);
  }

  /**
   * Only sets the default layout. contentListView itself is assigned by onContentChanged, which
   * setContentView triggers.
   */
  private void checkListView()
  {
    if (contentListView != null)
    {
      return;
    }
    setContentView(R.layout.winner_list_activity);
  }

  @Override
  public ListView getListView()
  {
    checkListView();
    return contentListView;
  }

  public ListAdapter getListAdapter()
  {
    return currentAdapter;
  }

  private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);

  private int pageIndex = 0;

  protected View.OnTouchListener getTouchListener()
  {
    // Created lazily, once per activity.
    if (touchListener == null)
    {
      touchListener = new ListTouchListener(this);
    }
    return touchListener;
  }

  protected View.OnKeyListener getKeyListener()
  {
    if (keyListener == null)
    {
      keyListener = new AbstractListKeyListener(this);
    }
    return keyListener;
  }

}
