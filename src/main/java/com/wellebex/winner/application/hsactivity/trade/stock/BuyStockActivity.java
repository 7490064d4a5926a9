/*
 * Drives a single order-entry screen that places either a buy or a sell order for one stock, with
 * buyMode choosing the direction. initContent reads the mode, the stock, the source screen and an
 * optional preset price from the launching intent, then binds the code, price and amount inputs
 * and the five-level bid/ask table. Requests for stock info, trend data, shareholder accounts,
 * buyable amount and holdings all pass the handler field as their callback, and the static methods
 * at the end expose private state and steps to code outside the class. The usual path runs from a
 * resolved code (applyStockInfo) to updateQuote, which fills the table, proposes a price and calls
 * queryBuyable; submitOrder then validates the inputs and shows a confirmation dialog. When
 * lookupStockAccount reports "getting", waitingBuy or waitingSell records which step was deferred.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BuyablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.price.BaojiaActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiView;
import com.wellebex.winner.application.hsactivity.trade.items.STXialaView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import unnamed.BuyStockClickListener;
import unnamed.BuyStockQuotePoller;
import unnamed.BuyStockConfirmListener;
import unnamed.BuyStockQueryClickListener;
import unnamed.BuyStockCodeWatcher;
import unnamed.BuyStockPriceFocusListener;
import unnamed.BuyStockDismissListener;
import unnamed.BuyStockDropdownItemListener;
import unnamed.BuyStockMessageHandler;
import unnamed.BuyStockTabClickListener;
import unnamed.StockKeyboard;
import unnamed.MenuItem2;
import unnamed.StockQuote;
import unnamed.NetworkHub;
import unnamed.RequestHelper;
import unnamed.ColorPalette;
import unnamed.ActivityNavigator;
import unnamed.MenuItems;
import unnamed.DataSetTableAdapter;
import unnamed.InputValidatorWatcher;

/**
 * One screen serves both directions. buyMode picks the title, the side label, the extra menu
 * items, which best price is proposed and the buy/sell flag in the order packet.
 */
public class BuyStockActivity extends AbstractActivity {
    /**
     * Rebuilt on every showHoldingDialog call, so it only ever holds the builder of the latest
     * holdings dialog.
     */
    private AlertDialog.Builder dialogBuilder; // 对话框建造器
    /**
     * Null until showHoldingDialog first runs. It is public so code outside the class can reach
     * the open holdings dialog.
     */
    public Dialog listDialog;
    /**
     * True when the intent carried a positive preset price. While it is true, updateQuote leaves
     * priceEdit alone. applyStockInfo clears it when a new code is resolved.
     */
    private boolean priceLocked;            // 是否锁定价格

    /**
     * 五档即时成交剩余转限价
     */
    public static CharSequence limitConvertLabel = "五档即时成交剩余转限价";

    /**
     * 五档即时成交剩余撤销
     */
    public static CharSequence cancelRemainLabel = "五档即时成交剩余撤销";

    // 初始数据
    private boolean buyMode; // 是否是买入操作
    /**
     * Null when no stock is chosen, or after onResume or applyStockInfo rejects one; onRefreshData
     * and notifyPage check for this before using it.
     */
    private StockQuote stockItem; // 选中的股票

    // 当前股票数据(持仓or余额)
    private float baseAmount;
    /**
     * Reset to zero together with baseAmount by clearInputs and applyStockInfo, and otherwise
     * written only through the static setters.
     */
    private float basePrice;

    // 请求batch,用于识别结果
    private int requestId = 0;

    /**
     * Written only through setLoading and read only through isLoading.
     */
    private boolean loading = false;

    /**
     * The default is overwritten in initContent by getStringExtra, which gives null when the extra
     * is absent, so readers test for both null and empty.
     */
    private String sourceActivity = "fenshi";

    /**
     * Used as the key into the account map in lookupStockAccount. It is set only through
     * setExchangeType, so until then the lookup passes null as the key.
     */
    private String exchangeType; // 交易所类型
    /**
     * Stored and read only through the static setter and getter near the end of the class.
     */
    private CharSequence priceTextOnFocus;
    private RadioButton selectedRadio; // 选中的radio
    private TradeQuery tradeQuery; // 留作查询结果
    /**
     * Chooses which of the two packets below fillMissingPrice and computeVolumeDelta read.
     * applyTrendPacket sets it before its loop calls them.
     */
    private boolean leadMode = false; // 是否为领先分时数据包
    /**
     * Holds the latest non-lead trend reply; it stays set when a later reply is a lead packet.
     */
    private QuoteTrendPacket trendPacket = null; // 分时图数据包
    /**
     * Holds the latest lead trend reply, assigned only when applyTrendPacket receives a
     * QuoteLeadTrendPacket.
     */
    private QuoteLeadTrendPacket leadTrendPacket = null; // 领先分时数据包

    // 股票代码输入框
    private EditText codeEdit;

    // 交易价格输入框
    private EditText priceEdit;


    // 显示买卖标签
    private TextView sellBuyLabel;
    // 交易量输入框
    private EditText amountEdit;

    // 按钮框
    private Button tradeAllButton, tradeOkButton, tradeCancelButton;


    // 显示可买、可卖数量
    private TextView sellBuyText;

    // 显示”下拉“框
    private ImageButton dropdownButton;

    // 买1价格
    private TextView buyPrice1View;
    // 买2价格
    private TextView buyPrice2View;
    // 买3价格
    private TextView buyPrice3View;
    // 买4价格
    private TextView buyPrice4View;
    // 买5价格
    private TextView buyPrice5View;

    // 卖1价格
    private TextView sellPrice1View;
    // 卖2价格
    private TextView sellPrice2View;
    // 卖3价格
    private TextView sellPrice3View;
    // 卖4价格
    private TextView sellPrice4View;
    // 卖5价格
    private TextView sellPrice5View;

    // 买1数量
    private TextView buyAmount1View;
    // 买2数量
    private TextView buyAmount2View;
    // 买3数量
    private TextView buyAmount3View;
    // 买4数量
    private TextView buyAmount4View;
    // 买5数量
    private TextView buyAmount5View;

    // 卖1数量
    private TextView sellAmount1View;
    // 卖2数量
    private TextView sellAmount2View;
    // 卖3数量
    private TextView sellAmount3View;
    // 卖4数量
    private TextView sellAmount4View;
    // 卖5数量
    private TextView sellAmount5View;

    // 分时图view
    private TradeFenshiView fenshiView;

