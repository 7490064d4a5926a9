/*
 * Shows the user's saved stock codes as a list of live quotes, sorts it on request and saves it
 * when the screen is paused. loadMyStocks reads the stored codes, parses each one into a CodeInfo
 * and a StockQuote row, rebuilds the adapter and requests quote fields; replies go to
 * networkListener and messageHandler. Menu choices in onIndexChanged set sortType and ascending,
 * then sortStocks either sorts the adapter's list with changeComparator and moves -100% rows, or
 * rebuilds the load order from the originalCodes snapshot. onResume reloads the list; onPause
 * cancels the quote subscription and saves the codes in the order the list currently shows. The
 * upload and download dialogs pick their confirm listener from a stored setting and the stored
 * account.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractStockListActivity;
import com.wellebex.winner.application.hsactivity.base.items.MyStockView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ClearServerStocksListener;
import unnamed.CancelDialogListener;
import unnamed.ConfirmRefreshListener;
import unnamed.MyStockUploadDismissListener;
import unnamed.AppSingleton;
import unnamed.ImportStocksListener;
import unnamed.KeyValueStore;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.MyStockComparator;
import unnamed.MyStockComponent;
import unnamed.MyStockConfirmListener;
import unnamed.MyStockDeleteConfirmListener;
import unnamed.MyStockDialogListener;
import unnamed.MyStockItemClickListener;
import unnamed.MyStockMessageHandler;
import unnamed.MyStockNetListener;
import unnamed.MyStockSelectListener;
import unnamed.MyStockSortClickListener;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.StockListAdapter;
import unnamed.StockQuote;
import unnamed.TextListAdapter;

public class MyStockActivity extends AbstractStockListActivity {
   
 
    /**
     * Static, so it is shared by every instance; getExtraMenuItems returns it when it is set and
     * otherwise builds the edit menu.
     */
    private static ArrayList<MenuItem2> cachedStocks;
   
    /**
     * Static, so it is shared by every instance; getMenuItems returns it when it is set and
     * otherwise builds the more menu.
     */
    private static ArrayList<MenuItem2> cachedTopStocks;

  
    /**
     * 0 means the list keeps its load order. onIndexChanged sets 1 (rise), 2, 3 or 4 (fall), and
     * buildTitle and sortStocks branch on this value.
     */
    private int sortType = 0;

   
    /**
     * Direction flag read by buildTitle for the arrow text and by moveSuspendedLast to choose the
     * sign it looks for.
     */
    private boolean ascending = true;

    
    /**
     * Only written and read through the static setSortStatus and getSortStatus.
     */
    private int sortStatus = 0;

  
    /**
     * Parsed codes sent in the quote request; it is rebuilt on each load in the same order as
     * stockItems.
     */
    private List<CodeInfo> codeInfos;
    /**
     * Codes in load order, snapshotted by checkListView, which restoreOrder uses to undo a sort.
     */
    private List<String> originalCodes;
    /**
     * The list's empty view; loadMyStocks clears its text before loading and sets it when no codes
     * are stored.
     */
    TextView emptyView;

    
    /**
     * Passed with messageHandler to every quote request made in loadMyStocks.
     */
    private NetworkListener networkListener = new MyStockNetListener(this);

  
    /**
     * Public so the reply path can post to this screen; it is given to RequestHelper together with
     * networkListener.
     */
    public Handler messageHandler = new MyStockMessageHandler(this);

    /**
     * 用来排序的比较器
     */
    private Comparator<StockQuote> changeComparator = new MyStockComparator(
            this);

    /**
     * 加载自选股内容
     * 
     */
    private void loadMyStocks() {
        // The text is cleared first so an earlier "no stocks" message does not stay up while a
        // non-empty list loads.
        emptyView.setText("");
      
        // A null array, not an empty one, is what selects the "no stocks" branch below.
        String[] localStockCodes = getWinnerApp().getConnectionManager().getMyStocks();
        Log.d("MyStockActivity", "MyStocks==null : "+
                (localStockCodes==null));
        // Rows are cleared in place, so the list keeps its identity, and the loop below refills
        // it.
        if (stockItems != null) {
            stockItems.clear();
        }
        if (localStockCodes == null) {
            checkListView();
            emptyView.setText("没有自选股");
        } else {
            // Reused across loads; clearing it keeps codes from a previous load out of this
            // request.
            if (codeInfos == null) {
                codeInfos = new ArrayList<CodeInfo>();
            } else if (codeInfos.size() > 0) {
                codeInfos.clear();
            }

            for (int i = 0, length = localStockCodes.length; i < length; i++) {
                CodeInfo ci = QuoteUtils.parseCodeInfo(localStockCodes[i]);
                // Codes that parseCodeInfo cannot convert are skipped, and they are also left out of
                // the quote request.
                if (ci != null) {
                    StockQuote item = new StockQuote();
                    item.setCodeInfo(ci);
                    stockItems.add(item);
                    codeInfos.add(ci);
                }
            }

            // Runs before the request so the adapter and the originalCodes snapshot reflect the
            // parsed rows even before any quote arrives.
            checkListView();

            // With no code left after parsing, no request is sent and the rows stay as bare codes.
            if (codeInfos != null && codeInfos.size() > 0) {
                onPageHidden();
                RequestHelper.requestQuoteFieldsForList(codeInfos,
                        MyStockComponent.headerBytes, networkListener, messageHandler);
            }
        }
    }

 
    private String buildTitle() {
        StringBuffer sb = new StringBuffer("我的自选");
        // Example: sortType 3 with ascending false gives "我的自选-换手跌幅↓". Types 1 and 4 have no name,
        // so they give "我的自选-涨幅↑" or "我的自选-跌幅↓".
        if (sortType != 0) {
            sb.append("-" + getSortName());
            if (ascending) {
                sb.append("涨幅↑");
            } else {
                sb.append("跌幅↓");
            }
        }
        return sb.toString();

    }

    /**
     * 获取排序类型名称
     * 
     * @return
     */
    private String getSortName() {
        String sortName = "";
        // Only 2 and 3 have a label; 0, 1 and 4 fall through to an empty name.
        switch (sortType) {
            case 3:
                sortName = "换手";
                break;
            case 2:
                sortName = "涨跌";
                break;
            default:
                break;
        }
        return sortName;

    }

    private void restoreOrder() {
        List<StockQuote> newList = new ArrayList<StockQuote>();
        // For each code in load order, the first row with a matching code is taken, so rows whose
        // code is not in the snapshot are dropped.
        for (int i = 0; i < originalCodes.size(); i++) {
            // The inner scan is bounded by the snapshot's size, so it relies on stockItems holding
            // at least that many rows.
            for (int j = 0; j < originalCodes.size(); j++) {
                if (TextUtils.equals(originalCodes.get(i), stockItems.get(j).getCode())) {
                    newList.add(stockItems.get(j));
                    break;
                }
            }
        }
        // The field is replaced by a new list, and sortStocks then hands this list to the adapter.
        stockItems = newList;
    }

  
    private String serializeStockCodes() {
        StringBuffer sb = new StringBuffer();
        for (StockQuote item : stockItems) {
            // Each row becomes "type-code" followed by a comma; rows with types 1 and 2 and codes
            // A and B give "1-A,2-B,".
            sb.append(item.getCodeType() + "-" + item.getCode() + ",");
        }
        String codes = sb.toString();
        if (codes == null || "".equals(codes)) {
            return "";
        }

        // Drops the trailing comma, so "1-A,2-B," is saved as "1-A,2-B". An empty list returns ""
        // before this point.
        return codes.substring(0, codes.length() - 1);
    }

    /**
     * 得到该自选股的涨跌幅
     * 
     * @param changePercent
     */
    public static double getChangePercent(MyStockActivity screen,
            String changePercent) {
        // Static wrapper so code holding an instance can reuse the private percent parser.
        return screen.parsePercent(changePercent);
    }

    /**
     * 返回自选股列表
     * 
     */
    public static List getStockList(MyStockActivity screen) {
        // Returns the live list itself, as do getStockRows, getStockItems and getStockEntries, so
        // changes made through it show in this screen.
        return screen.stockItems;
    }

    /**
     * 排序
     * 
     * @param type
     */
    public static void sortByType(MyStockActivity screen, int type) {
        screen.sortStocks(type);
    }

    /**
     * 设置是否是升序排列
     * 
     * @param ascending
     */
    public static boolean setAscending(MyStockActivity screen,
            boolean ascending) {
        // Stores the direction and returns the stored value; it does not re-sort.
        screen.ascending = ascending;
        return screen.ascending;
    }

    /**
     * 设置排序状态
     * 
     * @param ssatus
     */
    public static int setSortStatus(MyStockActivity screen, int ssatus) {
        screen.sortStatus = ssatus;
        return screen.sortStatus;
    }

    /**
     * 得到自选股列表
     * 
     */
    public static List getStockRows(MyStockActivity screen) {
        return screen.stockItems;
    }

    /**
     * 将停牌股票移后
     * 
     * @param items
     * @return
     */
    private List<StockQuote> moveSuspendedLast(List<StockQuote> items) {
        // m ends up at the index of the first row whose rate is below zero (ascending) or above
        // zero (descending), counted after earlier removals, and stays 0 if no row matches.
        List<StockQuote> newList = new ArrayList<StockQuote>();
        int m = 0;
        boolean n = true;
        for (int k = 0; k < items.size(); k++) {
            if (ascending) {
                if (parsePercent(items.get(k).getChangeRate()) < 0 && n) {
                    n = false;
                    m = k;
                }
            } else {
                if (parsePercent(items.get(k).getChangeRate()) > 0 && n) {
                    n = false;
                    m = k;
                }
            }

            // Rows whose rate parses to exactly -100 are removed, and k steps back so the row that
            // moved into slot k is checked too.
            if (parsePercent(items.get(k).getChangeRate()) == -100) {
                newList.add(items.get(k));
                items.remove(k);
                k--;
            }
        }

        if (newList != null) {
            // Reinserts the removed rows at m, in place. Ascending [3%, -2%, -100%] sets m to 1 at
            // -2%, removes -100%, and ends as [3%, -100%, -2%].
            items.addAll(m, newList);
        }
        return items;
    }

    /**
     * 解析百分比字符串
     * 
     * @param percent
     * @return
     */
    private double parsePercent(String percent) {
        // Parses the text before the last '%': "-1.25%" gives -1.25. Text without '%' makes
        // lastIndexOf return -1, and subSequence then throws.
        return Double.parseDouble(percent.subSequence(0,
                percent.lastIndexOf("%")).toString());
    }

    /**
     * 取得排序状态标识
     */
    public static int getSortStatus(MyStockActivity screen) {
        return screen.sortStatus;
    }

    /**
     * 排序
     * 
     */
    private void sortStocks(int sort) {
        // Set first so the title built next and the branch below both use the new type; callers
        // set ascending before calling.
        sortType = sort;
        // 设置自选股排序标题
        setTitleText(buildTitle());
        // 重置列表
        stockItems = stockAdapter.getItems();
        // 排序
        if (sortType == 0) {
            // Sort type 0 undoes any earlier sort by rebuilding the load order from the
            // originalCodes snapshot.
            restoreOrder();
        } else {
            Collections.sort(stockItems, changeComparator);
            // Works on the sorted list in place, so its return value is not needed.
            moveSuspendedLast(stockItems);
        }

        // The adapter is given the list again because restoreOrder replaces stockItems with a new
        // list.
        stockAdapter.setItems(stockItems);
        stockAdapter.notifyDataSetChanged();
    }

    /**
     * 重新加载自选股
     * 
     * @param screen
     */
    public static void refreshStocks(MyStockActivity screen) {
        screen.loadMyStocks();
    }

    /**
     * 得到自选股列表
     * 
     * @param screen
     * @return
     */
    public static List getStockItems(MyStockActivity screen) {
        return screen.stockItems;
    }

    /**
     * 得到自选股列表
     * 
     * @param screen
     * @return
     */
    public static List getStockEntries(MyStockActivity screen) {
        return screen.stockItems;
    }

    /**
     * 得到排序类型
     * 
     * @param screen
     * @return
     */
    public static int getSortType(MyStockActivity screen) {
        return screen.sortType;
    }

    /**
     * 得到是否为升序的信息
     * 
     * @param screen
     * @return
     */
    public static boolean isAscending(MyStockActivity screen) {
        return screen.ascending;
    }

    /**
     * 构建列表
     */
    @SuppressWarnings("unchecked")
    protected void checkListView() {
        // A new adapter is built on every call, and the codes are snapshotted afterwards, so the
        // load order restoreOrder returns to is the order at this call.
        stockAdapter = new StockListAdapter<MyStockView>(this, MyStockView.class);
        stockAdapter.setItems(stockItems);
        // 保存原始数据排列
        originalCodes = new ArrayList<String>();
        for (StockQuote item : stockItems) {
            originalCodes.add(item.getCode());
        }

        setListAdapter(stockAdapter);
    }

    public void showUploadDialog() {
        // Setting value "1" means the upload needs a stored fund account; any other value goes
        // straight to a confirm dialog with ClearServerStocksListener.
        if ("1".equals(KeyValueStore.getInstance(getApplicationContext()).getValue("mystockdefendtype"))) {
        	String trdacct=KeyValueStore.getInstance(getApplicationContext()).getValue("fund_account");
        	// With no stored account, only a prompt with a login button is shown, and the method
        	// returns before any upload confirmation.
        	if (TextUtils.isEmpty(trdacct)) {
        		new AlertDialog.Builder(MyStockActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("您未曾登录过交易！请登录交易后上传我的自选。")
                .setCancelable(true)
                .setPositiveButton(
                        "登录交易",
                        new ConfirmRefreshListener(MyStockActivity.this))
                .setNegativeButton(android.R.string.cancel,
                        new MyStockUploadDismissListener(MyStockActivity.this))
                .setTitle("提示").show();
        		return;
			}
        	 // The stored account is passed to the confirm listener so it can act on that account.
        	 AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(
             		android.R.drawable.ic_dialog_alert).setMessage(
                     "确定上传自选股至服务器？\n服务器自选股将被覆盖。").setCancelable(true)
                     .setPositiveButton(android.R.string.ok,
                    		 new ImportStocksListener(MyStockActivity.this,trdacct));
             builder.setTitle("信息提示");
             builder.show();
		}else {
			   AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(
		                android.R.drawable.ic_dialog_alert).setMessage(
		                "确定上传自选股至服务器？\n服务器自选股将被覆盖。").setCancelable(true)
		                .setPositiveButton(android.R.string.ok,
		                        new ClearServerStocksListener(MyStockActivity.this));
		        builder.setTitle("信息提示");
		        builder.show();
		}
       
        
    }

    public void showDownloadDialog() {
        // Same split as showUploadDialog, keyed on the same setting and account, but for
        // downloading stocks to the device.
        if ("1".equals(KeyValueStore.getInstance(getApplicationContext()).getValue("mystockdefendtype"))) {
        	String trdacct=KeyValueStore.getInstance(getApplicationContext()).getValue("fund_account");
        	// With no stored account, only the login prompt is shown, and the method returns.
        	if (TextUtils.isEmpty(trdacct)) {
        		new AlertDialog.Builder(MyStockActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage("您未曾登录过交易！请登录交易后下载我的自选。")
                .setCancelable(true)
                .setPositiveButton("登录交易",new MyStockDialogListener(MyStockActivity.this))
                .setNegativeButton(android.R.string.cancel,new CancelDialogListener(MyStockActivity.this)).setTitle("提示").show();
            		return;
			}
        	   // The confirm listener gets the stored account; the message warns that the local
        	   // list will be overwritten.
        	   AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(
   	                android.R.drawable.ic_dialog_alert).setMessage(
   	                "确定下载自选股至本地？\n本地自选股将被覆盖。").setCancelable(true)
   	                .setPositiveButton(
   	                        android.R.string.ok,
   	                        new MyStockDeleteConfirmListener(MyStockActivity.this,trdacct));   
   	        builder.setTitle("信息提示");
   	        builder.show();
		} else {
         AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(
                android.R.drawable.ic_dialog_alert).setMessage(
                "确定下载自选股至本地？\n本地自选股将被覆盖。").setCancelable(true)
                .setPositiveButton(android.R.string.ok,
                        new MyStockConfirmListener(MyStockActivity.this));
        builder.setTitle("信息提示");
        builder.show();
		}
       
        
    }

    /**
     * 页面初始化
     */
    @Override
    public void initContent(Bundle savedInstanceState) {
        // The layout must be set before the list view and the empty view can be looked up.
        setContentView(R.layout.quote_stocklist_activity);

        getListView().setOnCreateContextMenuListener(this);
        getListView().setEmptyView(findViewById(R.id.empty));
        getListView().setTextFilterEnabled(false);
        getListView().requestFocus();
        getListView().requestFocusFromTouch();
        getListView().setItemsCanFocus(true);

        // The same view is set as the list's empty view above, so text set on it shows when the
        // list has no rows.
        emptyView = (TextView) findViewById(R.id.empty);

        setupContextMenu(null);
    }

    @Override
    public void onListItemClicked(ListView l, View v, int position, long id) {
        // The position comes from the row id. The footer row (an AppSingleton item) is ignored
        // so that only real quotes open a detail page.
        Object selection = stockAdapter.getItem((int) id);
        // The row is cast to StockQuote only after the instanceof test rules out the AppSingleton
        // row.
        if (!(selection instanceof AppSingleton)) {
            final StockQuote stock = (StockQuote) selection;
            ActivityNavigator.openStockDetail(this, stock);
        }
    }

    /**
     * 更新适配器的数据
     * 
     * @param items
     */
    @SuppressWarnings("unchecked")
	public void updateAdapter(List<StockQuote> items) {
        // 更新数据
        stockAdapter.setItems(items);
    }

    /**
     * 加载菜单
     */
    @Override
    public Dialog onCreateDialog(int i) {
        Dialog dialog;
        switch (i) {
            // Dialog 7 (sort menu) and dialog 101 (market menu) inflate the same grid layout and
            // differ only in the click listener they attach.
            case 7:
                GridView grid = (GridView) LayoutInflater.from(this).inflate(
                        R.layout.winner_moremenu, null);
                // Stored in a shared field so onPrepareDialog can fill the grid with items before
                // the dialog is shown.
                moreMenuGrid = grid;
                grid.setOnItemClickListener(moreMenuListener);
                dialog = createMoreMenuDialog(grid);
                return dialog;
            case 101:
                GridView newGrid = (GridView) LayoutInflater.from(this)
                        .inflate(R.layout.winner_moremenu, null);
                moreMenuGrid = newGrid;
                newGrid.setOnItemClickListener(pagedMoreMenuListener);
                dialog = createMoreMenuDialog(newGrid);
                return dialog;
            default:
                return super.onCreateDialog(i);
        }
    }

    @Override
    public void onIndexChanged(int index) {
        // The market entry opens dialog 101; each other entry sets a sort type, and 涨跌 and 换手 keep
        // the current direction.
        if (index == R.string.mt_ShiChang) {
            showDialog(101);
        } else if (index == R.string.mt_ZiXuandieFu) {
            // Direction is set before sortStocks, because buildTitle and moveSuspendedLast read
            // it.
            ascending = false;
            sortStocks(4);
        } else if (index == R.string.mt_ZiXuanZhangFu) {
            ascending = true;
            sortStocks(1);
        } else if (index == R.string.mt_ZiXuanZhangDie) {
            sortStocks(2);
        } else if (index == R.string.mt_ZiXuanHuanShou) {
            sortStocks(3);
        } else if (index == R.string.mt_QuXiaoPaiXu) {
            sortStocks(0);
        }
    }

    @Override
    public CharSequence getAppTitle() {
        // A new sort click listener is set on the title each time the title is requested.
        titleText.setOnClickListener(new MyStockSortClickListener(this));
        return buildTitle();
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        // Cached list first; otherwise a list is built by MenuItems.
        return cachedTopStocks != null ? cachedTopStocks : MenuItems
                .getMyStockMoreMenuItems();
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        return cachedStocks != null ? cachedStocks : MenuItems
                .getMyStockEditMenuItems();
    }

    private AdapterView.OnItemClickListener moreMenuListener = new MyStockItemClickListener(
            this);

    private AdapterView.OnItemClickListener pagedMoreMenuListener = new MyStockSelectListener(
            this);

    @Override
    public void onRefreshData() {
        loadMyStocks();
    }

    @Override
    protected void onPause() {
        // The quote subscription is cancelled while paused; no handler takes the reply.
        RequestHelper.cancelQuoteSubscription(null);
        // After the pause, the codes are saved in the list's current order, so a sorted view is
        // saved as sorted.
        super.onPause();
        // 保存自选股
        getWinnerApp().getConnectionManager()
                .saveMyStocks(serializeStockCodes());
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            // Fills the grid stored by onCreateDialog: sort items for 7 and all market items for
            // 101, both in three columns.
            case 7:
                ArrayList<MenuItem2> moreList = MenuItems
                        .getMyStockSortMenuItems();
                moreMenuGrid.setAdapter(new TextListAdapter(
                        getApplicationContext(), moreList, 18, 3, 5));
                moreMenuGrid.setNumColumns(3);
                break;
            case 101:
                List<MenuItem2> newList = MenuItems
                        .getAllMarketMenuItems();
                moreMenuGrid.setAdapter(new TextListAdapter(
                        getApplicationContext(), newList, 18, 3, 5));
                moreMenuGrid.setNumColumns(3);
                break;
        }
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list and sends a new quote request on every resume, since onPause cancelled
        // the subscription.
        loadMyStocks();
    }
}
