/*
 * Runs the order-entry screen for four margin trade types, chosen by the "keymargin" intent extra
 * (1 to 4, default 1). initContent reads the type, binds the views in initViews, then
 * setupEntrustView fills the entrust-mode spinner and the shareholder-account spinner from the
 * current page's table, querying through handler when that table is null. onStockSelected resets
 * the quote panel and sends a combined stock-info and real-time request. onQuoteUpdate paints the
 * five-level book, can prefill a limit price, and for types 1 and 3 calls submitOrder to query the
 * available quantity. confirmEntrust validates the input, builds a MarginEntrustPacket, checks the
 * amount against sellBuyTv and shows a confirmation dialog whose OK button receives the packet.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.margin.MarginBuyableQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginEntrustPacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloEntrustCodePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginSloSellableQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.BuyablePacket;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import unnamed.EntrustClickListener;
import unnamed.MarginEntrustConfirmListener;
import unnamed.MarginEntrustCodeWatcher;
import unnamed.EntrustNetworkListener;
import unnamed.EntrustSpinnerListener;
import unnamed.StockCodeFocusListener;
import unnamed.EntrustResponseHandler;
import unnamed.DismissOnClickListener;
import unnamed.TradeLabels;
import unnamed.StockQuote;
import unnamed.NetworkHub;
import unnamed.RequestHelper;
import unnamed.ColorPalette;
import unnamed.QuoteUtils;
import unnamed.InputValidatorWatcher;

/**
 * 融资融券系列的下单界面
 *
 */
public class EntrustActivity extends AbstractActivity {

    // 1 融资买入, 2 融券卖出, 3 买券还券, 4 卖券还款
    private int tradeType = 1;
    /**
     * A single instance is attached in initViews to all ten order-book rows, the up-limit,
     * down-limit, latest-price and previous-close rows, sellBuyTv and the OK button.
     */
    View.OnClickListener clickListener = new EntrustClickListener(EntrustActivity.this);

    /**
     * Replaced with a new StockQuote on every onStockSelected call and set back to null when the
     * stock is missing or has kind 0. onQuoteUpdate paints nothing while this or its CodeInfo is
     * null, and confirmEntrust adds the stock name to the dialog only when it is non-null.
     */
    private StockQuote stockInfoHolder;

    /**
     * 股东账号尚未加载时置位，待账号返回后继续处理
     */
    public boolean waitingAccountsForSubmit = false;
    /**
     * submitOrder sets waitingAccountsForSubmit and confirmEntrust sets this flag when the account
     * table is still null. Nothing in this class clears either flag.
     */
    public boolean waitingAccountsForConfirm = false;

    private Spinner entrustPropSpinner;// 委托方式
    /**
     * Positions in this spinner index straight into accounts[1]. This holds only because
     * loadAccounts builds the entries from the same table in the same order.
     */
    private Spinner stockAccountSpinner;// 股东账户

    private EditText priceEt;// 价格
    private EditText codeEt;// 代码
    private EditText amountEt;// 数量

    private TextView nameTv;// 名称

    private Button tradeOkBtn;
    private TableRow kemaiTableRow;// 可买的tablerow
    /**
     * Read and written only through the static getKemaiAmount and setKemaiAmount accessors below.
     */
    private int kemaiAmount;// 可买数量
    private TextView kemaiAmountTv;//可买数量

    private TextView buy1PriceTv;
    private TextView buy2PriceTv;
    private TextView buy3PriceTv;
    private TextView buy4PriceTv;
    private TextView buy5PriceTv;
    private TextView sell1PriceTv;// 卖一
    private TextView sell2PriceTv;// 卖二
    private TextView sell3PriceTv;// 卖三
    private TextView sell4PriceTv;// 卖四
    private TextView sell5PriceTv;// 卖五

    private TextView buy1AmountTv;
    private TextView buy2AmountTv;
    private TextView buy3AmountTv;
    private TextView buy4AmountTv;
    private TextView buy5AmountTv;
    private TextView sell1AmountTv;
    private TextView sell2AmountTv;
    private TextView sell3AmountTv;
    private TextView sell4AmountTv;
    private TextView sell5AmountTv;

    private TextView newPriceTv;// 最新价
    private TextView updownPercentTv;
    private TextView upLimitTv;// 涨停
    private TextView downLimitTv;// 跌停
    private TextView preCloseTv;// 昨收
    /**
     * Its text is the upper bound that checkEntrustAmount enforces on the order amount, so
     * whatever fills it decides which amounts are accepted.
     */
    private TextView sellBuyTv;// 可卖
    private TextView stockAccountTv;// 股东账号
    // 固定标签
    private TextView codeTv;
    private TextView nameLabelTv;
    private TextView propTv;
    private TextView priceTv;
    private TextView sellBuyLabelTv;
    private TextView kemaiAmountLabelTv;
    private TextView amountTv;

    /**
     * Written only through setExchangeType. It goes into every query and entrust packet, and it
     * drives selectAccount and updateEntrustPropList. While it is null, neither of those two
     * methods changes anything.
     */
    private String exchangeType;

    /**
     * Passed as the reply target for every RequestHelper query and for the quote request, so all
     * responses to this screen arrive through it.
     */
    private Handler handler = new EntrustResponseHandler(this);

    /**
     * Starts at 1 because setupEntrustView installs the three-entry list. A stock on exchange "1"
     * or "D" therefore does not rebuild the spinner the first time.
     */
    private int propListType = 1;// 当前委托方式列表: 1 市场 1/D, 2 市场 2/H

