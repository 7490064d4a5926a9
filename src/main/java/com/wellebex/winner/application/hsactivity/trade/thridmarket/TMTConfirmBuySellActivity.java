/*
 * Confirms a third-market buy or sell order: the screen is built from intent extras, optionally
 * prefilled from a query result, and submitOrder validates the inputs, resolves the holder account
 * and shows a summary dialog whose OK listener carries the request map. thirdMarketTrade sets the
 * direction throughout, with "CB" meaning buy and any other value sell, and drives the title, menu
 * items, labels and entrust_bs. Holder accounts and the balance are requested at start through the
 * shared handler. When the account table or map is not cached yet, the code shows a loading dialog
 * and sends a query instead of going on. The static accessors at the end expose private fields to
 * code holding an instance.
 */
package com.wellebex.winner.application.hsactivity.trade.thridmarket;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.InputValidatorWatcher;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.StockKeyboard;
import unnamed.TMTConfirmAgreementWatcher;
import unnamed.TMTConfirmClickListener;
import unnamed.TMTConfirmCodeWatcher;
import unnamed.TMTConfirmDialogListener;
import unnamed.TMTConfirmHandler;
import unnamed.TMTConfirmSubmitClickListener;
import unnamed.TMTConfirmSubmitListener;
import unnamed.WheelTextListener;

/**
 * 三板系列中，看到的确认交易界面
 */
public class TMTConfirmBuySellActivity extends AbstractActivity {

  /**
   * Direction code; "CB" selects buy and any other value sell. initContent replaces this default
   * whenever an intent is present.
   */
  private String thirdMarketTrade = "CB";
  private View.OnClickListener clickListener = new TMTConfirmClickListener(this);
  private boolean enabled = true;

  /**
   * True when the caller passed paraFromQuery; only then are the stock, amount, price, agreement
   * and seat extras read and copied into the inputs.
   */
  private boolean fromQuery = false;

  private String exchangeType;

  private String stockName;
  private String stockCode;
  private String entrustAmount;
  private String entrustPrice;
  private String agreementNo;
  private String seatNo;

  private String entrustProp;
  private String entrustBs;

  /** 协议号 */
  private EditText agreementNoEt;
  private WheelTextListener agreementNoWatcherCallback = new TMTConfirmAgreementWatcher(this);
  private ImageButton agreementNoDropBtn;
  private View.OnClickListener agreementNoDropClickListener = new TMTConfirmSubmitClickListener(this);

  /** 席位号 */
  private EditText seatNoEt;

  /** 股东账号 */
  private Spinner stockAccountSp;

  /** 证券代码 */
  private EditText stockCodeEt;
  private WheelTextListener stockCodeWatcherCallback = new TMTConfirmCodeWatcher(this);

  /** 证券名称 */
  private EditText stockNameEt;

  /** 可用金额/股数 */
  private EditText enableMoneyEt;

  /** 委托价格 */
  private TextView priceTvShow;
  private EditText priceEt;

  /** 委托数量 */
  private TextView amountTvShow;
  private EditText amountEt;

  private ScrollView scrollView;

  private Button okBtn;

  private Button cancelBtn;

  /**
   * Any refresh closes this confirmation screen instead of reloading it; finish is skipped when
   * already finishing, and the base refresh still runs afterwards.
   */
  @Override
  public void onRefreshData() {
    if (!this.isFinishing()) {
      this.finish();
    }
    super.onRefreshData();
  }

  @Override
  public void initContent(Bundle savedInstanceState) {
    setContentView(R.layout.trade_thirdmarket_queren_activity);
    Intent intent = getIntent();
    if (intent != null) {
      thirdMarketTrade = intent.getExtras().getString("key_third_market_trade");
      exchangeType = intent.getExtras().getString("exchange_type");
      fromQuery = intent.getExtras().getBoolean("paraFromQuery");

      if (fromQuery) {
        stockName = intent.getExtras().getString("stock_name");
        stockCode = intent.getExtras().getString("stock_code");
        entrustAmount = intent.getExtras().getString("entrust_amount");
        entrustPrice = intent.getExtras().getString("entrust_price");
        agreementNo = intent.getExtras().getString("agreement_no");
        seatNo = intent.getExtras().getString("seat_no");
      }
    }

    // initViews must run before loadStockAccounts, because fillAccountSpinner sets its adapter on
    // stockAccountSp, which initViews looks up.
    initViews();
    loadStockAccounts();
    this.setupContextMenu((View.OnClickListener) null);
  }

