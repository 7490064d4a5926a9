/*
 * Shows the trade-by-trade tick list for the stock passed as the "stock_key" intent extra, and
 * lets the user narrow it to a time window through a popup. On create, on each resume and from the
 * all-ticks menu entry it asks RequestHelper for the latest 50 ticks, with handler as the reply
 * target. Three methods fill detailList: applyStockTicks for a full tick packet,
 * appendRealtimeData for a pushed realtime packet and refreshSearchResult for a time-search
 * result, and each ends by selecting the last row. A search needs validateTimeRange to fill
 * beginMinute and endMinute before requestSearch sends them.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSearchTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteStockTickPacket;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.base.items.PageIndicatorView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;

import java.util.Calendar;
import java.util.List;

import unnamed.ChengjiaomingxiNetListener;
import unnamed.ChengjiaomingxiScrollListener;
import unnamed.ChengjiaomingxiTouchListener;
import unnamed.TickSearchClickListener;
import unnamed.TickTimeoutTask;
import unnamed.TickMessageHandler;
import unnamed.TickTimeSetListener;
import unnamed.TickListAdapter;
import unnamed.MenuItem2;
import unnamed.StockQuote;
import unnamed.NetworkHub;
import unnamed.RequestHelper;
import unnamed.MenuItems;

public class ChengjiaomingxiActivity extends AbstractStockActivity {

    private StockQuote stockKey;

    private ListView detailList;
    private PageIndicatorView pageIndicator;
    private PopupWindow popupWindow;
    private EditText startTimeEdit;
    private EditText endTimeEdit;
    private View dialogView;
    private short pageOffset = 0;

    private int pageNumber = 1;
    private Button timeSearchButton;
    private short tickOffset;
    private QuoteSearchTickPacket searchPacket;
    private boolean scrollable = true;
    private boolean searching = false;
    /**
     * Bounds of the search window in minutes after 9:30. validateTimeRange writes them and
     * requestSearch reads them; they keep their new values even when validation fails.
     */
    private short beginMinute;
    private short endMinute;

    /**
     * The listener and handler are built with this activity. handler is the reply target passed by
     * both requestTickData and requestSearch.
     */
    private NetworkListener networkListener = new ChengjiaomingxiNetListener(this);
    private View.OnClickListener searchClickListener = new TickSearchClickListener(this);
    private Runnable refreshTask = new TickTimeoutTask(this);
    public Handler handler = new TickMessageHandler(this);

    @Override
    protected TimePickerDialog.OnTimeSetListener getTimeSetListener() {
        return new TickTimeSetListener(this);
    }

    /**
     * Asks for the most recent 50 ticks of the current stock, so stockKey must already be set.
     */
    private void requestTickData() {
        RequestHelper.requestLimitTick(stockKey.getCodeInfo(), 50, networkListener, handler);
    }

    /**
     * Needs dialogView to be inflated first, as initContent does. Both time fields get TYPE_NULL
     * and lose focus, so no text is typed into them and a tap goes to searchClickListener. The end
     * field starts 30 minutes after the start, e.g. 10:05 gives 10:35.
     */
    private void initSearchViews() {
        String defaultTime = defaultStartTime();
        startTimeEdit = (EditText) this.dialogView.findViewById(R.id.et_start_time);
        endTimeEdit = (EditText) this.dialogView.findViewById(R.id.et_end_time);
        timeSearchButton = (Button) this.dialogView.findViewById(R.id.btn_search);

        startTimeEdit.setInputType(InputType.TYPE_NULL);
        startTimeEdit.setOnClickListener(searchClickListener);
        startTimeEdit.setFocusable(false);
        startTimeEdit.setText(defaultTime);

        endTimeEdit.setInputType(InputType.TYPE_NULL);
        endTimeEdit.setOnClickListener(searchClickListener);
        endTimeEdit.setFocusable(false);
        endTimeEdit.setText(computeEndTime(defaultTime));

        timeSearchButton.setOnClickListener(searchClickListener);
    }

    /**
     * Picks a start time clamped to the session. Before 9:30 gives "9:30", and any hour of 15 or
     * later gives "15:00". Otherwise it returns the current time as H:MM with the minute padded to
     * two digits, e.g. hour 11 and minute 7 give "11:07".
     */
    private String defaultStartTime() {
        StringBuffer startTime = new StringBuffer();
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        if (hour < 9 || (hour == 9 && minute < 30)) {
            startTime.append("9:30");
        } else if (hour > 15 || (hour == 15 && hour > 0)) {
            startTime.append("15:00");
        } else {
            startTime.append(hour + ":");
            if (minute < 10) {
                startTime.append("0" + minute);
            } else {
                startTime.append(minute);
            }
        }
        return startTime.toString();
    }

    /**
     * The popup was built from dialogView without a size. After showing it centred, this call
     * stretches it to the width and height of the display.
     */
    private void showSearchPopup() {
        popupWindow.showAtLocation(dialogView, Gravity.CENTER, 0, 0);
        popupWindow.update(0, 0, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
    }

    /**
     * Splits both fields at ':' as H:MM and converts them to minutes after 9:30. Example: 10:00 to
     * 10:30 gives 30 and 60, which passes. The session message appears only when both values fall
     * before 9:30. Otherwise the end must be strictly later than the start, so equal times are
     * rejected. Returns true only when the range passes.
     */
    private boolean validateTimeRange() {
        boolean tag = false;
        int hourBegin = Integer.parseInt(startTimeEdit.getText().toString().split(":")[0]);
        int minuteBegin = Integer.parseInt(startTimeEdit.getText().toString().split(":")[1]);
        int hourEnd = Integer.parseInt(endTimeEdit.getText().toString().split(":")[0]);
        int minuteEnd = Integer.parseInt(endTimeEdit.getText().toString().split(":")[1]);
        beginMinute = (short) ((hourBegin - 9) * 60 + minuteBegin - 30);
        endMinute = (short) ((hourEnd - 9) * 60 + minuteEnd - 30);
        if (beginMinute < 0 & endMinute < 0) {
            showMessage("请输入正确的时间格式，时间区间为9:30至15:30");
        } else {
            if (endMinute > beginMinute) {
                tag = true;
            } else {
                showMessage("请输入正确的时间格式，截止时间大于起始时间");
            }
        }
        return tag;
    }

    private void disableAutoScroll() {
        scrollable = false;
    }

    private void enableAutoScroll() {
        scrollable = true;
    }

    /**
     * Uses the searchPacket stored through setSearchPacket. Replacing the adapter with a fresh one
     * drops rows appended earlier, and selecting the count scrolls to the latest trade.
     */
    private void refreshSearchResult() {
        TickListAdapter listAdapter = new TickListAdapter(this);
        listAdapter.setSearchData(this.searchPacket, this.stockKey);
        detailList.setAdapter(listAdapter);
        detailList.setSelection(listAdapter.getCount());
    }

    /**
     * Builds the request from stockKey's code info and the minutes stored by validateTimeRange, so
     * that method must succeed first. The reply goes to handler.
     */
    private void requestSearch(CodeInfo code) {
        QuoteSearchTickPacket request = new QuoteSearchTickPacket();
        request.setBeginTime(beginMinute);
        request.setEndTime(endMinute);
        request.setReqCodeInfo(stockKey.getCodeInfo());
        NetworkHub.sendPacket(request, handler);
    }

    /**
     * Finishes this screen before naming the one to open. Market code 16384 leads to
     * ContractActivity, and every other case, including a null stockKey, leads to KlineActivity.
     */
    @Override
    public Class<? extends Activity> getPreviousActivityClass() {
        finish();
        if (stockKey != null) {
            if (16384 == stockKey.getCodeInfo().getMarket()) {
                return ContractActivity.class;
            } else if (4096 == stockKey.getCodeInfo().getMarket()) {
                return KlineActivity.class;
            }
        }

        return KlineActivity.class;
    }

    @Override
    public Class<? extends Activity> getNextActivityClass() {
        finish();
        return ColligateActivity.class;
    }

    /**
     * The order of steps matters. stockKey must be read from the intent before requestTickData
     * uses it, and dialogView must be inflated before initSearchViews looks up its fields and the
     * PopupWindow wraps it.
     */
    @Override
    public void initContent(Bundle extras) {
        setContentView(R.layout.quote_tick_activity);

        stockKey = (StockQuote) getIntent().getSerializableExtra("stock_key");

        requestTickData();

        pageIndicator = (PageIndicatorView) findViewById(R.id.points);

        // Marks this screen's place among the stock pages.
        pageIndicator.setCurrentIndex(4);

        detailList = (ListView) findViewById(R.id.mingxi_list);
        detailList.setEmptyView(findViewById(R.id.empty));
        initGesture();
        detailList.setOnScrollListener(new ChengjiaomingxiScrollListener(this));
        detailList.setOnTouchListener(new ChengjiaomingxiTouchListener(this));

        dialogView = getLayoutInflater().inflate(R.layout.winner_search_by_time_dialog, null);
        initSearchViews();
        popupWindow = new PopupWindow(dialogView);


        updateStockInfo(stockKey);

        enableAutoScroll();
        setupContextMenu(null);

    }

    /**
     * index is a menu string resource id. The all-ticks entry reloads the latest ticks, and the
     * history-search entry opens the time popup.
     */
    @Override
    public void onIndexChanged(int index) {
        switch (index) {
            case R.string.mt_QuanBu:
                requestTickData();
                break;
            case R.string.mt_HisChaZhao:
                //查询
                showSearchPopup();
                break;
        }
    }

    @Override
    public CharSequence getAppTitle() {
        return "成交明细";
    }

    //创建菜单选项

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getChartMenuItems(stockKey, ChengjiaomingxiActivity.class.getSimpleName(), stockKey.getCodeInfo().getMarket());
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        boolean inFavor = getWinnerApp().getConnectionManager().containsMyStock(stockKey.getCode());
        int type = stockKey.getCodeInfo().getMarket();
        return MenuItems.getKlinePageMenuItems(inFavor, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // Passing null to cancelQuoteSubscription while paused; onResume requests tick data again.
        RequestHelper.cancelQuoteSubscription(null);
        super.onPause();
    }

    /**
     * Requests ticks again, because onPause cancelled the subscription.
     */
    @Override
    protected void onResume() {
        requestTickData();
        super.onResume();
    }

    @Override
    public StockQuote getStockQuote() {
        return stockKey;
    }

    /**
     * These static pass-throughs expose private fields and methods to code outside the class and
     * add no checks of their own.
     */
    public static GestureDetector getGestureDetector(
            ChengjiaomingxiActivity activity) {
        return activity.gestureDetector;
    }

    public static PopupWindow getPopupWindow(
            ChengjiaomingxiActivity activity) {
        return activity.popupWindow;
    }

    public static StockQuote getStockKey(
            ChengjiaomingxiActivity activity) {
        return activity.stockKey;
    }

    public static boolean isSearching(
            ChengjiaomingxiActivity activity) {
        return activity.searching;
    }

    public static int getPageNumber(
            ChengjiaomingxiActivity activity) {
        return activity.pageNumber;
    }

    public static QuoteSearchTickPacket setSearchPacket(
            ChengjiaomingxiActivity activity, QuoteSearchTickPacket packet) {
        activity.searchPacket = packet;
        return activity.searchPacket;
    }

    public static QuoteSearchTickPacket getSearchPacket(
            ChengjiaomingxiActivity activity) {
        return activity.searchPacket;
    }

    public static EditText setSearchEdit(
            ChengjiaomingxiActivity activity, EditText edit) {
        activity.dateTimeInput = edit;
        return activity.dateTimeInput;
    }

    public static EditText getSearchEdit(
            ChengjiaomingxiActivity activity) {
        return activity.dateTimeInput;
    }

    public static boolean validateTimeRangeFor(
            ChengjiaomingxiActivity activity) {
        return activity.validateTimeRange();
    }

    public static void refreshSearchResultFor(
            ChengjiaomingxiActivity activity) {
        activity.refreshSearchResult();
    }

    public static void requestSearchFor(ChengjiaomingxiActivity activity,
                                        CodeInfo code) {
        activity.requestSearch(code);
    }

    public static short getTickOffset(ChengjiaomingxiActivity activity) {
        return activity.tickOffset;
    }

    public static short getPageOffset(ChengjiaomingxiActivity activity) {
        return activity.pageOffset;
    }

    public static ListView getDetailList(ChengjiaomingxiActivity activity) {
        return activity.detailList;
    }

    public static void appendRealtimeDataFor(
            ChengjiaomingxiActivity activity,
            QuoteRtdAutoPacket packet) {
        activity.appendRealtimeData(packet);
    }

    /**
     * Reuses the list's adapter when there is one and casts it to TickListAdapter, the only
     * adapter type set in this class. The packet is added to it, then the adapter is set again and
     * the last row is selected so the newest tick stays in view.
     */
    private void appendRealtimeData(QuoteRtdAutoPacket packet) {
        ListAdapter oldAdapter = detailList.getAdapter();
        TickListAdapter adapter = ((oldAdapter != null) ? (TickListAdapter) oldAdapter
                : new TickListAdapter(this));

        adapter.addRtdPacket(packet);
        detailList.setAdapter(adapter);
        detailList.setSelection(detailList.getCount());
        adapter.notifyDataSetChanged();
    }

    public static void loadStock(ChengjiaomingxiActivity activity,
                                 StockQuote stockKey2) {
        activity.updateStockInfo(stockKey2);

    }

    public static void loadStockTicks(
            ChengjiaomingxiActivity activity, StockQuote stockKey,
            QuoteStockTickPacket packet) {
        activity.applyStockTicks(stockKey, packet);
    }

    /**
     * Puts a full tick packet into a new adapter, discarding earlier rows, then scrolls to the
     * end.
     */
    private void applyStockTicks(StockQuote stockKey, QuoteStockTickPacket packet) {
        TickListAdapter listAdapter = new TickListAdapter(this);
        listAdapter.setStockData(packet, stockKey);

        detailList.setAdapter(listAdapter);
        detailList.setSelection(listAdapter.getCount());
    }

    /**
     * Adds 30 minutes to an H:MM time and carries into the hour. For example, 14:45 becomes 15:15
     * and 9:30 becomes 10:00. Minutes below 10 are padded, so 9:35 gives "10:05".
     */
    private String computeEndTime(String startTime) {
        StringBuffer endTime = new StringBuffer();
        int hour = Integer.parseInt(startTime.split(":")[0]);
        int minute = Integer.parseInt(startTime.split(":")[1]) + 30;
        if (minute >= 60) {
            minute = minute - 60;
            hour = hour + 1;
        }
        endTime.append(hour + ":");
        if (minute < 10) {
            endTime.append("0" + minute);
        } else {
            endTime.append(minute);
        }
        return endTime.toString();
    }

    public static void refreshStock(
            ChengjiaomingxiActivity activity, StockQuote stock) {
        activity.updateStockInfo(stock);

    }

    public static void resetStock(ChengjiaomingxiActivity activity,
                                  StockQuote stock) {
        activity.updateStockInfo(stock);
    }

    public static void reloadStock(ChengjiaomingxiActivity activity,
                                   StockQuote stock) {
        activity.updateStockInfo(stock);
    }


    public static void enableAutoScrollFor(
            ChengjiaomingxiActivity activity) {
        activity.enableAutoScroll();
    }

    public static void disableAutoScrollFor(
            ChengjiaomingxiActivity activity) {
        activity.disableAutoScroll();
    }

}