    /**
     * 初始化View\组件
     */
    private void initViews() {
        // 初始化EditText
        codeEdit = (EditText) findViewById(R.id.code_name_et);
        // Must run after setContentView in initContent; before that, findViewById finds nothing.
        priceEdit = (EditText) findViewById(R.id.price_et);
        priceEdit.setSingleLine();

        // 价格只能输入10个字
        priceEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // setFilters replaces the whole filter array, so the length limit is the only filter left
        // on the field.
        sellBuyLabel = (TextView) findViewById(R.id.sell_buy_label_tv);
        sellBuyText = (TextView) findViewById(R.id.sell_buy_tv);
        // The amount field gets the same single-line setting and 10-character cap as the price
        // field.
        amountEdit = (EditText) findViewById(R.id.amount_et);
        amountEdit.setSingleLine();

        // 数量只能输入10个字
        amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        // 初始化分时图组件
        fenshiView = (TradeFenshiView) findViewById(R.id.fenshi_view);

        // 隐藏普通交易上的"委托属性"
        findViewById(R.id.entrustPropRow).setVisibility(View.GONE);

        // 为所有TableRow设置点击监听器
        findViewById(R.id.sell5_tr).setOnClickListener(rowClickListener);
        // rowClickListener is built by a field initializer, so it already exists when initContent
        // calls this method. All ten rows share the same instance, so the clicked View is the only
        // thing that tells them apart.
        findViewById(R.id.sell4_tr).setOnClickListener(rowClickListener);
        findViewById(R.id.sell3_tr).setOnClickListener(rowClickListener);
        findViewById(R.id.sell2_tr).setOnClickListener(rowClickListener);
        findViewById(R.id.sell1_tr).setOnClickListener(rowClickListener);
        findViewById(R.id.buy1_tr).setOnClickListener(rowClickListener);
        findViewById(R.id.buy2_tr).setOnClickListener(rowClickListener);
        findViewById(R.id.buy3_tr).setOnClickListener(rowClickListener);
        findViewById(R.id.buy4_tr).setOnClickListener(rowClickListener);
        findViewById(R.id.buy5_tr).setOnClickListener(rowClickListener);
        // 为四个图片按钮设置点击监听器
        findViewById(R.id.ImageButton01).setOnClickListener(rowClickListener);
        // The four image buttons, the amount field, the available-quantity text and the three
        // trade buttons also go to that shared listener.
        findViewById(R.id.ImageButton02).setOnClickListener(rowClickListener);
        findViewById(R.id.ImageButton03).setOnClickListener(rowClickListener);
        findViewById(R.id.ImageButton04).setOnClickListener(rowClickListener);

        // 为amountEdit设置点击监听器
        amountEdit.setOnClickListener(rowClickListener);
        // 为sellBuyText(可买/可卖数量)设置点击监听器
        sellBuyText.setOnClickListener(rowClickListener);

        // 初始化买、卖价格相关组件
        buyPrice1View = (TextView) findViewById(R.id.buy1_price_tv);
        // These ten price views and the ten amount views below are the targets that updateQuote
        // fills and clearInputs blanks.
        buyPrice2View = (TextView) findViewById(R.id.buy2_price_tv);
        buyPrice3View = (TextView) findViewById(R.id.buy3_price_tv);
        buyPrice4View = (TextView) findViewById(R.id.buy4_price_tv);
        buyPrice5View = (TextView) findViewById(R.id.buy5_price_tv);
        sellPrice1View = (TextView) findViewById(R.id.sell1_price_tv);
        sellPrice2View = (TextView) findViewById(R.id.sell2_price_tv);
        sellPrice3View = (TextView) findViewById(R.id.sell3_price_tv);
        sellPrice4View = (TextView) findViewById(R.id.sell4_price_tv);
        sellPrice5View = (TextView) findViewById(R.id.sell5_price_tv);

        // 初始化买、卖数量相关组件
        buyAmount1View = (TextView) findViewById(R.id.buy1_amount_tv);
        buyAmount2View = (TextView) findViewById(R.id.buy2_amount_tv);
        buyAmount3View = (TextView) findViewById(R.id.buy3_amount_tv);
        buyAmount4View = (TextView) findViewById(R.id.buy4_amount_tv);
        buyAmount5View = (TextView) findViewById(R.id.buy5_amount_tv);
        sellAmount1View = (TextView) findViewById(R.id.sell1_amount_tv);
        sellAmount2View = (TextView) findViewById(R.id.sell2_amount_tv);
        sellAmount3View = (TextView) findViewById(R.id.sell3_amount_tv);
        sellAmount4View = (TextView) findViewById(R.id.sell4_amount_tv);
        sellAmount5View = (TextView) findViewById(R.id.sell5_amount_tv);

        // 初始化并为按钮组件设置监听器
        tradeAllButton = (Button) findViewById(R.id.trade_all_btn);
        // The all, confirm and cancel buttons all use rowClickListener; none of them has a
        // listener of its own.
        tradeAllButton.setOnClickListener(rowClickListener);
        tradeOkButton = (Button) findViewById(R.id.trade_ok_btn);
        tradeOkButton.setOnClickListener(rowClickListener);
        tradeCancelButton = (Button) findViewById(R.id.trade_cancel_btn);
        tradeCancelButton.setOnClickListener(rowClickListener);

        // 初始化“下拉选择框“的切换按钮,按压事件
        dropdownButton = (ImageButton) findViewById(R.id.button_xiala);
        // The dropdown gets its own listener. updateSideView shows the button only in sell mode.
        dropdownButton.setOnClickListener(new BuyStockQueryClickListener(this));

        // 监听股票代码输入
        InputValidatorWatcher inputValidatorWatcher = new InputValidatorWatcher(1, 6);
        // The code watcher is attached to the validating wrapper instead of directly to the
        // EditText, so code-change callbacks go through InputValidatorWatcher first.
        inputValidatorWatcher.setListener(new BuyStockCodeWatcher(this));
        codeEdit.addTextChangedListener(inputValidatorWatcher);

        // 为价格组件注册焦点改变事件监听器
        priceEdit.setOnFocusChangeListener(new BuyStockPriceFocusListener(this));

        // 适配小屏幕处理
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the display size in pixels; only heightPixels is used below.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // On displays under 480 pixels tall, the outer two levels on each side (sell 4 and 5, buy
        // 4 and 5) are hidden, leaving three per side. updateQuote still writes to their views.
        if (dm.heightPixels < 480) {
            findViewById(R.id.sell5_tr).setVisibility(View.GONE);
            findViewById(R.id.sell4_tr).setVisibility(View.GONE);
            findViewById(R.id.buy4_tr).setVisibility(View.GONE);
            findViewById(R.id.buy5_tr).setVisibility(View.GONE);
        }
    }

