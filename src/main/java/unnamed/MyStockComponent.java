/*
 * Home-screen module that shows the user's watchlist as a column of HomeMyStockView rows.
 * createView inflates a layout chosen by display mode. onResumeRefresh then either shows an empty
 * notice or calls reloadStocks, which turns the connection manager's stock list into codeInfos and
 * placeholder quotes and sends a quote-fields request through the handler. The 1039 reply rebuilds
 * stockItems with names and prices, and a 101 push updates prices in place; both paths end in
 * rebuildStockViews. adjustLayoutParams sizes the root view from the screen resolution and the
 * length of the watchlist.
 */
package unnamed;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.components.HomeMyStockView;

import java.util.ArrayList;
import java.util.List;

public class MyStockComponent
  extends HomeModule
{
  /**
   * Header bytes sent unchanged with every quote-fields request; NewsComponent passes the same
   * array with its own requests.
   */
  public static byte[] headerBytes = { 1, 2, 77, 49 };
  ViewGroup rootGroup;
  /**
   * Parsed watchlist codes, filled by reloadStocks; the 1039 handler walks this list to decide
   * which quotes to build.
   */
  private List<CodeInfo> codeInfos;
  /**
   * Display mode from createView, 0, 1 or 2; it picks both the layout and the way
   * adjustLayoutParams sizes the root.
   */
  private int displayMode;
  boolean heightAdjusted = false;
  private View.OnClickListener stockClickListener = new MyStockClickListener(this);
  /**
   * Telephone seen by the previous reloadStocks call; comparing it with userKey decides whether
   * the lists are rebuilt or only re-requested.
   */
  private String lastUserKey;
  
  /**
   * Quotes shown as rows, in watchlist order; rebuildStockViews draws one row per entry.
   */
  private List<StockQuote> stockItems = new ArrayList<StockQuote>();
  private String userKey;
  
  public MyStockComponent(AbstractActivity activity, Handler handler)
  {
    super(activity, handler);
  }
  
  /**
   * Redraws only when mergeUpdatedStocks reports a match, and then replaces every child of the
   * container with one clickable row per stored quote, not just the updated ones. When quotes is
   * stockItems itself, each entry matches itself, so a non-empty list always redraws and an empty
   * one leaves the existing rows in place.
   */
  private void rebuildStockViews(List<StockQuote> quotes, View parent)
  {
    if (mergeUpdatedStocks(quotes))
    {
      ViewGroup container = (ViewGroup)parent.findViewById(R.id.container);
      container.removeAllViews();
      container.setFocusable(true);
      int size = this.stockItems.size();
      if ((quotes != null) && (size > 0)) {
        for (int i = 0; i < size; i++)
        {
          HomeMyStockView stockView = new HomeMyStockView(this.activity);
          stockView.setOnClickListener(this.stockClickListener);
          stockView.setFocusable(true);
          stockView.setQuote(this.stockItems.get(i));
          container.addView(stockView);
        }
      }
    }
  }
  
  /**
   * Replaces each stored quote whose code equals an incoming one. For example, stored [A, B] with
   * incoming [B'] gives [A, B'] and returns true. Incoming codes that are not stored are dropped,
   * and a null list on either side returns false.
   */
  private boolean mergeUpdatedStocks(List<StockQuote> quotes)
  {
    boolean merged;
    if ((this.stockItems != null) && (quotes != null))
    {
      int size = this.stockItems.size();
      merged = false;
      for (StockQuote quote : quotes) {
        for (int i = 0; i < size; i++) {
          if (quote.getCode().equals(this.stockItems.get(i).getCode()))
          {
            this.stockItems.set(i, quote);
            merged = true;
          }
        }
      }
    }
    else
    {
      merged = false;
    }
    return merged;
  }
  
  /**
   * Sizes the root view inside its parent by mode. Mode 0 takes the full width and wraps its
   * content, mode 1 fills the remaining height with weight 1, and mode 2 gets a fixed pixel height
   * chosen from the screen resolution and the number of watchlist codes.
   */
  private void adjustLayoutParams()
  {
    DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager)this.activity.getApplicationContext().getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
    Log.d("--------屏幕分辨率为:", "----" + metrics.widthPixels + " * " + metrics.heightPixels);
    String[] codes = this.activity.getWinnerApp().getConnectionManager().getMyStocks();
    switch (this.displayMode)
    {
    case 0: 
      this.rootGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      break;
    case 2: 
      this.heightAdjusted = true;
      if (this.heightAdjusted)
      {
        // Mode 2 edits the existing params, so the root is expected to already sit in a
        // LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.rootGroup.getLayoutParams();
        // Fixed heights apply only to long lists. On 480x800, five or more codes give 220 and four
        // codes wrap their content; any resolution shows 46 when there is no list.
        if ((metrics.widthPixels == 320) && (metrics.heightPixels == 480))
        {
          if (codes == null) {
            layoutParams.height = 46;
          } else if (codes.length >= 3) {
            layoutParams.height = 139;
          } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
          }
        }
        else if ((metrics.widthPixels == 240) && (metrics.heightPixels == 320))
        {
          if (codes == null) {
            layoutParams.height = 46;
          } else if (codes.length >= 3) {
            layoutParams.height = 139;
          } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
          }
        }
        else if ((metrics.widthPixels == 480) && (metrics.heightPixels == 800))
        {
          if (codes == null) {
            layoutParams.height = 46;
          } else if (codes.length >= 5) {
            layoutParams.height = 220;
          } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
          }
        }
        else if (codes == null) {
          layoutParams.height = 46;
        } else if (codes.length >= 5) {
          layoutParams.height = 260;
        } else {
          layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        // Weight 0 makes the fixed height hold instead of sharing leftover space with sibling
        // views.
        layoutParams.weight = 0.0F;
        break;
      }
    case 1: 
      {
        // Mode 1 also edits the params in place, so it has the same parent requirement as mode 2.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.rootGroup.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.weight = 1.0F;
        break;
      }
    default: 
      break;
    }
  }
  
  /**
   * Mode 0 uses the fixed layout, modes 1 and 2 use the scroll layout, and any other value falls
   * back to the flipper layout.
   */
  @Override
  public View createView(int mode, int themeIndex)
  {
    this.displayMode = mode;
    this.theme = this.themeManager.createComponent(themeIndex);
    int layoutId = R.layout.home_mystock_flipper_layout;
    if (mode == 0) {
      layoutId = R.layout.home_mystock_fixed_layout;
    } else if (mode == 1) {
      layoutId = R.layout.home_mystock_scroll_layout;
    } else if (mode == 2) {
      layoutId = R.layout.home_mystock_scroll_layout;
    }
    // rootGroup must exist before refresh, onResumeRefresh or any network reply, since those
    // dereference it.
    this.rootGroup = ((ViewGroup)((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(layoutId, null));
    ViewGroup container = (ViewGroup)this.rootGroup.findViewById(R.id.container);
    LinearLayout scrollLayout = (LinearLayout)this.rootGroup.findViewById(R.id.sv1);
    return this.rootGroup;
  }
  
  /**
   * Only resizes the root; data is loaded in onResumeRefresh.
   */
  @Override
  public void refresh()
  {
    adjustLayoutParams();
  }
  
  @Override
  public void onNetworkEvent(INetworkEvent event)
  {
    switch (event.getFunctionId())
    {
    // Stored quotes answered by the push get the new price in place, and the views are rebuilt
    // when any of them matched.
    case 101: 
      {
        // Prices are read only for codes already stored. updatedQuotes holds those same objects,
        // so the merge replaces each with itself and redraws whenever at least one code matched.
        if (this.stockItems == null) {
          this.stockItems = new ArrayList<StockQuote>();
        }
        List<StockQuote> updatedQuotes = new ArrayList<StockQuote>();
        QuoteRtdAutoPacket rtdPacket = new QuoteRtdAutoPacket(event.getMessageBody());
        for (StockQuote quote : this.stockItems) {
          if (rtdPacket.setAnsCodeInfo(quote.getCodeInfo()))
          {
            quote.setPrice(rtdPacket.getNewPrice());
            quote.setChangeRateText(null);
            updatedQuotes.add(quote);
          }
        }
        rebuildStockViews(updatedQuotes, this.rootGroup);
        break;
      }
    // A quote-fields reply replaces the whole list with one quote per code the packet answers, in
    // codeInfos order. Codes the packet does not answer are left out. No request id is compared,
    // so any 1039 event delivered here rebuilds the list.
    case 1039: 
      {
        if (this.stockItems == null) {
          this.stockItems = new ArrayList<StockQuote>();
        } else if (this.stockItems.size() > 0) {
          this.stockItems.clear();
        }
        QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket(event.getMessageBody());
        for (CodeInfo codeInfo : this.codeInfos) {
          if (fieldsPacket.setAnsCodeInfo(codeInfo))
          {
            StockQuote quote = new StockQuote();
            quote.setCodeInfo(codeInfo);
            quote.setName(fieldsPacket.getStockName());
            quote.setPreviousClose(fieldsPacket.getPreClosePrice());
            quote.setPrice(fieldsPacket.getNewPrice());
            quote.setChangeRateText(null);
            this.stockItems.add(quote);
          }
        }
        rebuildStockViews(this.stockItems, this.rootGroup);
        break;
      }
    default: 
      break;
    }
  }
  
  @Override
  public void onStopRefresh() {}
  
  /**
   * With no watchlist it replaces the rows with a single centred notice, resizes, and sends no
   * request; otherwise it resizes and reloads.
   */
  @Override
  public void onResumeRefresh()
  {
    if (this.activity.getWinnerApp().getConnectionManager().getMyStocks() == null)
    {
      ViewGroup container = (ViewGroup)this.rootGroup.findViewById(R.id.container);
      container.removeAllViews();
      TextView emptyView = new TextView(this.activity.getApplicationContext());
      emptyView.setText("无自选股列表");
      emptyView.setTextColor(-11114899);
      emptyView.setPadding(0, 3, 0, 0);
      emptyView.setTextSize(25.0F);
      emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
      container.addView(emptyView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
      adjustLayoutParams();
      return;
    }
    adjustLayoutParams();
    reloadStocks();
  }
  
  /**
   * Loads the codes lazily on the first call; because reloadStocks also sends a quote request,
   * that first call has a network side effect.
   */
  @Override
  public List<CodeInfo> getStockCodes()
  {
    if (this.codeInfos == null) {
      reloadStocks();
    }
    return this.codeInfos;
  }
  
  /**
   * Rebuilds the lists only when the user changed: on the first call, or when a non-null telephone
   * differs from the last one. A null telephone after a known one counts as unchanged. For
   * unchanged users, quotes for the existing codes are only requested again.
   */
  public void reloadStocks()
  {
    boolean changed = true;
    this.userKey = this.activity.getWinnerApp().getConnectionManager().getUserTelephone();
    if ((this.lastUserKey != null) && ((this.userKey == null) || (this.lastUserKey.equals(this.userKey)))) {
      changed = false;
    }
    // Stored even when null, so a later non-null telephone counts as a change.
    this.lastUserKey = this.userKey;
    if (!changed)
    {
      RequestHelper.requestQuoteFieldsForList(this.codeInfos, headerBytes, null, this.handler);
      return;
    }
    if (this.stockItems != null) {
      this.stockItems.clear();
    }
    if (this.codeInfos != null) {
      this.codeInfos.clear();
    } else {
      this.codeInfos = new ArrayList<CodeInfo>();
    }
    String[] codes = this.activity.getWinnerApp().getConnectionManager().getMyStocks();
    if (codes != null)
    {
      int length = codes.length;
      for (int i = 0; i < length; i++)
      {
        // Entries that parseCodeInfo returns null for are skipped, and each accepted code adds one
        // entry to both lists, so codeInfos and stockItems stay index-aligned.
        CodeInfo codeInfo = QuoteUtils.parseCodeInfo(codes[i]);
        if (codeInfo != null)
        {
          this.codeInfos.add(codeInfo);
          StockQuote quote = new StockQuote();
          quote.setCodeInfo(codeInfo);
          this.stockItems.add(quote);
        }
      }
    }
    // Placeholder quotes carry only their codes. Rows are drawn now and filled in when the 1039
    // reply arrives.
    rebuildStockViews(this.stockItems, this.rootGroup);
    RequestHelper.requestQuoteFieldsForList(this.codeInfos, headerBytes, null, this.handler);
  }
}