    /**
     * Registered with NetworkHub for the combined quote request sent from onStockSelected.
     */
    private NetworkListener quoteListener = new EntrustNetworkListener(this);

    /**
     * 根据交易类型查询可委托数量
     */
    private void submitOrder() {
        // The query needs a full code, so fewer or more than six characters sends nothing and
        // shows no message.
        if (!this.isCodeValid()) {
            return;
        }
        String code = getCode().toString();
        String price = "0";
        String prop = "0";
        // Position 0 is the limit-price entry: the typed price is sent with prop "0". Any other
        // position sends price "0" and turns the selected label into a prop code through
        // QuoteUtils.mapCodeType.
        if (entrustPropSpinner.getSelectedItemPosition() == 0) {
            price = this.priceEt.getText().toString();
            prop = "0";
        } else {
            CharSequence entrustProp = ((TextView) entrustPropSpinner
                    .getSelectedView()).getText();
            price = "0";
            prop = QuoteUtils.mapCodeType(entrustProp);
        }

        // 股东账号
        CharSequence[][] accounts = WinnerApplication.getInstance()
                .getServiceManager().getCurrentPage().getTable();
        // A null table means the accounts are not loaded yet. The holder query is sent, the flag
        // is raised, and this call stops without sending any quantity query.
        if (accounts == null) {
            waitingAccountsForSubmit = true;
            showLoadingDialog();
            RequestHelper.sendQueryHolder(handler);
            return;
        }
        // accounts[0] holds the market of each account and accounts[1] the account number at the
        // same index, so an empty first row means there is no account to choose.
        if (accounts[0].length == 0) {
            showMessage("股东账号获取失败");
            return;
        }
        String stockAccount = accounts[1][stockAccountSpinner
                .getSelectedItemPosition()].toString();
        // Each type sends a different query. Type 1 sends a margin buyable query with entrust type
        // "6". Type 3 sends two requests back to back under one loading dialog, neither carrying a
        // price. Type 2 sends a sellable query with the price. Type 4 asks for holdings by code
        // only.
        if (tradeType == 1) {
            MarginBuyableQuery query = new MarginBuyableQuery();
            query.setExchangeType(exchangeType);
            query.setStockCode(code);
            query.setEntrustPrice(price);
            query.setEntrustProp(prop);
            query.setStockAccount(stockAccount);
            query.setEntrustType("6");
            showLoadingDialog();
            RequestHelper.sendMarginBuyableQuery(query, handler);
        } else if (tradeType == 3) {
            //先发送融券委托代码查询
            MarginSloEntrustCodePacket marginPacket = new MarginSloEntrustCodePacket();
            marginPacket.setExchangeType(exchangeType);
            marginPacket.setStockCode(code);
            marginPacket.setEntrustProp(prop);
            marginPacket.setStockAccount(stockAccount);
            showLoadingDialog();
            RequestHelper.sendMarginSloEntrustCode(marginPacket, handler);
            //再查询买入的可买数量
            BuyablePacket packet = new BuyablePacket();
            packet.setExgType(exchangeType);
            packet.setStockCode(code);
            packet.setEtstProp(prop);
            packet.setStockAccount(stockAccount);
            // This second request carries a fixed buy direction "1" and reuses the prop chosen
            // above.
            packet.setEtstBs("1");
            RequestHelper.sendBuyable(packet, handler);
        } else if (tradeType == 2) {
            MarginSloSellableQuery query = new MarginSloSellableQuery();
            query.setExchangeType(exchangeType);
            query.setStockCode(code);
            query.setEntrustProp(prop);
            query.setStockAccount(stockAccount);
            query.setEntrustPrice(price);
            showLoadingDialog();
            RequestHelper.sendMarginSloSellableQuery(query, handler);
        } else if (tradeType == 4) {
            showLoadingDialog();
            RequestHelper.queryStockHoldings(handler, getCode().toString());
        }
    }