    /**
     * 验证输入代码是否有效
     *
     * @return boolean
     */
    private boolean isCodeValid() {
        // A code counts as valid only when it is longer than three characters. For example, "600"
        // fails and "6000" passes, with no check on what the characters are.
        String scode = getTitleTextCode();
        if (scode == null || scode.length() <= 3) {
            return false;
        }
        return true;
    }

    /**
     * 请求数据
     *
     * @return void
     */
    private void requestData() {
        // The loading dialog is shown before the request so that it covers the wait for the
        // holdings reply.
        showLoadingDialog();
        // Passes a null code here, while the sell branch of queryBuyable passes the entered code.
        // The returned id replaces any earlier one.
        requestId = RequestHelper.queryStockHoldings(handler, null);
    }

    @Override
    public void onRefreshData() {
        // With both a stock and a non-empty source screen, it defers to notifyBuyStockPage;
        // otherwise the activity closes itself.
        if (stockItem != null && sourceActivity != null && !sourceActivity.equals("")) {
            notifyBuyStockPage();
        } else {
            finish();
        }
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // The layout has to be set before initViews, because every field there comes from
        // findViewById.
        setContentView(R.layout.trade_stock_buystock_activity);
        // 初始化view
        initViews();
        Intent intent = getIntent();

        // 获取是否是买入模式
        buyMode = intent.getBooleanExtra("trade_is_buy_key", false);

        // 获取股票对象
        stockItem = (StockQuote) intent.getSerializableExtra("stock_key");
        // buyMode must be read before updateSideView runs further down, since that method branches
        // on it; with no extra, it defaults to false, which is sell mode.
        sourceActivity = intent.getStringExtra("fromactivity");

        // A positive preset price is written as text and locks the price. For example, 10.5
        // becomes "10.5" and 10 becomes "10.0" through double concatenation. Focus then moves to
        // the amount field.
        double price = intent.getDoubleExtra("stock_price_key", 0);
        if (price > 0) {
            priceEdit.setText(price + "");
            priceLocked = true; // 价格被锁定
            amountEdit.requestFocus();
        }
        // 更新侧边栏
        updateSideView();

        // 初始化滚动辅助类
        initScrollHelper();

        // 设置上下文菜单
        setupContextMenu(stockInitListener);

    }

    /**
     * 设置选中的单选按钮
     *
     * @param radioButtonSelected
     * @return void
     */
    public void setRadio(RadioButton radioButtonSelected) {
        // Same effect as the static setSelectedRadio.
        this.selectedRadio = radioButtonSelected;
    }

    /**
     * 显示下拉菜单
     * 显示持仓，并将选中的股票信息对价格，数量等进行填充
     * 为股票列表注册监听器
     *
     * @param holdingQuery
     * @return void
     */
    public void showHoldingDialog(TradeQuery holdingQuery) {
        // A new builder and a new list are made on every call, so repeated calls do not reuse an
        // earlier dialog.
        dialogBuilder = new AlertDialog.Builder(this);
        // A row count of zero or less changes only the title; the empty list is still shown.
        if (holdingQuery.getRowCount() <= 0)
            dialogBuilder.setTitle("您暂时没有股份持仓");
        else
            dialogBuilder.setTitle("请输入您要卖出的股票");
        dialogBuilder.setNegativeButton("取消", new BuyStockDismissListener(this));
        // The adapter renders each row of holdingQuery with STXialaView.
        DataSetTableAdapter tableAdapter = new DataSetTableAdapter(this, STXialaView.class);
        tableAdapter.setPacket(holdingQuery);
        ListView listView = new ListView(this);
        listView.setAdapter(tableAdapter);
        listView.setItemsCanFocus(false);
        // Single-choice mode combined with setItemsCanFocus(false) lets a row tap reach the item
        // listener rather than a child view.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dialogBuilder.setView(listView);
        listDialog = dialogBuilder.create();
        listDialog.show();


        // Attached after show(). Nothing reaches the listener until the user taps a row, so this
        // order still catches every tap.
        listView.setOnItemClickListener(new BuyStockDropdownItemListener(this));
    }


    @Override
    public CharSequence getAppTitle() {
        // This text also appears as the direction line in the submitOrder confirmation message.
        return buyMode ? "委托买入" : "委托卖出";
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getSortMenuItems();
    }

    @Override
    protected List<MenuItem2> getExtraMenuItems() {
        // The extra menu offers the opposite direction: sell items while buying, buy items while
        // selling.
        return buyMode ? MenuItems.getSellMenuItems() : MenuItems.getBuyMenuItems();
    }

    @Override
    public int getWarningTitleResId() {
        return R.string.tradeconfirm_dialog_title;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume, which starts a new poller thread every time it runs. A thread that
        // is already interrupted is skipped.
        if (refreshThread != null && !refreshThread.isInterrupted()) {
            refreshThread.interrupt();
        }
    }