  private void initViews() {

    // 席位号
    seatNoEt = (EditText) this.findViewById(R.id.seat_no_et);

    // 协议号
    agreementNoEt = (EditText) this.findViewById(R.id.agreement_no_et);
    // The agreement number accepts 1 to 8 characters; isAgreementNoComplete treats exactly 8 as
    // complete.
    InputValidatorWatcher agreementNoWatcher = new InputValidatorWatcher(1, 8);
    agreementNoWatcher.setListener(agreementNoWatcherCallback);
    agreementNoEt.addTextChangedListener(agreementNoWatcher);
    agreementNoEt.setSingleLine();

    agreementNoDropBtn = (ImageButton) this.findViewById(R.id.tmt_agreementNo_xiala);
    agreementNoDropBtn.setOnClickListener(agreementNoDropClickListener);

    // 股东账号
    stockAccountSp = (Spinner) this.findViewById(R.id.tmt_stock_account_sp);

    // 证券代码
    stockCodeEt = (EditText) this.findViewById(R.id.tmt_stock_code_et);
    // The stock code accepts 1 to 6 characters; isStockCodeComplete treats exactly 6 as complete.
    InputValidatorWatcher stockCodeWatcher = new InputValidatorWatcher(1, 6);
    stockCodeWatcher.setListener(stockCodeWatcherCallback);
    stockCodeEt.addTextChangedListener(stockCodeWatcher);
    stockCodeEt.setSingleLine();

    // 证券名称
    stockNameEt = (EditText) this.findViewById(R.id.tmt_stock_name_et);
    // The stock name field has no drop-down on this screen, so its button is hidden.
    View stockNameDropBtn = this.findViewById(R.id.button_xiala);
    stockNameDropBtn.setVisibility(View.GONE);
    stockNameEt.setSingleLine();

    // 可用金额/股数
    enableMoneyEt = (EditText) this.findViewById(R.id.tmt_enable_money_et);
    enableMoneyEt.setSingleLine();

    // 委托价格
    priceTvShow = ((TextView) this.findViewById(R.id.price_tv_show));
    priceEt = (EditText) this.findViewById(R.id.price_et);
    priceEt.setSingleLine();
    // Price and amount are each capped at 10 characters.
    priceEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});

    // 委托数量
    amountTvShow = ((TextView) this.findViewById(R.id.amount_tv_show));
    amountEt = (EditText) this.findViewById(R.id.amount_et);
    amountEt.setSingleLine();
    amountEt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});

    // The four image buttons, OK and Cancel all share one clickListener instance.
    View ibPlai = findViewById(R.id.ImageButton01);
    ibPlai.setOnClickListener(clickListener);
    View ibSubai = findViewById(R.id.ImageButton02);
    ibSubai.setOnClickListener(clickListener);
    View ibPlbi = findViewById(R.id.ImageButton03);
    ibPlbi.setOnClickListener(clickListener);
    View ibSubbi = findViewById(R.id.ImageButton04);
    ibSubbi.setOnClickListener(clickListener);

    scrollView = ((ScrollView) findViewById(R.id.ScrollView_thirdmarkettrade_buy));

    // Only the price and amount labels differ by direction; the entrust property row is hidden in
    // both cases.
    if (thirdMarketTrade.equals("CB")) {
      priceTvShow.setText(getResources().getString(R.string.tmt_entrust_price));
      amountTvShow.setText(getResources().getString(R.string.tmt_entrust_amount));
      findViewById(R.id.entrustPropRow_buy).setVisibility(View.GONE);
    } else {
      priceTvShow.setText(getResources().getString(R.string.tmt_confirm_sell_price));
      amountTvShow.setText(getResources().getString(R.string.tmt_confirm_sell_amount));
      findViewById(R.id.entrustPropRow_buy).setVisibility(View.GONE);
    }

    secondKeyboard = new StockKeyboard(TMTConfirmBuySellActivity.this, 0);
    secondKeyboard.bindScrollView(scrollView);

    // 确定
    okBtn = (Button) findViewById(R.id.trade_ok_btn);
    okBtn.setOnClickListener(clickListener);

    // 取消
    cancelBtn = (Button) findViewById(R.id.trade_cancel_btn);
    cancelBtn.setOnClickListener(clickListener);

    // 从查询结果预填输入框
    if (fromQuery) {
      // Each value is set only if it is present and non-empty. The text watchers were attached
      // above, so setting the code or agreement number here also runs them, e.g. a prefilled
      // six-character code already counts as complete.
      if (null != stockName && stockName.length() > 0) {
        stockNameEt.setText(stockName.toString());
      }
      if (null != stockCode && stockCode.length() > 0) {
        stockCodeEt.setText(stockCode.toString());
      }
      if (null != entrustAmount && entrustAmount.length() > 0) {
        amountEt.setText(entrustAmount.toString());
      }
      if (null != entrustPrice && entrustPrice.length() > 0) {
        priceEt.setText(entrustPrice.toString());
      }
      if (null != agreementNo && agreementNo.length() > 0) {
        agreementNoEt.setText(agreementNo.toString());
      }
      if (null != seatNo && seatNo.length() > 0) {
        seatNoEt.setText(seatNo.toString());
      }
    }

    // Only code, price and amount are bound to the on-screen stock keyboard; the agreement and
    // seat fields are not.
    secondKeyboard.bindEditText(stockCodeEt);
    secondKeyboard.bindEditText(priceEt);
    secondKeyboard.bindEditText(amountEt);
  }

  /**
   * Fills the account spinner, sending a holder query if no table is cached, and asks for the
   * balance of money type 0, passing handler to both requests.
   */
  private void loadStockAccounts() {
    // 获取股东代码
    this.fillAccountSpinner(true);
    // 获取可用余额
    RequestHelper.queryMoneyTypeBalance(0, handler);
  }

  /**
   * Trimmed text, never null, so callers can test its length directly.
   */
  private String getAgreementNo() {
    return agreementNoEt.getText().toString().trim();
  }

  private String getStockCode() {
    return stockCodeEt.getText().toString().trim();
  }

  @Override
  public CharSequence getAppTitle() {
    return thirdMarketTrade.equals("CB") ? getResources().getString(R.string.tmt_confirmpurchase).toString()
        : getResources().getString(R.string.tmt_confirmtosell).toString();
  }

  @Override
  public List<MenuItem2> getExtraMenuItems() {
    return thirdMarketTrade.equals("CB") ? MenuItems.getConfirmBuyMenuItems() : MenuItems.getConfirmSellMenuItems();
  }

  /**
   * Back finishes the screen unless it is already finishing; every key, back included, returns
   * false.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        if (!this.isFinishing()) {
          this.finish();
        }
        break;
    }
    return false;
  }

  /**
   * Because the text is trimmed, " 1234567 " counts as 7 characters and is not complete.
   */
  public boolean isAgreementNoComplete() {
    String agreement = getAgreementNo();
    return null != agreement && agreement.length() == 8;
  }

  public boolean isStockCodeComplete() {
    String stockcode = getStockCode();
    return null != stockcode && stockcode.length() == 6;
  }

  /**
   * Checks the inputs in a fixed order, code, then price, then amount, stopping with a toast at
   * the first problem. Price and amount only need to parse as doubles, so "12.5" and "-3" pass
   * while "12,5" fails.
   */
  public void submitOrder() {

    String stockcode = getStockCode();
    if (TextUtils.isEmpty(stockcode)) {
      showToast(R.string.codeisnull);
      return;
    }

    String price = priceEt.getText().toString();
    if (TextUtils.isEmpty(price)) {
      showToast(R.string.priceisnull);
      return;
    } else {
      try {
        Double.parseDouble(price);
      } catch (NumberFormatException nfe) {
        nfe.printStackTrace();
        showToast(R.string.priceiserror);
        return;
      }
    }
    String amount = amountEt.getText().toString();
    if (TextUtils.isEmpty(amount)) {
      showToast(R.string.amountisnull);
      return;
    } else {
      try {
        Double.parseDouble(amount);
      } catch (NumberFormatException nfe) {
        nfe.printStackTrace();
        showToast(R.string.amountiserror);
        return;
      }
    }

    // Every order is sent with entrust property "c"; entrust_bs is "1" for buy and "2" for sell.
    entrustProp = "c";
    if (thirdMarketTrade.equals("CB")) {
      entrustBs = "1";
    } else {
      entrustBs = "2";
    }

    // These keys form the request handed to the submit listener; agreement_no and seat_no are
    // trimmed, while price and amount go in as typed.
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("exchange_type", exchangeType);
    map.put("stock_code", stockcode.toString());
    map.put("entrust_amount", amount);
    map.put("entrust_price", price);
    map.put("entrust_prop", entrustProp);
    map.put("entrust_bs", entrustBs);
    map.put("agreement_no", getAgreementNo());
    map.put("seat_no", seatNoEt.getText().toString().trim());

    // Three outcomes: null means no account for this exchange type and shows a message. An empty
    // string or "getting" means a lookup is pending, e.g. the account map was not cached and a
    // query was just sent, so the method returns silently and submitOrder has to be called again.
    // Otherwise the account is added and the dialog follows.
    String stockaccount = getStockAccount(exchangeType, stockcode.toString());
    if (stockaccount == null) {
      showMessage("股东代码不存在!");
      return;
    } else if ("getting".equals(stockaccount) || stockaccount.length() == 0) {
      return;
    } else {
      map.put("stock_account", stockaccount);

      if (stockaccount == null) {
        showToast(R.string.stockaccountisnull);
        return;
      }
    }

    DialogInterface.OnClickListener cancelListener = new TMTConfirmDialogListener(this);

    // 当完全的确认时候进行的下单操作, 发送提交交易的请求
    DialogInterface.OnClickListener okListener = new TMTConfirmSubmitListener(this, map);

    // One field per line, ending with the screen title as the direction, e.g. holder A123, code
    // 430001, price 1.50, amount 1000.
    String message = "股东代码：" + stockaccount;
    message += "\n证券代码：" + stockcode;
    message += "\n委托价格：" + price;
    message += "\n委托数量：" + amount;
    message += "\n买卖方向：" + this.getAppTitle();

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.tradeconfirm_dialog_title);
    builder.setIcon(android.R.drawable.ic_menu_agenda);
    builder.setMessage(message);
    builder.setPositiveButton(R.string.dialog_ok_btn_text, okListener);
    builder.setNegativeButton(R.string.dialog_cancel_btn_text, cancelListener);

    // The custom view holds a styled TextView with no text of its own; the summary comes from
    // setMessage.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
        LinearLayout.LayoutParams.FILL_PARENT, 1f);
    params.setMargins(5, 5, 5, 5);

    TextView messageView = new TextView(this);
    messageView.setPadding(20, 10, 10, 0);
    messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    messageView.setTextColor(0xfff8f8f8);

    LinearLayout baseLayout = new LinearLayout(this);
    baseLayout.setLayoutParams(params);
    baseLayout.setOrientation(LinearLayout.VERTICAL);
    baseLayout.addView(messageView);

    builder.setView(baseLayout);
    builder.show();
  }

  /**
   * 获取股东代码
   */
  private String getStockAccount(String exchangeType, String stockCode) {
    // 调用获取股东代码接口
    String stockaccount = "";
    // Looks up by exchange type only; stockCode is used only for the holder query sent when no
    // account map is cached, in which case the result stays "" and a loading dialog is shown.
    Map<String, String> accounts = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getAccountMap();
    if (accounts == null) {
      showLoadingDialog();
      queryStockAccount(stockCode);
    } else {
      stockaccount = accounts.get(exchangeType);
    }
    return stockaccount;
  }

  /**
   * 填充股东代码选择下拉框
   */
  public void fillAccountSpinner(boolean isHolder) {
    // table[0] holds market codes and table[1] the matching accounts, index by index, so table[1]
    // needs at least as many entries; each item is the mapped market label, a hyphen and the
    // account, e.g. label-A123. With no cached table a holder query is sent only when isHolder is
    // true; otherwise the spinner is left as it was.
    CharSequence[][] table = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getTable();
    if (table == null) {
      if (isHolder) {
        showLoadingDialog();
        RequestHelper.sendQueryHolder(handler);
      }
      return;
    }

    int count = table[0].length;
    CharSequence[] items = new CharSequence[count];
    for (int i = 0; i < count; i++) {
      items[i] = QuoteUtils.mapMarketCode(table[0][i]).toString() + "-" + table[1][i];
    }
    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.trade_mktbuy_item, items);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    stockAccountSp.setAdapter(adapter);
  }

  /**
   * 获取股东代码
   */
  private void queryStockAccount(String stockCode) {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("exchange_type", exchangeType);
    map.put("stock_code", stockCode);
    RequestHelper.sendQueryHolderForStock(handler, map);
  }

  /**
   * 清空输入
   */
  public void clearInputs() {
    // Clears all six text inputs; the account spinner and the balance field keep their contents,
    // and clearing the code and agreement number also runs their watchers.
    agreementNoEt.setText("");
    seatNoEt.setText("");
    stockCodeEt.setText("");
    stockNameEt.setText("");
    priceEt.setText("");
    amountEt.setText("");
  }

  public static EditText getAmountEt(TMTConfirmBuySellActivity s) {
    return s.amountEt;
  }

  /**
   * Assigns the flag and returns the new value.
   */
  public static boolean setEnabled(TMTConfirmBuySellActivity s, boolean enabled) {
    return s.enabled = enabled;
  }

  public static EditText getPriceEt(TMTConfirmBuySellActivity s) {
    return s.priceEt;
  }

  /** The handler. */
  private Handler handler = new TMTConfirmHandler(this);

  /**
   * Although declared last, handler is set by a field initializer, so it exists from construction,
   * before the requests in initContent use it.
   */
  public static Handler getHandler(TMTConfirmBuySellActivity s) {
    return s.handler;
  }
}