    /**
     * 下单初始化控件
     */
    private void initViews() {
        stockAccountSpinner = (Spinner) findViewById(R.id.stockAccountSp);
        entrustPropSpinner = (Spinner) findViewById(R.id.entrustPropSpinner);

        // These rows, sellBuyTv and the OK button must be wired before any quote arrives, because
        // they all share clickListener.
        findViewById(R.id.sell5_tr).setOnClickListener(clickListener);
        findViewById(R.id.sell4_tr).setOnClickListener(clickListener);
        findViewById(R.id.sell3_tr).setOnClickListener(clickListener);
        findViewById(R.id.sell2_tr).setOnClickListener(clickListener);
        findViewById(R.id.sell1_tr).setOnClickListener(clickListener);
        findViewById(R.id.buy1_tr).setOnClickListener(clickListener);
        findViewById(R.id.buy2_tr).setOnClickListener(clickListener);
        findViewById(R.id.buy3_tr).setOnClickListener(clickListener);
        findViewById(R.id.buy4_tr).setOnClickListener(clickListener);
        findViewById(R.id.buy5_tr).setOnClickListener(clickListener);
        findViewById(R.id.uplimit_tr).setOnClickListener(clickListener);
        findViewById(R.id.downlimit_tr).setOnClickListener(clickListener);
        findViewById(R.id.chengjiao_tr).setOnClickListener(clickListener);
        findViewById(R.id.preclose_tr).setOnClickListener(clickListener);

        buy1PriceTv = (TextView) findViewById(R.id.buy1_price_tv);
        buy2PriceTv = (TextView) findViewById(R.id.buy2_price_tv);
        buy3PriceTv = (TextView) findViewById(R.id.buy3_price_tv);
        buy4PriceTv = (TextView) findViewById(R.id.buy4_price_tv);
        buy5PriceTv = (TextView) findViewById(R.id.buy5_price_tv);
        sell1PriceTv = (TextView) findViewById(R.id.sell1_price_tv);
        sell2PriceTv = (TextView) findViewById(R.id.sell2_price_tv);
        sell3PriceTv = (TextView) findViewById(R.id.sell3_price_tv);
        sell4PriceTv = (TextView) findViewById(R.id.sell4_price_tv);
        sell5PriceTv = (TextView) findViewById(R.id.sell5_price_tv);

        buy1AmountTv = (TextView) findViewById(R.id.buy1_amount_tv);
        buy2AmountTv = (TextView) findViewById(R.id.buy2_amount_tv);
        buy3AmountTv = (TextView) findViewById(R.id.buy3_amount_tv);
        buy4AmountTv = (TextView) findViewById(R.id.buy4_amount_tv);
        buy5AmountTv = (TextView) findViewById(R.id.buy5_amount_tv);
        sell1AmountTv = (TextView) findViewById(R.id.sell1_amount_tv);
        sell2AmountTv = (TextView) findViewById(R.id.sell2_amount_tv);
        sell3AmountTv = (TextView) findViewById(R.id.sell3_amount_tv);
        sell4AmountTv = (TextView) findViewById(R.id.sell4_amount_tv);
        sell5AmountTv = (TextView) findViewById(R.id.sell5_amount_tv);

        newPriceTv = (TextView) findViewById(R.id.chengjiao_tv);
        updownPercentTv = (TextView) findViewById(R.id.updownprecent_tv);
        upLimitTv = (TextView) findViewById(R.id.uplimit_tv);
        downLimitTv = (TextView) findViewById(R.id.downlimit_tv);
        preCloseTv = (TextView) findViewById(R.id.preclose_tv);

        sellBuyTv = (TextView) findViewById(R.id.sell_buy_tv);
        sellBuyTv.setOnClickListener(clickListener);
        priceEt = (EditText) findViewById(R.id.price_et);
        codeEt = (EditText) findViewById(R.id.code_et);
        amountEt = (EditText) findViewById(R.id.amount_et);
        tradeOkBtn = (Button) findViewById(R.id.trade_ok_btn);
        tradeOkBtn.setOnClickListener(clickListener);
        nameTv = (TextView) findViewById(R.id.name_tv);
        stockAccountTv = (TextView) findViewById(R.id.stockaccountTv);

        codeTv = (TextView) findViewById(R.id.code_tv);
        nameLabelTv = (TextView) findViewById(R.id.namelabeltv);
        propTv = (TextView) findViewById(R.id.prop_tv);
        priceTv = (TextView) findViewById(R.id.price_tv);
        // Every type from 1 to 4 passes this check, so the row is hidden for all of them. For any
        // other value kemaiTableRow stays null.
        if (tradeType == 3 || tradeType == 1 || tradeType == 2 || tradeType == 4) {
            kemaiTableRow = (TableRow) findViewById(R.id.kemaitablerow);
            kemaiTableRow.setVisibility(View.GONE);
        }
        kemaiAmountLabelTv = (TextView) findViewById(R.id.kemaiamountlable_tv);
        kemaiAmountTv = (TextView) findViewById(R.id.kemailamount_tv);
        sellBuyLabelTv = (TextView) findViewById(R.id.sell_buy_label_tv);
        amountTv = (TextView) findViewById(R.id.amount_tv);
        // Must run after every label view above has been found, because setLabelColors calls
        // setTextColor on each of them.
        setLabelColors();
        InputValidatorWatcher codeWatcher = new InputValidatorWatcher(1, 6);
        codeWatcher.setListener(new MarginEntrustCodeWatcher(EntrustActivity.this));
        // The watcher on the code field hands its events to MarginEntrustCodeWatcher, which is
        // built around this activity.
        codeEt.addTextChangedListener(codeWatcher);
    }

    /**
     * Checks only the length and not the characters. "600000" passes, while "60000" and an empty
     * field fail.
     */
    private boolean isCodeValid() {
        CharSequence code = this.getCode();
        return code != null && code.length() == 6;
    }

    /**
     * 委托方式给予初始值
     */
    @SuppressWarnings("unchecked")
    private void setupEntrustView() {
        // Also empties the price and amount fields, so setupEntrustView starts with blank input.
        this.resetQuoteViews();

        // Index 0 of this list is the entry that submitOrder, confirmEntrust and onQuoteUpdate
        // treat as limit-price mode. The same three labels are rebuilt by updateEntrustPropList
        // for exchanges "1" and "D".
        ArrayAdapter adapter = new ArrayAdapter(EntrustActivity.this,
                R.layout.trade_mktbuy_item, new CharSequence[]{
                TradeLabels.labelSeventh, TradeLabels.labelFirst, TradeLabels.labelSecond});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.entrustPropSpinner.setAdapter(adapter);
        // Passing true lets this call send the holder query when the account table is not loaded
        // yet.
        loadAccounts(true);

        this.entrustPropSpinner
                .setOnItemSelectedListener(new EntrustSpinnerListener(this));
        // Only the two buying types, 1 and 3, get a focus listener on the price field.
        if (this.tradeType == 1 || this.tradeType == 3) {
            this.priceEt.setOnFocusChangeListener(new StockCodeFocusListener(this));
        }
        // Type 1 keeps the label text from the layout. Type 3 relabels both quantity labels.
        if (this.tradeType == 4) {
            sellBuyLabelTv.setText("可卖");
        } else if (this.tradeType == 2) {
            sellBuyLabelTv.setText("可卖");
        } else if (this.tradeType == 3) {
            kemaiAmountLabelTv.setText("可买");
            sellBuyLabelTv.setText("应还");
        }
    }