    // 初始化滚动辅助类
    private void initScrollHelper() {

        // 初始化EditText
        codeEdit = (EditText) findViewById(R.id.code_name_et);
        // Finds the same ids that initViews already looked up, so the fields get the same view
        // objects again.
        priceEdit = (EditText) findViewById(R.id.price_et);
        amountEdit = (EditText) findViewById(R.id.amount_et);

        // The keyboard helper is tied to the scroll view and to each of the three input fields
        // bound below.
        ScrollView sv = (ScrollView) findViewById(R.id.sv);
        // secondKeyboard is not declared in this class; every onResume-independent setup of it
        // happens here, once per initContent.
        secondKeyboard = new StockKeyboard(this, 0);
        secondKeyboard.bindScrollView(sv);

        // Binding order puts code first, then price, then amount.
        secondKeyboard.bindEditText(codeEdit);
        secondKeyboard.bindEditText(priceEdit);
        secondKeyboard.bindEditText(amountEdit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A stock passed in by the intent is checked again on every resume; a rejected stock is
        // dropped, so the check does not repeat.
        if (stockItem != null) {
            if (stockItem.getCode() != null) {
                // 根据传递进来的股票更新相应的查询项
                if (stockItem.getCodeInfo().getKind() == 0) {
                    // A code info kind of 0 is rejected with the index message and the stock is
                    // cleared.
                    showMessage("指数不能进行买卖,请重新输入!");
                    stockItem = null;
                } else if (stockItem.getCodeInfo().getMarket() == 16384) {
                    // A market value of 16384 is rejected with the futures message and the stock
                    // is cleared.
                    showMessage("期货不能在此买卖,请重新输入!");
                    stockItem = null;
                } else {
                    // Otherwise the code field is filled, and two requests follow: simple stock
                    // info and trend data, both answered through the handler.
                    codeEdit.setText(stockItem.getCode());
                    QuoteSimpleStockInfoPacket packet = new QuoteSimpleStockInfoPacket();
                    packet.setReqCodeInfo(stockItem.getCodeInfo());
                    RequestHelper.sendSimpleStockInfo(packet, handler);
                    requestTrend(stockItem.getCodeInfo());
                }
            }
        }
        // Each resume starts a fresh poller; onPause interrupts the previous one.
        refreshThread = new Thread(new BuyStockQuotePoller(this));
        refreshThread.start();

    }

    /**
     * Package-private; written by onResume and read by onPause.
     */
    Thread refreshThread = null;

    /**
     * Set by queryBuyable when the account lookup returns "getting", and cleared once a lookup
     * yields an account.
     */
    public boolean waitingBuy = false; // 等待股东账号返回后再查询可买

    /**
     * The same deferral flag for submitOrder: set when the account is still being fetched, cleared
     * after the confirmation dialog is shown.
     */
    public boolean waitingSell = false;

    /**
     * Maps the source string to a screen, opens it with the current stock, then finishes. Any
     * unknown source value falls back to FenshiActivity through the initial assignment.
     */
    public void notifyPage() {

        // Does nothing when there is no stock or no source, so the activity stays open in that
        // case.
        if (stockItem != null && sourceActivity != null && !sourceActivity.equals("")) {
            Class activityClass = FenshiActivity.class;
            if (sourceActivity.equals("fenshi")) {
                activityClass = FenshiActivity.class;
            } else if (sourceActivity.equals("kline")) {
                activityClass = KlineActivity.class;
            } else if (sourceActivity.equals("baojia")) {
                activityClass = BaojiaActivity.class;
            } else if (sourceActivity.equals("chengjiaomingxi")) {
                activityClass = ChengjiaomingxiActivity.class;
            }
            // Opening the next screen before finish() means this activity is closed only after the
            // navigation has been started.
            ActivityNavigator.openActivityWithStock(this, activityClass, stockItem);
            finish();
        }

    }

    /**
     * Built at construction, before initContent, and passed as the reply target of every request
     * in this class.
     */
    public Handler handler = new BuyStockMessageHandler(this);

    // 查询可买
    private void queryBuyable() {
        // Returns quietly when the code is blank after trimming; "  " counts as blank.
        String code = codeEdit.getText().toString();
        if (code == null || code.trim().equals("")) {
            return;
        }
        // An empty price also stops the query, so both code and price must be present before
        // anything is sent.
        String price = priceEdit.getText().toString();
        if (price == null || price.length() == 0)
            return;

        // This lookup can itself send the holder query and show the loading dialog when no account
        // map exists yet.
        String stockAccount = lookupStockAccount(exchangeType);
        /**
         * 查询可买
         */
        if (stockAccount == null) {
            // A null account means the map had no entry for exchangeType.
            showMessage("请输入股票代码!");

        } else if ("getting".equals(stockAccount)) {
            // Nothing is sent yet; only the flag records that the buyable query is waiting.
            waitingBuy = true;
        } else {

            // Buy mode asks for the buyable quantity at the entered price. Sell mode instead
            // re-queries holdings filtered by the entered code.
            if (buyMode) {
                BuyablePacket buyablePacket = new BuyablePacket();
                buyablePacket.setStockAccount(stockAccount);
                buyablePacket.setExgType(exchangeType);
                buyablePacket.setStockCode(code);
                buyablePacket.setEtstPrice(priceEdit.getText().toString());
                // Fixed values are written as given; the entrust property is always "0" here.
                buyablePacket.setEtstProp("0");
                RequestHelper.sendBuyable(buyablePacket, handler);
            } else {
                // 查询持仓
                RequestHelper.queryStockHoldings(handler, code);
            }

            // Focus moves to the amount field after either query is sent.
            amountEdit.requestFocus();
            waitingBuy = false;
        }
    }

    // 委托下单
    private void submitOrder() {
        // 委托买卖
        String code = getTitleTextCode();
        // Checks run in this order and stop at the first failure: empty code, empty price,
        // unparseable price, empty amount, then zero or unparseable amount.
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.codeisnull);
            return;
        }
        String price = priceEdit.getText().toString();
        if (TextUtils.isEmpty(price)) {
            showToast(R.string.priceisnull);
            return;
        }
        // The parsed value is discarded; the raw text is what goes into the packet.
        try {
            Double.parseDouble(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showToast(R.string.priceiserror);
            return;
        }

        String amount = amountEdit.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            showToast(R.string.amountisnull);
            return;
        }
        // For example, "0.0" parses to 0 and shows amountiszero, "abc" shows amountiserror, and
        // "100" passes.
        try {
            if (Double.valueOf(Double.parseDouble(amount)) == 0) {
                showToast(R.string.amountiszero);
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showToast(R.string.amountiserror);
            return;
        }
        // Same three outcomes as in queryBuyable: null shows a message, "getting" defers the step,
        // and anything else is used as the account.
        String stockAccount = lookupStockAccount(exchangeType);
        if (stockAccount == null) {
            showMessage("请输入股票代码!");

        } else if ("getting".equals(stockAccount)) {
            // The order is not built; only waitingSell records that submission is waiting for the
            // account.
            waitingSell = true;
        } else {
            // Price and amount go into the packet exactly as typed, and the code comes straight
            // from the code field.
            EntrustCfmPacket entrustCfmPacket = new EntrustCfmPacket();
            entrustCfmPacket.setExgType(exchangeType);
            entrustCfmPacket.setStockCode(code.toString());
            entrustCfmPacket.setEtstAmount(amount);
            entrustCfmPacket.setEtstPrice(price);
            // Buy mode sends "1" as the direction flag and sell mode sends "2".
            if (buyMode) {
                entrustCfmPacket.setEtstBs("1");
            } else {
                entrustCfmPacket.setEtstBs("2");
            }
            entrustCfmPacket.setStockAccount(stockAccount);

            // Nothing is sent from this method. The packet is handed to the positive-button
            // listener, and the null negative listener just dismisses the dialog.
            AlertDialog.Builder buyDialogBuilder = new AlertDialog.Builder(this).setTitle(R.string.tradeconfirm_dialog_title)
                    .setPositiveButton("确定", new BuyStockConfirmListener(this, entrustCfmPacket))
                    .setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda);

            // The message lists the account, name (when known), code, price, amount and direction,
            // one per line.
            String message = "股东代码：" + stockAccount;
            // The name line is skipped when there is no stockItem or its name is null.
            if (stockItem != null) {
                String stockname = stockItem.getName();
                if (stockname != null)
                    message += "\n证券名称：" + stockname;
            }
            message += "\n证券代码：" + code;
            message += "\n委托价格：" + price;
            message += "\n委托数量：" + amount;
            message += "\n买卖方向：" + getAppTitle();

            LinearLayout lay = new LinearLayout(this);
            // Full width and height with weight 1, and a 5-pixel margin on every side.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            param.setMargins(5, 5, 5, 5);
            lay.setLayoutParams(param);
            lay.setOrientation(LinearLayout.VERTICAL);
            TextView tv = new TextView(this);
            tv.setText(message);
            tv.setPadding(20, 10, 10, 0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // The text color is an opaque light gray.
            tv.setTextColor(0xfff8f8f8);
            lay.addView(tv);

            // The dialog is built and shown in one chained call; the builder is not kept.
            buyDialogBuilder.setView(lay).show();

            // Cleared only on the branch that reached the dialog.
            waitingSell = false;

        }
    }

