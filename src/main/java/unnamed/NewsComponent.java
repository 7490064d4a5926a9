/*
 * Home-screen module with up to three tabs over one ListView, configured from the "home_info_no"
 * value as comma-separated label-number pairs. refresh parses that value into infoTable, and
 * showCurrentTab routes on the selected tab's number: "8" shows watchlist quotes, "9" shows a
 * market-button list, and any other number pages bulletin titles through querySerialNo.
 * onNetworkEvent takes the replies: 1039 and 101 fill and update stockItems, and 20526 appends
 * bulletin rows to the parallel titles, dates and serialNos lists. The tab, item, scroll and touch
 * listener classes read and write this object's package-private fields such as currentTab,
 * scrollingDown and pageIndex.
 */
package unnamed;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.info.InfoGetSerialNoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.items.InfoTitleView;
import com.wellebex.winner.application.hsactivity.home.components.HomeMyStockView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsComponent extends HomeModule {
    /**
     * Event id of the last bulletin page request and of the last quote request; replies carrying a
     * different nonzero id are ignored.
     */
    public int pageRequestId;
    public int stockRequestId;
    /**
     * Rows of [label, info number]. The row index equals currentTab; with two rows the second row
     * is shown on the third tab view.
     */
    String[][] infoTable;
    int currentTab;
    /**
     * Starts true; the scroll listener clears it when a page comes back shorter than pageSize,
     * after which scrolling only shows the last-page toast.
     */
    boolean hasMoreData;
    /**
     * Tab index of the "9" row, or -1 when there is none; stockTabIndex does the same for "8". The
     * scroll listener pages only on tabs that are neither.
     */
    int newsTabIndex;
    int stockTabIndex;
    AdapterView.OnItemClickListener itemClickListener;
    ListView listView;
    TextView[] tabViews;
    LinearLayout rootLayout;
    /**
     * Zero-based page index, as a string, of the last bulletin request; the scroll listener parses
     * it to pick the next page.
     */
    String pageIndex;
    InfoGetSerialNoPacket serialPacket;
    int pageSize;
    LinearLayout bulletinLayout;
    int displayMode;
    AbsListView.OnScrollListener scrollListener;
    /**
     * Written by the touch listener; true after the finger moved up.
     */
    protected boolean scrollingDown;
    int touchStartY;
    View.OnTouchListener touchListener;
    private List<StockQuote> stockItems;
    private List<CodeInfo> codeInfos;
    private final String stockTypeCode;
    private final String serialTypeCode;
    private LinearLayout.LayoutParams lineLayoutParams;
    private View.OnClickListener tabClickListener;
    private int currentPage;
    /**
     * Service number of the last bulletin page shown; a reply with a different one clears the
     * accumulated titles first.
     */
    private String lastServiceNo;
    private StockListAdapter<HomeMyStockView> stockAdapter;
    private PopupWindow progressPopup;

    public NewsComponent(AbstractActivity activity, Handler handler) {
        super(activity, handler);
        this.stockTypeCode = "8";
        this.serialTypeCode = "9";
        this.scrollingDown = true;
        this.codeInfos = null;
        this.stockTabIndex = -1;
        this.currentTab = 0;
        this.newsTabIndex = -1;
        this.pageSize = 20;
        this.hasMoreData = true;
        this.currentPage = 1;
        this.lastServiceNo = null;
        this.itemClickListener = new NewsItemClickListener(this);
        this.tabClickListener = new InfoTabClickListener(this);
        this.progressPopup = null;
        this.stockRequestId = 0;
        this.pageRequestId = 1;
        this.touchStartY = 0;
        this.touchListener = new NewsTouchListener(this);
        this.scrollListener = new NewsScrollListener(this);
        // The titles, dates and serialNos lists start empty and grow page by page.
        this.titles = new ArrayList<String>();
        this.dates = new ArrayList<String>();
        this.serialNos = new ArrayList<String>();
    }

    /**
     * Rebuilds the adapter over all accumulated titles and selects the row where the newest page
     * of 20 begins, for example row 20 when there are 40 titles.
     */
    private void showInfoTitles(ArrayList<String> titles, ArrayList<String> dates) {
        dismissProgress();
        DataSetTableAdapter<InfoTitleView> titleAdapter = new DataSetTableAdapter<InfoTitleView>(activity.getApplicationContext(), InfoTitleView.class, titles, dates, 20);
        titleAdapter.setPacket(serialPacket);
        listView.setAdapter(titleAdapter);
        listView.setSelection(titles.size() - 20);
    }

    /**
     * Adopts a new tab table unless it has the same length and the same info number at every tab
     * index as the current table.
     */
    private void applyInfoTable(String[][] newInfoTable) {
        // A null new table alongside an existing one skips replacement, but still relabels the
        // tabs and recomputes the indices from the current table.
        if ((newInfoTable != null) || (infoTable != null)) {
            if ((newInfoTable != null) && (infoTable != null)) {
                // the same info number at every tab keeps the current table
                boolean unchanged = newInfoTable.length == infoTable.length;
                for (int i = 0; unchanged && i < infoTable.length; i++) {
                    if (!this.infoTable[i][1].equals(newInfoTable[i][1])) {
                        unchanged = false;
                        break;
                    }
                }

                if (unchanged) {
                    return;
                }
                // A changed table shows the bar and every tab again, undoing any hiding done for a
                // shorter previous table.
                bulletinLayout.setVisibility(View.VISIBLE);
                TextView[] tabs = tabViews;
                for (TextView tab : tabs) {
                    tab.setVisibility(View.VISIBLE);
                }
                infoTable = newInfoTable;
                // A shorter table moves the selection to its last tab, as InfoTabClickListener does.
                if (currentTab >= infoTable.length) {
                    currentTab = infoTable.length - 1;
                }
                showCurrentTab();
            } else if (this.infoTable == null) {
                this.infoTable = newInfoTable;
                showCurrentTab();
            }
            // With three or more rows the three views are labelled in order, and extra rows get no
            // view. Two rows hide the middle view and label the outer two. One row hides the whole
            // tab bar.
            if (this.infoTable.length >= 3) {
                for (int i = 0; i < this.tabViews.length; i++) {
                    tabViews[i].setText(this.infoTable[i][0]);
                }
            } else if (this.infoTable.length == 2) {
                tabViews[1].setVisibility(View.GONE);
                tabViews[0].setText(this.infoTable[0][0]);
                tabViews[2].setText(this.infoTable[1][0]);
            } else if (this.infoTable.length == 1) {
                ((LinearLayout) this.rootLayout.findViewById(R.id.bulletinLayout)).setVisibility(View.GONE);
            }
            // Only rows that have a tab view are recorded, and when a number appears twice the
            // later row wins.
            for (int i = 0; i < infoTable.length; i++) {
                if (infoTable[i][1].equals("8")) {
                    if (i < tabViews.length) {
                        stockTabIndex = i;
                    }
                } else if (infoTable[i][1].equals("9")) {
                    if (i < tabViews.length) {
                        newsTabIndex = i;
                    }
                }

            }
        }
    }

    /**
     * Parses, for example, "News-3,Quotes-8" into [["News","3"],["Quotes","8"]]; an absent or
     * empty value leaves the current table untouched.
     */
    private void loadInfoTable() {
        String infoConfig = activity.getWinnerApp().getConfig().getValue("home_info_no");
        if ((infoConfig != null) && (infoConfig.length() != 0)) {
            String[] newInfoItems = infoConfig.split(",");
            String[][] newInfoTable = new String[newInfoItems.length][];
            for (int i = 0; i < newInfoTable.length; ++i) {
                newInfoTable[i] = newInfoItems[i].split("-");
            }
            applyInfoTable(newInfoTable);
        }
    }


    /**
     * Detaches the adapter first, because showStockList and showNewsList attach theirs only when
     * the list has none; without this step the previous tab's adapter would stay.
     */
    final void showCurrentTab() {
        listView.setAdapter(null);
        if ((infoTable != null) && (infoTable.length != 0)) {
            String currentTabInfoNo = infoTable[currentTab][1];

            if (currentTabInfoNo.equals(stockTypeCode)) {
                showStockTab();
                listView.setDividerHeight(1);
                return;
            }
            if (currentTabInfoNo.equals(serialTypeCode)) {
                showNewsList();
                listView.setDividerHeight(0);
                return;
            } else {
                // Any other number requests bulletins from currentPage, which only the constructor
                // sets, to 1, so page index "0" is requested.
                requestPage(currentPage);
                listView.setDividerHeight(1);
                return;
            }
        }
    }


    private void showStockTab() {
        requestQuotes();
    }

    /**
     * Draws quotes only while the stock tab is still selected, since replies can arrive after a
     * tab switch. One adapter is reused: it is attached the first time and only notified after
     * that.
     */
    private void showStockList() {
        if (infoTable[currentTab][1].equals(stockTypeCode)) {
            // The flag is set through the class, so it is shared by every HomeMyStockView.
            HomeMyStockView.flashEnabled = false;
            if (stockAdapter == null) {
                stockAdapter = new StockListAdapter<HomeMyStockView>(this.activity, HomeMyStockView.class);
            }
            stockAdapter.setItems(stockItems);

            if (stockItems == null) {
                listView.setAdapter(null);
            } else if (listView.getAdapter() == null) {
                listView.setAdapter(stockAdapter);
            } else {
                stockAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Attaches a new MarketButtonAdapter only when the list has none, so repeated calls keep the
     * existing one.
     */
    private void showNewsList() {
        dismissProgress();
        if (infoTable[currentTab][1].equals(serialTypeCode)) {
            if (listView.getAdapter() == null) {
                MarketButtonAdapter marketButtonAdapter = new MarketButtonAdapter(activity);
                listView.setAdapter(marketButtonAdapter);
            }
        }
    }

    /**
     * Re-renders after a reply without sending any request. Bulletin tabs are left alone because
     * their rows come from showInfoTitles.
     */
    private void refreshTab() {
        dismissProgress();

        if (infoTable == null) {
            return;
        }
        String currentTabInfoNo = infoTable[currentTab][1];
        if (currentTabInfoNo.equals(stockTypeCode)) {
            showStockList();
        } else if (currentTabInfoNo.equals(serialTypeCode)) {
            showNewsList();
        }
    }

    /**
     * Replaces any open popup, shows the spinner centred over the list 140 px below its top, then
     * moves it to (0, 100) and sizes it to 150x42.
     */
    final void showProgress() {
        LinearLayout progressGroup = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.home_news_progressbar_item, null);
        if (progressPopup != null) {
            progressPopup.dismiss();
        }
        progressPopup = new PopupWindow(activity);
        progressPopup.setBackgroundDrawable(null);
        progressPopup.setContentView(progressGroup);
        if (!progressPopup.isShowing()) {
            progressPopup.showAtLocation(listView, Gravity.CENTER, listView.getLeft(), listView.getTop() + 140);
            progressPopup.update(0, 100, 150, 42);
        }
    }

    /**
     * Same sizing as the watchlist module, except that mode 2 wraps its content instead of using a
     * fixed height; other modes leave the params unchanged.
     */
    private void adjustLayout() {
        switch (displayMode) {
            case 0:
                rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                break;
            case 1:
                lineLayoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                lineLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                lineLayoutParams.weight = 1;
                break;
            case 2:
                lineLayoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                lineLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                lineLayoutParams.weight = 0.0F;
                break;
        }
    }

    /**
     * rebuildStockItems always leaves stockItems non-null, so the codes are always copied in list
     * order and the request id is kept, so that only the matching 1039 reply is used.
     */
    private void requestQuotes() {
        rebuildStockItems();

        if (stockItems != null) {
            if (codeInfos == null) {
                codeInfos = new ArrayList<CodeInfo>();
            } else {
                codeInfos.clear();
            }
            for (StockQuote itr : stockItems) {
                codeInfos.add(itr.getCodeInfo());
            }
            if (codeInfos != null) {
                stockRequestId = RequestHelper.requestQuoteFieldsForList(codeInfos, MyStockComponent.headerBytes, null, this.handler);
            }
        }
    }

    /**
     * Remembers old names by code before clearing, so rows show the previous name until the 1039
     * reply arrives, then re-renders and resizes.
     */
    private void rebuildStockItems() {
        String[] codes = activity.getWinnerApp().getConnectionManager().getMyStocks();
        HashMap<String, String> nameMap = null;
        if (this.stockItems == null) {
            this.stockItems = new ArrayList<StockQuote>();
        } else if (this.stockItems.size() > 0) {
            nameMap = new HashMap<String, String>();
            for (StockQuote it : this.stockItems) {
                nameMap.put(it.getCode(), it.getName());
            }
            this.stockItems.clear();
        }
        if (codes != null && codes.length > 0) {
            for (String code : codes) {
                CodeInfo ci = QuoteUtils.parseCodeInfo(code);
                if (ci != null) {
                    StockQuote sq = new StockQuote();
                    // On the first build nameMap is null and names stay unset; codes with no old
                    // entry get a null name.
                    if (nameMap != null) {
                        sq.setName(nameMap.get(code));
                    }
                    sq.setCodeInfo(ci);
                    this.stockItems.add(sq);
                }
            }
        }
        refreshTab();
        adjustLayout();
    }


    /**
     * Works with no popup open, and always leaves progressPopup null so showProgress creates a new
     * one.
     */
    private void dismissProgress() {
        if (progressPopup != null) {
            progressPopup.dismiss();
        }
        progressPopup = null;
    }

    /**
     * Empties the three parallel lists together, so positions stay aligned for
     * NewsItemClickListener.
     */
    private void clearNews() {
        titles.clear();
        dates.clear();
        serialNos.clear();
    }

    /**
     * The first tab starts with the selected background, matching currentTab 0. bulletinLayout is
     * kept so applyInfoTable can show it again after a one-row table hid it.
     */
    @Override
    public View createView(int place, int theme) {
        displayMode = place;
        this.theme = themeManager.createComponent(theme);
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_news_layout, null);
        listView = (ListView) rootLayout.findViewById(android.R.id.list);
        listView.setTextFilterEnabled(false);
        listView.requestFocus();
        listView.requestFocusFromTouch();
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);
        listView.setOnTouchListener(touchListener);

        this.tabViews = new TextView[3];
        this.tabViews[0] = (TextView) rootLayout.findViewById(R.id.info1bt);
        this.tabViews[1] = (TextView) rootLayout.findViewById(R.id.info2bt);
        this.tabViews[2] = (TextView) rootLayout.findViewById(R.id.info3bt);

        this.tabViews[0].setOnClickListener(this.tabClickListener);
        this.tabViews[1].setOnClickListener(this.tabClickListener);
        this.tabViews[2].setOnClickListener(this.tabClickListener);

        this.tabViews[0].setBackgroundResource(this.theme.selTabLeft);
        this.tabViews[1].setBackgroundResource(this.theme.tabCenter);
        this.tabViews[2].setBackgroundResource(this.theme.tabRight);

        this.tabViews[0].setTextColor(this.theme.titleTextColor);
        this.tabViews[1].setTextColor(this.theme.titleTextColor);
        this.tabViews[2].setTextColor(this.theme.titleTextColor);

        InfoTitleView.setTitleColor(this.theme.listTextColor);
        bulletinLayout = ((LinearLayout) rootLayout.findViewById(R.id.bulletinLayout));


        return rootLayout;
    }

    /**
     * Reloading the table shows the current tab whenever the table changed; the layout is resized
     * either way.
     */
    @Override
    public void refresh() {
        loadInfoTable();
        adjustLayout();
    }


    /**
     * Turns the 1-based page into a 0-based index string, so page 1 gives "0". The short cast
     * wraps larger values: page 32769 gives "-32768".
     */
    public void requestPage(int page) {
        String infoNo = infoTable[currentTab][1];

        pageIndex = String.valueOf((short) (page - 1));
        pageRequestId = RequestHelper.querySerialNo(infoNo, pageIndex, pageSize, handler);
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
        // Return code 1 only shows the error text as a long toast; the body is not read.
        if (event.getReturnCode() == 1) {
            Toast.makeText(activity.getApplicationContext(), event.getErrorInfo(), Toast.LENGTH_LONG).show();
        } else {
            byte[] body = event.getMessageBody();
            switch (event.getFunctionId()) {
                // Pushed prices update matching stored quotes in place, and the list is redrawn if
                // the stock tab is showing.
                case 101:
                    QuoteRtdAutoPacket packet = new QuoteRtdAutoPacket(event.getMessageBody());
                    for (StockQuote stockItem : this.stockItems) {
                        if (packet.setAnsCodeInfo(stockItem.getCodeInfo())) {
                            stockItem.setPrice(packet.getNewPrice());
                            stockItem.setChangeRateText(null);
                        }
                    }
                    refreshTab();
                    adjustLayout();
                    break;
                case 1039:
                    // Accepts the reply that matches stockRequestId, or one whose id is 0.
                    if (this.stockRequestId != event.getEventId() && event.getEventId() != 0) {
                        break;
                    }
                    // Every accepted quote reply also empties the bulletin titles.
                    clearNews();
                    if (event.getMessageBody() == null) {
                        break;
                    }
                    QuoteFieldsPacket quotePacket = new QuoteFieldsPacket(event.getMessageBody());
                    for (StockQuote stockItem : this.stockItems) {
                        if (quotePacket.setAnsCodeInfo(stockItem.getCodeInfo())) {
                            stockItem.setName(quotePacket.getStockName());
                            stockItem.setPreviousClose(quotePacket.getPreClosePrice());
                            stockItem.setPrice(quotePacket.getNewPrice());
                            stockItem.setChangeRateText(null);
                        }
                    }
                    refreshTab();
                    adjustLayout();
                    break;
                case 20526:
                    // Takes only the reply to the last page request, or one whose id is 0.
                    if (this.pageRequestId == event.getEventId() || event.getEventId() == 0) {
                        serialPacket = new InfoGetSerialNoPacket(body);
                        // A row count of none ends handling without updating the
                        // titles.
                        if ((serialPacket.getRowCount() <= 0) || (serialPacket == null) || (serialPacket.getAnsDataObj() == null)) {
                            break;
                        }
                        // Rewinds to read every row. A matching service number appends to the
                        // earlier pages, and a new one starts the lists over.
                        serialPacket.beforeFirst();
                        if (!serialPacket.getServiceNo().equals(lastServiceNo)) {
                            lastServiceNo = serialPacket.getServiceNo();
                            clearNews();
                        }

                        while (serialPacket.nextRow()) {
                            this.titles.add(serialPacket.getTitle());
                            this.dates.add(serialPacket.getSendDate());
                            this.serialNos.add(serialPacket.getSerialNo());
                        }
                        showInfoTitles(this.titles, this.dates);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only closes the spinner; no request is cancelled here.
     */
    @Override
    public void onStopRefresh() {
        dismissProgress();
    }

    /**
     * Re-requests quotes only while the stock tab is selected.
     */
    @Override
    public void onResumeRefresh() {
        if (stockTabIndex != -1 && currentTab == stockTabIndex) {
            requestQuotes();
        }
    }

    /**
     * The first call sends a quote request as a side effect.
     */
    @Override
    public List<CodeInfo> getStockCodes() {
        if (codeInfos == null) {
            requestQuotes();
        }
        return codeInfos;
    }

}