    /**
     * Returns the field's live text rather than a copy, which is why callers use toString() before
     * putting it in a packet.
     */
    private CharSequence getCode() {
        return this.codeEt.getText();
    }

    /**
     * 重置实时报价的显示
     */
    private void resetQuoteViews() {
        // Unlike clearAll, this leaves nameTv alone, so onStockSelected can call it after setting
        // the name logic without erasing the shown name.
        priceEt.setText("");
        amountEt.setText("");
        this.newPriceTv.setText("--");
        this.updownPercentTv.setText("");
        this.upLimitTv.setText("--");
        this.downLimitTv.setText("--");
        this.preCloseTv.setText("--");
        this.sellBuyTv.setText("--");

        this.buy1PriceTv.setText("--");
        this.buy2PriceTv.setText("--");
        this.buy3PriceTv.setText("--");
        this.buy4PriceTv.setText("--");
        this.buy5PriceTv.setText("--");
        this.sell1PriceTv.setText("--");
        this.sell2PriceTv.setText("--");
        this.sell3PriceTv.setText("--");
        this.sell4PriceTv.setText("--");
        this.sell5PriceTv.setText("--");

        this.buy1AmountTv.setText("--");
        this.buy2AmountTv.setText("--");
        this.buy3AmountTv.setText("--");
        this.buy4AmountTv.setText("--");
        this.buy5AmountTv.setText("--");
        this.sell1AmountTv.setText("--");
        this.sell2AmountTv.setText("--");
        this.sell3AmountTv.setText("--");
        this.sell4AmountTv.setText("--");
        this.sell5AmountTv.setText("--");
    }

    /**
     * 清楚所有界面 (the code stays: it is the stock being selected)
     */
    private void clearAll() {
        // Apart from this first line, the body matches resetQuoteViews.
        nameTv.setText("");
        priceEt.setText("");
        amountEt.setText("");
        this.newPriceTv.setText("--");
        this.updownPercentTv.setText("");
        this.upLimitTv.setText("--");
        this.downLimitTv.setText("--");
        this.preCloseTv.setText("--");
        this.sellBuyTv.setText("--");

        this.buy1PriceTv.setText("--");
        this.buy2PriceTv.setText("--");
        this.buy3PriceTv.setText("--");
        this.buy4PriceTv.setText("--");
        this.buy5PriceTv.setText("--");
        this.sell1PriceTv.setText("--");
        this.sell2PriceTv.setText("--");
        this.sell3PriceTv.setText("--");
        this.sell4PriceTv.setText("--");
        this.sell5PriceTv.setText("--");

        this.buy1AmountTv.setText("--");
        this.buy2AmountTv.setText("--");
        this.buy3AmountTv.setText("--");
        this.buy4AmountTv.setText("--");
        this.buy5AmountTv.setText("--");
        this.sell1AmountTv.setText("--");
        this.sell2AmountTv.setText("--");
        this.sell3AmountTv.setText("--");
        this.sell4AmountTv.setText("--");
        this.sell5AmountTv.setText("--");

    }

    /**
     * 判断委托数量
     */
    private boolean checkEntrustAmount() {
        // The result is inverted: true means the order must be blocked, and confirmEntrust returns
        // without a confirmation dialog when it gets true.
        boolean b = false;
        // The amount was only checked with Double.parseDouble in confirmEntrust, so a decimal such
        // as "100.5" gets past that check and is rejected here with the alert.
        int amount;
        try {
            amount = Integer.parseInt(amountEt.getText().toString());
        } catch (NumberFormatException e) {
            showAlertDialog(EntrustActivity.this,
                    android.R.drawable.ic_dialog_alert, "请检查委托数量是否正确！", null,
                    "确认");
            // A non-integer amount is blocked at once, so the available-quantity comparison below
            // never sees it.
            return true;
        }
        // A "--" placeholder counts as 0 available, which blocks orders until the available
        // quantity has been loaded.
        int buyable = sellBuyTv.getText().toString().equalsIgnoreCase("--") ? 0 : Integer.parseInt(sellBuyTv.getText().toString());
        // An amount up to the available quantity passes; with 500 available, 500 passes and 501
        // is blocked.
        if (amount > buyable) {
            showAlertDialog(EntrustActivity.this,
                    android.R.drawable.ic_dialog_alert, "请检查委托数量是否正确！", null,
                    "确认");
            b = true;
        }
        return b;
    }