    /**
     * 根据买卖模式更新可买/可卖标签和下拉按钮
     *
     * @return void
     */
    private void updateSideView() {
        // Buy mode hides the dropdown. Sell mode shows it and also restyles the code field and the
        // button.
        if (buyMode) {
            sellBuyLabel.setText("可买");
            dropdownButton.setVisibility(View.GONE);
        } else {
            // The background changes on the code field and the button are made only in this
            // branch.
            sellBuyLabel.setText("可卖");
            dropdownButton.setVisibility(View.VISIBLE);
            codeEdit.setBackgroundResource(R.drawable.code_lable);
            dropdownButton.setBackgroundResource(R.drawable.more_select_xiala);
            dropdownButton.setClickable(true);
        }
    }

    /**
     * 清空输入框，清分时图的表
     *
     * @return void
     */
    private void clearInputs() {
        // The trend view gets zero price, rise and percent, two zero data points, a null name and
        // a previous close of 0.
        double price = 0.0;
        double average = 0.0;
        double closePrice = 0.0;
        double[] newData = {price, average, closePrice};
        double[] data = {0.0, 0.0};

        fenshiView.setData(newData, data, new double[]{0.0, 0.0}, null, 0);

        // Clearing the code field also fires the code watcher registered in initViews.
        codeEdit.setText("");
        priceEdit.setText("");
        amountEdit.setText("");
        sellBuyText.setText("");

        // With stockItem null, onRefreshData and notifyPage treat the screen as having no stock.
        stockItem = null;

        buyPrice1View.setText("");
        buyPrice2View.setText("");
        buyPrice3View.setText("");
        buyPrice4View.setText("");
        buyPrice5View.setText("");
        sellPrice1View.setText("");
        sellPrice2View.setText("");
        sellPrice3View.setText("");
        sellPrice4View.setText("");
        sellPrice5View.setText("");

        buyAmount1View.setText("");
        buyAmount2View.setText("");
        buyAmount3View.setText("");
        buyAmount4View.setText("");
        buyAmount5View.setText("");
        sellAmount1View.setText("");
        sellAmount2View.setText("");
        sellAmount3View.setText("");
        sellAmount4View.setText("");
        sellAmount5View.setText("");

        // Long zero widens to 0.0f for these float fields.
        baseAmount = 0L;

        basePrice = 0L;

    }

    /**
     * 填充买入数量
     *
     * @return void
     */
    private void fillAmountFromSellBuy() {
        // The placeholder "--" is not copied; any other text, including an empty string, replaces
        // the amount.
        if (!"--".equals(sellBuyText.getText())) {
            amountEdit.setText(sellBuyText.getText());
        }
    }

    /**
     * 获得输入的股票代码
     *
     * @return String
     */
    public String getTitleTextCode() {
        // Returns the raw field text, with no trimming.
        return codeEdit.getText().toString();
    }


    // 行及按钮点击监听器
    private View.OnClickListener rowClickListener = new BuyStockClickListener(this);


    // 请求股票信息
    private void applyStockInfo(StockInfo stockInfo) {
        // Unlocks the price so the next non-request quote update can fill it in.
        priceLocked = false;

        // A fresh StockQuote replaces the old one before validation, then is dropped again on
        // either error branch.
        stockItem = new StockQuote();

        // Both base values are reset for the new code, whatever the outcome of validation.
        this.basePrice = 0;
        this.baseAmount = 0;

        // A null stockInfo means the code did not resolve.
        if (stockInfo == null) {
            showMessage("股票代码错误,请重新输入!");

            stockItem = null;
        } else if (stockInfo.getKind() == 0) {
            // A kind of 0 is refused with the index message, the same check as in onResume.
            showMessage("指数不能进行买卖,请重新输入!");

            stockItem = null;
        } else {

            // Only a valid stock keeps its code info and name.
            stockItem.setCodeInfo(stockInfo);
            stockItem.setName(stockInfo.getStockName());

            // The loading dialog covers the two requests that follow.
            showLoadingDialog();
            QuoteSimpleStockInfoPacket packet = new QuoteSimpleStockInfoPacket();

            packet.setReqCodeInfo(stockInfo);

            RequestHelper.sendSimpleStockInfo(packet, handler);
            // StockInfo is passed on as its CodeInfo for the trend request.
            requestTrend((CodeInfo) stockInfo);
        }
    }

    /**
     * 发送分时图请求包
     *
     * @param sci
     * @return void
     */
    private void requestTrend(CodeInfo sci) {
        // Builds a trend request for the given code and sends it through NetworkHub rather than
        // RequestHelper; the reply comes back through handler.
        QuoteTrendPacket packet = new QuoteTrendPacket();
        packet.setReqCodeInfo(sci);

        NetworkHub.sendPacket(packet, handler);
    }

    // 更新交易数据
    private void updateQuote(QuoteTrendPacket packet, StockQuote stockQuote, boolean isReq) {

        // The decimal place count picks the price pattern: 0 to 3 map to "0", "0.0", "0.00" and
        // "0.000", and any other value keeps "0.00". For example, with 3 places, 12.3456 shows as
        // "12.346".
        int point = QuoteSimpleInitPacket.getDecimalPointSize(stockQuote.getCodeInfo());
        DecimalFormat priceFormat = new DecimalFormat("0.00");
        if (point == 2) {
            priceFormat = new DecimalFormat("0.00");
        } else if (point == 3) {
            priceFormat = new DecimalFormat("0.000");
        } else if (point == 0) {
            priceFormat = new DecimalFormat("0");
        } else if (point == 1) {
            priceFormat = new DecimalFormat("0.0");
        }

        // 初始化买、卖组件
        buyPrice1View.setText("--");
        // All ten price cells are reset to "--" first, so any level with a zero price keeps the
        // placeholder.
        buyPrice2View.setText("--");
        buyPrice3View.setText("--");
        buyPrice4View.setText("--");
        buyPrice5View.setText("--");
        sellPrice1View.setText("--");
        sellPrice2View.setText("--");
        sellPrice3View.setText("--");
        sellPrice4View.setText("--");
        sellPrice5View.setText("--");

        // 设置五档数据
        float buyPriceArrays[] = new float[5];
        // The five bid prices are copied into an array so the later checks can index them.
        buyPriceArrays[0] = packet.getBuyPrice1();
        buyPriceArrays[1] = packet.getBuyPrice2();
        buyPriceArrays[2] = packet.getBuyPrice3();
        buyPriceArrays[3] = packet.getBuyPrice4();
        buyPriceArrays[4] = packet.getBuyPrice5();

        // The five ask prices are copied the same way.
        float sellPriceArrays[] = new float[5];
        sellPriceArrays[0] = packet.getSellPrice1();
        sellPriceArrays[1] = packet.getSellPrice2();
        sellPriceArrays[2] = packet.getSellPrice3();
        sellPriceArrays[3] = packet.getSellPrice4();
        sellPriceArrays[4] = packet.getSellPrice5();

        // May be null; a null previous close skips every color update below.
        String closePrice = stockQuote.formatPreviousClose();

        // 实现买卖数量和价格的刷新
        if (buyPriceArrays[0] != 0) {
            // A price of zero is treated as no quote at that level and is not written.
            buyPrice1View.setText(priceFormat.format(buyPriceArrays[0]));
        }
        if (buyPriceArrays[1] != 0) {
            buyPrice2View.setText(priceFormat.format(buyPriceArrays[1]));
        }
        if (buyPriceArrays[2] != 0) {
            buyPrice3View.setText(priceFormat.format(buyPriceArrays[2]));
        }
        if (buyPriceArrays[3] != 0) {
            buyPrice4View.setText(priceFormat.format(buyPriceArrays[3]));
        }
        if (buyPriceArrays[4] != 0) {
            buyPrice5View.setText(priceFormat.format(buyPriceArrays[4]));
        }

        // Ask levels follow the same zero rule as the bid levels.
        if (sellPriceArrays[0] != 0) {
            sellPrice1View.setText(priceFormat.format(sellPriceArrays[0]));
        }

        if (sellPriceArrays[1] != 0) {
            sellPrice2View.setText(priceFormat.format(sellPriceArrays[1]));
        }

        if (sellPriceArrays[2] != 0) {
            sellPrice3View.setText(priceFormat.format(sellPriceArrays[2]));
        }

        if (sellPriceArrays[3] != 0) {
            sellPrice4View.setText(priceFormat.format(sellPriceArrays[3]));
        }

        if (sellPriceArrays[4] != 0) {
            sellPrice5View.setText(priceFormat.format(sellPriceArrays[4]));
        }

        // Each nonzero level is colored by ColorPalette from that price and the previous close,
        // parsed back from its formatted string.
        if (buyPriceArrays[0] != 0 && closePrice != null) {
            buyPrice1View.setTextColor(ColorPalette.getChangeColorOnBlack(buyPriceArrays[0], Float.valueOf(closePrice)));
        }
        if (buyPriceArrays[1] != 0 && closePrice != null) {
            buyPrice2View.setTextColor(ColorPalette.getChangeColorOnBlack(buyPriceArrays[1], Float.valueOf(closePrice)));
        }
        if (buyPriceArrays[2] != 0 && closePrice != null) {
            buyPrice3View.setTextColor(ColorPalette.getChangeColorOnBlack(buyPriceArrays[2], Float.valueOf(closePrice)));
        }
        if (buyPriceArrays[3] != 0 && closePrice != null) {
            buyPrice4View.setTextColor(ColorPalette.getChangeColorOnBlack(buyPriceArrays[3], Float.valueOf(closePrice)));
        }
        if (buyPriceArrays[4] != 0 && closePrice != null) {
            buyPrice5View.setTextColor(ColorPalette.getChangeColorOnBlack(buyPriceArrays[4], Float.valueOf(closePrice)));
        }

        if (sellPriceArrays[0] != 0 && closePrice != null) {
            sellPrice1View.setTextColor(ColorPalette.getChangeColorOnBlack(sellPriceArrays[0], Float.valueOf(closePrice)));
        }

        if (sellPriceArrays[1] != 0 && closePrice != null) {
            sellPrice2View.setTextColor(ColorPalette.getChangeColorOnBlack(sellPriceArrays[1], Float.valueOf(closePrice)));
        }

        if (sellPriceArrays[2] != 0 && closePrice != null) {
            sellPrice3View.setTextColor(ColorPalette.getChangeColorOnBlack(sellPriceArrays[2], Float.valueOf(closePrice)));
        }

        if (sellPriceArrays[3] != 0 && closePrice != null) {
            sellPrice4View.setTextColor(ColorPalette.getChangeColorOnBlack(sellPriceArrays[3], Float.valueOf(closePrice)));
        }

        if (sellPriceArrays[4] != 0 && closePrice != null) {
            sellPrice5View.setTextColor(ColorPalette.getChangeColorOnBlack(sellPriceArrays[4], Float.valueOf(closePrice)));
        }

        // Volumes are written without a zero check, so an empty level shows "0" next to a "--"
        // price.
        buyAmount1View.setText(new StringBuilder().append(packet.getBuyCount1()).toString());
        buyAmount2View.setText(new StringBuilder().append(packet.getBuyCount2()).toString());
        buyAmount3View.setText(new StringBuilder().append(packet.getBuyCount3()).toString());
        buyAmount4View.setText(new StringBuilder().append(packet.getBuyCount4()).toString());
        buyAmount5View.setText(new StringBuilder().append(packet.getBuyCount5()).toString());

        // Ask volumes are written the same way, with no zero check.
        sellAmount1View.setText(new StringBuilder().append(packet.getSellCount1()).toString());
        sellAmount2View.setText(new StringBuilder().append(packet.getSellCount2()).toString());
        sellAmount3View.setText(new StringBuilder().append(packet.getSellCount3()).toString());
        sellAmount4View.setText(new StringBuilder().append(packet.getSellCount4()).toString());
        sellAmount5View.setText(new StringBuilder().append(packet.getSellCount5()).toString());

        // Only when isReq is false does the method go on to propose a price and run the buyable
        // query.
        if (!isReq) {
            // Buying proposes the best ask (sell 1), and selling proposes the best bid (buy 1).
            if (buyMode) {
                // A locked price, from the intent or set through setPriceLocked, is never
                // overwritten here.
                if (!priceLocked) {
                    // With no ask, the formatted previous close is used instead, but only when the
                    // previous close is nonzero; otherwise the field is left unchanged.
                    if (sellPriceArrays[0] == 0) {
                        if (stockQuote.getPreviousClose() != 0) {
                            priceEdit.setText(stockQuote.formatPreviousClose());
                        }
                    } else {
                        // Float.toString is used here, not priceFormat, so 12.34f is written as
                        // "12.34" and 12.0f as "12.0".
                        priceEdit.setText(Float.toString(sellPriceArrays[0]));
                    }
                }
            } else {
                // The sell branch mirrors the buy branch, with buy 1 in place of sell 1.
                if (!priceLocked) {
                    if (buyPriceArrays[0] == 0) {
                        if (stockQuote.getPreviousClose() != 0) {
                            priceEdit.setText(stockQuote.formatPreviousClose());
                        }

                    } else {
                        // The best bid is written as raw Float.toString text, like the buy branch.
                        priceEdit.setText(Float.toString(buyPriceArrays[0]));
                    }
                }
            }

            if (!isReq) {
                // Runs after the price field has been filled, so the buyable or holdings query
                // sees the newly proposed price.
                queryBuyable();
            }
        }
    }