    /**
     * The title comes from btnText, which both callers pass as null, so the alert has no title.
     * Its only button is the platform OK label, wired to DismissOnClickListener.
     */
    private static AlertDialog showAlertDialog(Context context, int icon,
                                               CharSequence msg, String btnText, String btnText2) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context).setIcon(icon)
                .setTitle(btnText).setMessage(msg);
        alertBuilder.setPositiveButton(android.R.string.ok,
                new DismissOnClickListener());
        return alertBuilder.show();
    }

    private void onStockSelected(StockInfo stockInfo) {

        // The order of steps matters. The screen is cleared first, then a fresh holder is created
        // before the account and entrust-mode choices follow the current exchangeType. The price
        // field gets focus before the quote panel is reset.
        clearAll();

        this.stockInfoHolder = new StockQuote();

        // selectAccount matches on the exchangeType field, so the account chosen follows that
        // field and not this argument.
        selectAccount(getCode().toString());
        // Rebuilds the entrust-mode list only when the exchange group changes. A new stock on the
        // same exchange keeps the user's mode.
        updateEntrustPropList();

        priceEt.setText("");
        amountEt.setText("");

        priceEt.requestFocus();
        this.resetQuoteViews();
        // A null stockInfo means the code was not found. The holder goes back to null, so later
        // quote packets paint nothing.
        if (stockInfo == null) {
            this.nameTv.setText("");

            showMessage("股票代码错误,请重新输入!");
            this.stockInfoHolder = null;
            return;
        }
        this.stockInfoHolder.setCodeInfo(new CodeInfo(stockInfo.getCode(),
                stockInfo.getCodeType()));

        this.nameTv.setText(stockInfo.getStockName());
        // Kind 0 is refused with the index message. The holder is cleared after the name has
        // already been shown.
        if (stockInfo.getKind() == 0) {
            showMessage("指数不能进行买卖,请重新输入!");
            this.stockInfoHolder = null;
            return;
        } else {
            // Both the stock-info packet and the real-time packet are packed with the same
            // CodeInfo and sent as one combo. The string form of that CodeInfo is passed along
            // with quoteListener and handler.
            QuoteComboPacket comboPacket = new QuoteComboPacket();
            QuoteSimpleStockInfoPacket requestPacket = new QuoteSimpleStockInfoPacket();
            requestPacket.setReqCodeInfo(this.stockInfoHolder.getCodeInfo());
            requestPacket.pack();
            QuoteRealTimePacket realTimePacket = new QuoteRealTimePacket();
            realTimePacket.setReqCodeInfo(this.stockInfoHolder.getCodeInfo());
            realTimePacket.pack();
            comboPacket.addReqPacket(requestPacket);
            comboPacket.addReqPacket(realTimePacket);
            NetworkHub.sendPacketWithListener(comboPacket, quoteListener,
                    MarketCovertUtils.codeInfoToStr(stockInfoHolder
                            .getCodeInfo()), handler);
        }
    }

    /**
     * 加载股东帐号列表
     */
    private void loadAccounts(boolean needQueryFromNetwork) {
        // The same null-table rule as submitOrder applies. Passing false returns silently and
        // leaves the spinner unchanged.
        CharSequence[][] accounts = WinnerApplication.getInstance()
                .getServiceManager().getCurrentPage().getTable();
        if (accounts == null) {
            // Post a query to load accounts
            if (needQueryFromNetwork) {
                showLoadingDialog();
                RequestHelper.sendQueryHolder(handler);
            }
            return;
        }

        // Each entry reads "<mapped market>-<account number>". Index i of the spinner stays equal
        // to index i of the table, which lets the two entrust paths read accounts[1] by spinner
        // position.
        final int count = accounts[0].length;
        CharSequence[] accountsCache = new CharSequence[count];
        for (int i = 0; i < count; i++) {
            accountsCache[i] = QuoteUtils.mapMarketCode(accounts[0][i])
                    .toString()
                    + "-" + accounts[1][i];
        }

        ArrayAdapter adapter = new ArrayAdapter(this,
                R.layout.trade_mktbuy_item, accountsCache);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.stockAccountSpinner.setAdapter(adapter);
    }

    /**
     * 校验输入并弹出委托确认框
     */
    private void confirmEntrust() {
        // Only emptiness is checked here, so a short code still reaches the later steps.
        CharSequence code = getCode();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.codeisnull);
            return;
        }
        String price = priceEt.getText().toString();
        // The price must be present and numeric only in limit-price mode. In the other modes the
        // typed price is ignored.
        if (entrustPropSpinner.getSelectedItemPosition() == 0) {
            if (TextUtils.isEmpty(price)) {
                showToast(R.string.priceisnull);
                return;
            }
            try {
                Double.parseDouble(price);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                showToast(R.string.priceiserror);
                return;
            }
        }
        String amount = amountEt.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            showToast(R.string.amountisnull);
            return;
        }
        try {
            Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            showToast(R.string.amountiserror);
            return;
        }
        CharSequence[][] accounts = WinnerApplication.getInstance()
                .getServiceManager().getCurrentPage().getTable();
        if (accounts == null) {
            waitingAccountsForConfirm = true;
            showLoadingDialog();
            RequestHelper.sendQueryHolder(handler);
            return;
        }
        // With an empty account list this returns with no message, unlike submitOrder, which
        // reports the failure.
        if (accounts[0].length == 0) {
            return;
        }
        MarginEntrustPacket packet = new MarginEntrustPacket();
        packet.setStockAccount(accounts[1][stockAccountSpinner.getSelectedItemPosition()].toString());
        packet.setStockCode(getCode().toString());
        packet.setExchangeType(exchangeType);
        packet.setEntrustAmount(amount);
        // Limit mode sends the typed price with prop "0". The other modes send price "1" and the
        // mapped prop code.
        if (entrustPropSpinner.getSelectedItemPosition() == 0) {
            packet.setEntrustPrice(priceEt.getText().toString());
            packet.setEntrustProp("0");
        } else {
            CharSequence entrustProp = ((TextView) entrustPropSpinner
                    .getSelectedView()).getText();
            packet.setEntrustPrice("1");
            packet.setEntrustProp(QuoteUtils.mapCodeType(entrustProp));
        }
        // Each type gets a fixed pair of direction and entrust type. Type 1 gets "1" and "6". Type
        // 3 gets "1" and "7". Type 2 gets "2" and "7". Type 4 gets "2" and "6".
        if (tradeType != 1 && tradeType != 3) {
            if (tradeType == 2) {
                packet.setEntrustBs("2");
                packet.setEntrustType("7");
            } else if (tradeType == 4) {
                packet.setEntrustBs("2");
                packet.setEntrustType("6");
            }
        } else {
            packet.setEntrustBs("1");
            if (tradeType == 1) {
                packet.setEntrustType("6");
            } else {
                packet.setEntrustType("7");
            }
        }
        // The packet is fully built before this check, but a blocked amount ends here with the
        // alert, and no confirmation dialog is created.
        if (checkEntrustAmount()) {
            return;
        }
        // Only the positive button sends anything, by handing the packet to
        // MarginEntrustConfirmListener. The negative button has no listener and just closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.tradeconfirm_dialog_title)
                .setPositiveButton("确定", new MarginEntrustConfirmListener(this, packet))
                .setNegativeButton("取消", null).setIcon(android.R.drawable.ic_menu_agenda);
        // The dialog shows the spinner's displayed entry, which is the "<market>-<account>" text,
        // not the raw account number placed in the packet.
        String message = "股东代码：" + ((TextView) stockAccountSpinner.getSelectedView()).getText();
        if (stockInfoHolder != null) {
            String stockName = stockInfoHolder.getName();
            if (stockName != null) {
                message = message + "\n证券名称：" + stockName;
            }
        }
        message = message + "\n证券代码：" + code;
        if (entrustPropSpinner.getSelectedItemPosition() == 0) {
            message = message + "\n委托价格：" + price;
        } else {
            message = message + "\n委托方式："
                    + ((TextView) entrustPropSpinner.getSelectedView()).getText().toString();
        }
        message = message + "\n委托数量：" + amount;
        // The direction line reuses getAppTitle, so it reads null for a type outside 1 to 4.
        message = message + "\n买卖方向：" + getAppTitle();
        // The message goes into a custom TextView instead of setMessage so its padding, text size
        // and color can be set.
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
        params.setMargins(5, 5, 5, 5);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView messageTv = new TextView(this);
        messageTv.setText(message);
        messageTv.setPadding(20, 10, 10, 0);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
        messageTv.setTextColor(-460552);
        layout.addView(messageTv);
        builder.setView(layout);
        builder.show();
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // The layout must be inflated before initViews looks up views. tradeType must be read
        // before initViews, because initViews and setLabelColors both branch on it.
        this.setContentView(R.layout.trade_securitiesmargin_entrust_activity);
        tradeType = getIntent().getIntExtra("keymargin", 1);
        this.initViews();
        this.setupEntrustView();

    }

    /**
     * A null packet skips the painting but still reaches the price prefill below.
     */
    public void onQuoteUpdate(QuoteRealTimePacket realTimePacket) {
        if (realTimePacket != null) {
            // Quotes that arrive while no valid stock is selected are dropped, so a late reply
            // cannot paint over a cleared screen.
            if (stockInfoHolder == null
                    || this.stockInfoHolder.getCodeInfo() == null) {
                return;
            }

            this.buy1PriceTv.setText(realTimePacket.getBuyPrice1Str());
            this.buy2PriceTv.setText(realTimePacket.getBuyPrice2Str());
            this.buy3PriceTv.setText(realTimePacket.getBuyPrice3Str());
            this.buy4PriceTv.setText(realTimePacket.getBuyPrice4Str());
            this.buy5PriceTv.setText(realTimePacket.getBuyPrice5Str());
            this.sell1PriceTv.setText(realTimePacket.getSellPrice1Str());
            this.sell2PriceTv.setText(realTimePacket.getSellPrice2Str());
            this.sell3PriceTv.setText(realTimePacket.getSellPrice3Str());
            this.sell4PriceTv.setText(realTimePacket.getSellPrice4Str());
            this.sell5PriceTv.setText(realTimePacket.getSellPrice5Str());
            // A price is colored only when both it and the previous close are non-zero. Otherwise
            // the view keeps its current color.
            if (realTimePacket.getBuyPrice1() != 0
                    && stockInfoHolder.getPreviousClose() != 0)
                this.buy1PriceTv
                        .setTextColor(ColorPalette.getChangeColorOnBlack(
                                realTimePacket.getBuyPrice1(), stockInfoHolder
                                        .getPreviousClose()));
            if (realTimePacket.getBuyPrice2() != 0
                    && stockInfoHolder.getPreviousClose() != 0)
                this.buy2PriceTv
                        .setTextColor(ColorPalette.getChangeColorOnBlack(
                                realTimePacket.getBuyPrice2(), stockInfoHolder
                                        .getPreviousClose()));
            if (realTimePacket.getBuyPrice3() != 0
                    && stockInfoHolder.getPreviousClose() != 0)
                this.buy3PriceTv
                        .setTextColor(ColorPalette.getChangeColorOnBlack(
                                realTimePacket.getBuyPrice3(), stockInfoHolder
                                        .getPreviousClose()));
            if (realTimePacket.getBuyPrice4() != 0
                    && stockInfoHolder.getPreviousClose() != 0)
                this.buy4PriceTv
                        .setTextColor(ColorPalette.getChangeColorOnBlack(
                                realTimePacket.getBuyPrice4(), stockInfoHolder
                                        .getPreviousClose()));
            if (realTimePacket.getBuyPrice5() != 0
                    && stockInfoHolder.getPreviousClose() != 0)
                this.buy5PriceTv
                        .setTextColor(ColorPalette.getChangeColorOnBlack(
                                realTimePacket.getBuyPrice5(), stockInfoHolder
                                        .getPreviousClose()));
            if (realTimePacket.getSellPrice1() != 0
                    && stockInfoHolder.getPreviousClose() != 0)
                this.sell1PriceTv
                        .setTextColor(ColorPalette.getChangeColorOnBlack(
                                realTimePacket.getSellPrice1(),
                                stockInfoHolder.getPreviousClose()));
            if (realTimePacket.getSellPrice2() != 0
                    && stockInfoHolder.getPreviousClose() != 0)
                this.sell2PriceTv
                        .setTextColor(ColorPalette.getChangeColorOnBlack(
                                realTimePacket.getSellPrice2(),
                                stockInfoHolder.getPreviousClose()));
            if (realTimePacket.getSellPrice3() != 0
                    && stockInfoHolder.getPreviousClose() != 0)
                this.sell3PriceTv
                        .setTextColor(ColorPalette.getChangeColorOnBlack(
                                realTimePacket.getSellPrice3(),
                                stockInfoHolder.getPreviousClose()));
            if (realTimePacket.getSellPrice4() != 0
                    && stockInfoHolder.getPreviousClose() != 0)
                this.sell4PriceTv
                        .setTextColor(ColorPalette.getChangeColorOnBlack(
                                realTimePacket.getSellPrice4(),
                                stockInfoHolder.getPreviousClose()));
            if (realTimePacket.getSellPrice5() != 0
                    && stockInfoHolder.getPreviousClose() != 0)
                this.sell5PriceTv
                        .setTextColor(ColorPalette.getChangeColorOnBlack(
                                realTimePacket.getSellPrice5(),
                                stockInfoHolder.getPreviousClose()));

            this.buy1AmountTv.setText(realTimePacket.getBuyCount1Str());
            this.buy2AmountTv.setText(realTimePacket.getBuyCount2Str());
            this.buy3AmountTv.setText(realTimePacket.getBuyCount3Str());
            this.buy4AmountTv.setText(realTimePacket.getBuyCount4Str());
            this.buy5AmountTv.setText(realTimePacket.getBuyCount5Str());
            this.sell1AmountTv.setText(realTimePacket.getSellCount1Str());
            this.sell2AmountTv.setText(realTimePacket.getSellCount2Str());
            this.sell3AmountTv.setText(realTimePacket.getSellCount3Str());
            this.sell4AmountTv.setText(realTimePacket.getSellCount4Str());
            this.sell5AmountTv.setText(realTimePacket.getSellCount5Str());

            this.newPriceTv.setText(realTimePacket.getNewPriceStr());
            // The percentage is worked out from the previous close held in stockInfoHolder, not
            // from a value in the packet.
            this.updownPercentTv.setText(realTimePacket
                    .getUpdownPercent(stockInfoHolder.getPreviousClose()));
        }

        // The price is prefilled only in limit mode and only while the price field is empty, so a
        // price the user typed is never replaced.
        if (entrustPropSpinner.getSelectedItemPosition() == 0
                && TextUtils.isEmpty(priceEt.getText())) {
            boolean enableTrade = true;
            // Buying types 1 and 3 take sell level 1, and the others take buy level 1. For
            // example, a sell-1 text of "0.00" parses to 0, so the formatted previous close is
            // used instead. If the previous close is also 0, enableTrade turns false and no query
            // follows.
            if (tradeType == 1
                    || tradeType == 3) {
                if (Float.parseFloat(sell1PriceTv.getText().toString()) == 0) {
                    if (stockInfoHolder.getPreviousClose() != 0) {
                        priceEt.setText(stockInfoHolder.formatPreviousClose());
                    } else {
                        enableTrade = false;
                    }
                } else {
                    priceEt.setText(sell1PriceTv.getText().toString());
                }
            } else {
                if (Float.parseFloat(buy1PriceTv.getText().toString()) == 0) {
                    if (stockInfoHolder.getPreviousClose() != 0) {
                        priceEt.setText(stockInfoHolder.formatPreviousClose());
                    } else {
                        enableTrade = false;
                    }
                } else {
                    priceEt.setText(buy1PriceTv.getText().toString());
                }

            }
            // Only types 1 and 3 query the available quantity automatically. Types 2 and 4 just
            // get the prefilled price.
            if (enableTrade
                    && tradeType != 2
                    && tradeType != 4) {//说明是限价交易,用户没有手动输入，则默认在对手价交易
                submitOrder();
            }
        }
    }


    /**
     * Selects the first account whose market equals exchangeType. When nothing matches or the
     * table is null, the current selection stays.
     */
    protected void selectAccount(String marketType) {
        CharSequence[][] accounts = WinnerApplication.getInstance()
                .getServiceManager().getCurrentPage().getTable();
        if (accounts == null) {
            return;
        }
        for (int i = 0; i < accounts[0].length; i++) {
            if (accounts[0][i].equals(exchangeType)) {
                stockAccountSpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Returns null for any type outside 1 to 4. This title also appears as the direction line in
     * the confirmation dialog.
     */
    @Override
    public CharSequence getAppTitle() {
        String title = null;
        switch (tradeType) {
            case 1:
                title = "融资买入";
                break;
            case 2:
                title = "融券卖出";
                break;
            case 3:
                title = "买券还券";
                break;
            case 4:
                title = "卖券还款";
                break;
            default:
                break;
        }
        return title;
    }


    /**
     * Exchanges "1" and "D" get the three-entry list, and "2" and "H" get a six-entry list. Both
     * lists start with labelSeventh, so position 0 stays limit-price mode. Any other exchange
     * value leaves the spinner as it is.
     */
    protected void updateEntrustPropList() {
        if ("1".equals(this.exchangeType) || "D".equals(this.exchangeType)) {
            // Checking propListType avoids replacing the adapter, and losing the chosen mode, when
            // the exchange group has not changed.
            if (this.propListType != 1) {
                ArrayAdapter adapter = new ArrayAdapter(EntrustActivity.this,
                        R.layout.trade_mktbuy_item, new CharSequence[]{
                        TradeLabels.labelSeventh, TradeLabels.labelFirst, TradeLabels.labelSecond});
                this.entrustPropSpinner.setSelection(0);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                this.propListType = 1;
                this.entrustPropSpinner.setAdapter(adapter);
            }
        } else if ("2".equals(this.exchangeType) || "H".equals(this.exchangeType)) {
            if (this.propListType != 2) {
                ArrayAdapter adapter = new ArrayAdapter(EntrustActivity.this,
                        R.layout.trade_mktbuy_item, new CharSequence[]{
                        TradeLabels.labelSeventh, TradeLabels.labelThird, TradeLabels.labelFourth,
                        TradeLabels.labelFifth, TradeLabels.labelSecond, TradeLabels.labelSixth});
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                this.entrustPropSpinner.setSelection(0);
                this.entrustPropSpinner.setAdapter(adapter);
                this.propListType = 2;
            }
        }
    }

    /**
     * 按交易类型设置标签颜色
     */
    public void setLabelColors() {
        // Types 1 and 3 use silver labels, while types 2 and 4 use dark blue. Type 3 also sets the
        // quantity label to silver explicitly.
        int color = ColorPalette.colorSilver;
        if (this.tradeType == 4 || this.tradeType == 2) {
            color = ColorPalette.colorDarkBlue;
        }
        if (this.tradeType == 3) {
            this.kemaiAmountLabelTv.setTextColor(ColorPalette.colorSilver);
        }
        stockAccountTv.setTextColor(color);
        codeTv.setTextColor(color);
        propTv.setTextColor(color);
        priceTv.setTextColor(color);
        sellBuyLabelTv.setTextColor(color);
        amountTv.setTextColor(color);
        nameLabelTv.setTextColor(color);
    }

    /**
     * The static accessors from here on give outside code access to private fields and methods.
     * Each takes the activity as its first argument.
     */
    public static int getTradeType(EntrustActivity activity) {
        return activity.tradeType;
    }

    public static StockQuote getStockInfoHolder(EntrustActivity activity) {
        return activity.stockInfoHolder;
    }

    public static Handler getHandler(EntrustActivity activity) {
        return activity.handler;
    }

    public static EditText getPriceEt(EntrustActivity activity) {
        return activity.priceEt;
    }

    public static EditText getAmountEt(EntrustActivity activity) {
        return activity.amountEt;
    }

    public static TextView getSellBuyTv(EntrustActivity activity) {
        return activity.sellBuyTv;
    }

    public static TextView getKemaiAmountTv(EntrustActivity activity) {
        return activity.kemaiAmountTv;
    }

    public static TextView getPreCloseTv(EntrustActivity activity) {
        return activity.preCloseTv;
    }

    public static TextView getUpLimitTv(EntrustActivity activity) {
        return activity.upLimitTv;
    }

    public static TextView getDownLimitTv(EntrustActivity activity) {
        return activity.downLimitTv;
    }

    public static Spinner getEntrustPropSpinner(EntrustActivity activity) {
        return activity.entrustPropSpinner;
    }

    public static int getKemaiAmount(EntrustActivity activity) {
        return activity.kemaiAmount;
    }

    /**
     * This is the only writer of kemaiAmount in this class.
     */
    public static void setKemaiAmount(EntrustActivity activity, int kemaiAmount) {
        activity.kemaiAmount = kemaiAmount;
    }

    /**
     * This is the only writer of exchangeType. It must run before onStockSelected for the account
     * and entrust-mode choices to follow the new market.
     */
    public static void setExchangeType(EntrustActivity activity, String exchangeType) {
        activity.exchangeType = exchangeType;
    }

    public static CharSequence getCodeFrom(EntrustActivity activity) {
        return activity.getCode();
    }

    public static boolean isCodeValidFrom(EntrustActivity activity) {
        return activity.isCodeValid();
    }

    /**
     * Runs submitOrder with all of its checks, including the six-character code rule and the
     * deferred holder query.
     */
    public static void submitOrderFrom(EntrustActivity activity) {
        activity.submitOrder();
    }

    /**
     * Runs confirmEntrust, which validates the input and either shows an alert or the confirmation
     * dialog.
     */
    public static void entrustFrom(EntrustActivity activity) {
        activity.confirmEntrust();
    }

    public static void resetQuoteViewsFrom(EntrustActivity activity) {
        activity.resetQuoteViews();
    }

    /**
     * Runs onStockSelected. A null stockInfo is handled there as an unknown code.
     */
    public static void selectStock(EntrustActivity activity, StockInfo stockInfo) {
        activity.onStockSelected(stockInfo);
    }

    /**
     * Has the same name as the instance method but is static and takes the activity as an
     * argument. It only forwards the call.
     */
    public static void loadAccounts(EntrustActivity activity, boolean needQueryFromNetwork) {
        activity.loadAccounts(needQueryFromNetwork);
    }
}