    /**
     * 处理分时数据包并刷新分时图
     *
     * @param responsePacket
     * @param sci
     * @return void
     */
    private void applyTrendPacket(Object responsePacket, CodeInfo sci) {

        // The reply's runtime type decides the mode; any non-lead object is cast to
        // QuoteTrendPacket.
        if (responsePacket instanceof QuoteLeadTrendPacket) {
            leadMode = true;
            leadTrendPacket = (QuoteLeadTrendPacket) responsePacket;
            leadTrendPacket.setAnsCodeInfo(sci);
        } else {
            // Non-lead replies switch leadMode off, so the helpers read trendPacket from here on.
            leadMode = false;
            trendPacket = (QuoteTrendPacket) responsePacket;
            trendPacket.setAnsCodeInfo(sci);
        }

        // 处理分时图数据
        QuoteTrendAbstractPacket tdp = leadMode ? leadTrendPacket : trendPacket;

        // After the assignment above, the chosen packet is non-null in practice; the check guards
        // the shared read.
        if (tdp != null) {
            // All three arrays are sized to the packet's data size, and the loop fills them in
            // order through index i.
            int count = tdp.getDataSize();

            double data[] = new double[count];
            double fenshiAveragePrice[] = new double[count];
            long tradeData[] = new long[count];

            // setPreviousIndex is called before the hasNext/next loop, and each iteration reads
            // one point into index i.
            tdp.setPreviousIndex();
            int i = 0;
            while (tdp.hasNext()) {
                tdp.next();
                data[i] = tdp.getCurrentPrice();
                tradeData[i] = tdp.getCurrentVolume();
                // Must follow the assignment of data[i], because it patches zero prices using
                // earlier entries.
                fillMissingPrice(data, i);
                // Runs after the price patch, so the high and low checks see the filled-in price.
                computeVolumeDelta(data, tradeData, i);
                fenshiAveragePrice[i] = tdp.getCurrentAveragePrice();

                // 如果均价为0，则使用昨收价来代替
                if (fenshiAveragePrice[i] == 0) {
                    // A zero average price falls back to the stock's previous close.
                    fenshiAveragePrice[i] = stockItem.getPreviousClose();
                }

                i++;
            }
            // The chart header gets the latest price, its change from the previous close, and that
            // change in percent.
            double rush = tdp.getNewPrice();
            float closePrice = stockItem.getPreviousClose();
            double priceRise = rush - stockItem.getPreviousClose();
            // For example, a latest price of 10.5 against a previous close of 10 gives a rise of
            // 0.5 and a percent of 5.
            double updown = priceRise * 100 / stockItem.getPreviousClose();

            double newData[] = new double[3];
            newData[0] = rush;
            newData[1] = priceRise;
            newData[2] = updown;

            // The chart gets the header values, the patched price series, the averages, the name
            // and the previous close.
            fenshiView.setData(newData, data, fenshiAveragePrice, stockItem.getName(), closePrice);

        }

    }

    /**
     * 处理没有报价的情况：依次使用前一个价格、开盘价、昨收价填充
     */
    private void fillMissingPrice(double price[], int i) {

        // 如果价格为0，则使用前一个价格来代替
        if ((price[i] == 0) && (i > 0)) {
            // Zero prices are filled from the earlier point, then the open price, then the
            // previous close. For example, [10.2, 0] at i=1 becomes [10.2, 10.2], while a zero at
            // i=0 takes the open price, or the previous close if that is also zero.
            price[i] = price[i - 1];
        }
        // Reads the open price from whichever packet leadMode selects, so leadMode must already be
        // set.
        if (price[i] == 0) {
            price[i] = (leadMode ? leadTrendPacket : trendPacket).getOpenPrice();
        }
        // The last fallback; the price can still be zero if the previous close is zero too.
        if (price[i] == 0) {
            price[i] = stockItem.getPreviousClose();
        }
    }

    /**
     * 1.计算数量对比
     * 2.最低价，最高价
     */
    private void computeVolumeDelta(double price[], long total[], int i) {
        // Reads the high and low of the packet that leadMode selects; it is called once per point
        // from the applyTrendPacket loop.
        QuoteTrendAbstractPacket tdp = leadMode ? leadTrendPacket : trendPacket;
        // maxPrice and minPrice start from the packet's deal extremes and are then widened by the
        // current price.
        double maxPrice = tdp.getMaxDealPrice();
        double minPrice = tdp.getMinDealPrice();

        // A new array the size of the whole series is made on every call.
        long newData[] = new long[tdp.getDataSize()];

        double maxVolume = 0;

        // The low only moves for a positive price, so a zero price never becomes the minimum.
        if (maxPrice < price[i]) {
            maxPrice = price[i];
        }
        if (minPrice > price[i] && price[i] > 0) {
            minPrice = price[i];
        }
        // The first point takes its total as its own volume, and the high and low collapse to its
        // price.
        if (i == 0) {
            newData[i] = total[i];

            maxPrice = price[i];
            minPrice = price[i];
            maxVolume = total[i];
        } else {
            // Later points use the difference between cumulative totals; for example, totals of
            // 1000 then 1500 give 500.
            newData[i] = total[i] - total[i - 1];
            // Writing total[i] changes the caller's tradeData array, so a zero total reads as the
            // previous total from then on.
            if (total[i] == 0) { // 如果总手为0，则使用前一个总手值来填充
                total[i] = total[i - 1];
                newData[i] = newData[i - 1];
            }

            // maxVolume keeps the larger of its current value and this point's volume.
            if (maxVolume < newData[i]) {
                maxVolume = newData[i];
            }
        }

    }

    // 传给上下文菜单的点击监听器
    private View.OnClickListener stockInitListener = new BuyStockTabClickListener(this);

    /**
     * Static setters store the value on the given activity and return it.
     */
    public static float setBasePrice(BuyStockActivity activity, float basePriceNew) {
        activity.basePrice = basePriceNew;
        return basePriceNew;
    }

    public static EditText getPriceEdit(BuyStockActivity activity) {
        return activity.priceEdit;
    }

    public static RadioButton setSelectedRadio(BuyStockActivity activity, RadioButton selectedRadioNew) {
        activity.selectedRadio = selectedRadioNew;
        return activity.selectedRadio;
    }

    public static TradeQuery setTradeQuery(BuyStockActivity activity, TradeQuery tradeQueryNew) {
        activity.tradeQuery = tradeQueryNew;
        return activity.tradeQuery;
    }

    public static CharSequence setPriceTextOnFocus(BuyStockActivity activity, CharSequence stringSeq) {
        activity.priceTextOnFocus = stringSeq;
        return activity.priceTextOnFocus;
    }

    public static String setExchangeType(BuyStockActivity activity, String exchangeTypeNew) {
        activity.exchangeType = exchangeTypeNew;
        return activity.exchangeType;
    }

    /**
     * Sends a trend request for any code through the activity's handler.
     */
    public static void requestTrendFor(BuyStockActivity activity, CodeInfo sci) {
        activity.requestTrend(sci);
    }

    public static void applyStockInfoFor(BuyStockActivity activity, StockInfo stockInfo) {
        activity.applyStockInfo(stockInfo);
    }

    /**
     * Passing isReq as false also proposes a price and runs queryBuyable; true only refreshes the
     * table.
     */
    public static void updateQuoteFor(BuyStockActivity activity, QuoteTrendPacket packet, StockQuote stockQuote, boolean isReq) {
        activity.updateQuote(packet, stockQuote, isReq);
    }

    /**
     * Takes the reply as Object; anything that is not a lead packet must be a QuoteTrendPacket or
     * the cast fails.
     */
    public static void applyTrendPacketFor(BuyStockActivity activity, Object responsePacket, CodeInfo sci) {
        activity.applyTrendPacket(responsePacket, sci);
    }

    public static boolean setLoading(BuyStockActivity activity, boolean loadingNew) {
        activity.loading = loadingNew;
        return activity.loading;
    }

    public static float setBaseAmount(BuyStockActivity activity, float baseAmountNew) {
        activity.baseAmount = baseAmountNew;
        return activity.baseAmount;
    }

    /**
     * Needs both code and price, as queryBuyable returns early without either.
     */
    public static void queryBuyableFor(BuyStockActivity activity) {
        activity.queryBuyable();
    }

    public static boolean setPriceLocked(BuyStockActivity activity, boolean priceLockedNew) {
        activity.priceLocked = priceLockedNew;
        return activity.priceLocked;
    }

    public static TextView getSellBuyText(BuyStockActivity activity) {
        return activity.sellBuyText;
    }

    /**
     * 查询股东代码\股东账号
     *
     * @param exchangeType
     * @return String
     */
    private String lookupStockAccount(String exchangeType) {
        // Gets the account map through the application's current page. With no map it returns
        // "getting", shows the loading dialog and sends the holder query. Otherwise it returns the
        // account for exchangeType, which is null when that key is missing.
        String stockAccount = null;

        Map<String, String> map = WinnerApplication.getInstance().getServiceManager().getCurrentPage()
                .getAccountMap();

        if (map == null) {
            // 交易所帐号未得到,需要请求
            stockAccount = "getting";
            this.showLoadingDialog();
            RequestHelper.sendQueryHolder(handler);
        } else {
            stockAccount = map.get(exchangeType);
        }
        return stockAccount;
    }

    public static boolean setBuyMode(BuyStockActivity activity, boolean buyModeNew) {
        activity.buyMode = buyModeNew;
        return activity.buyMode;
    }

    public static EditText getAmountEdit(BuyStockActivity activity) {
        return activity.amountEdit;
    }

    /**
     * Runs the full check chain and, when it passes, shows the confirmation dialog; the order
     * itself waits for the positive button.
     */
    public static void submitOrderFor(BuyStockActivity activity) {
        activity.submitOrder();
    }

    /**
     * Clears the inputs, all twenty table cells, the chart and stockItem together.
     */
    public static void clearInputsFor(BuyStockActivity activity) {
        activity.clearInputs();
    }

    /**
     * Copies the available quantity into the amount field unless it shows the "--" placeholder.
     */
    public static void fillAmountFor(BuyStockActivity activity) {
        activity.fillAmountFromSellBuy();
    }

    public static TradeQuery getTradeQuery(BuyStockActivity activity) {
        return activity.tradeQuery;
    }

    /**
     * Sends a holdings query with a null code and replaces requestId with the new id.
     */
    public static void requestDataFor(BuyStockActivity activity) {
        activity.requestData();
    }

    public static StockQuote getStockItem(BuyStockActivity activity) {
        return activity.stockItem;
    }

    /**
     * Applies the same more-than-three-characters rule as isCodeValid.
     */
    public static boolean isCodeValidFor(BuyStockActivity activity) {
        return activity.isCodeValid();
    }

    public static CharSequence getPriceTextOnFocus(BuyStockActivity activity) {
        return activity.priceTextOnFocus;
    }

    public static RadioButton getSelectedRadio(BuyStockActivity activity) {
        return activity.selectedRadio;
    }

    public static EditText getCodeEdit(BuyStockActivity activity) {
        return activity.codeEdit;
    }

    public static boolean isPriceLocked(BuyStockActivity activity) {
        return activity.priceLocked;
    }

    /**
     * Returns the id from the last requestData call, or 0 if it has not run.
     */
    public static int getRequestId(BuyStockActivity activity) {
        return activity.requestId;
    }

    /**
     * The same listener that initContent passed to setupContextMenu.
     */
    public static View.OnClickListener getStockInitListener(BuyStockActivity activity) {
        return activity.stockInitListener;
    }

    /**
     * Must be called again after setBuyMode for the label and dropdown to match the new mode.
     */
    public static void updateSideViewFor(BuyStockActivity activity) {
        activity.updateSideView();
    }

    /**
     * Returns the value last stored through setLoading, false by default.
     */
    public static boolean isLoading(BuyStockActivity activity) {
        return activity.loading;

    }

}
