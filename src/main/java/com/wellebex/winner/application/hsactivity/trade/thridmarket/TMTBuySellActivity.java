/*
 * Order-entry screen for a third-market trade whose kind comes from the key_third_market_trade
 * intent extra. HB and HS select the intention labels and titles; OB and any other value select
 * the entrust and price ones. initContent reads the extras, builds and wires the views, then asks
 * for the account table and a balance through the shared handler. submitOrder validates the
 * inputs, builds the entrust parameters, looks up the stock account for the exchange type, and
 * shows a confirmation dialog whose OK button hands the parameters to the submit listener. Static
 * accessors give the helper listener and handler classes access to the price field, the amount
 * field and the handler.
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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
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
import unnamed.TMTBuySellClickListener;
import unnamed.TMTBuySellConfirmListener;
import unnamed.TMTBuySellHandler;
import unnamed.TMTBuySellInputWatcher;
import unnamed.TMTBuySellSubmitListener;
import unnamed.WheelTextListener;

public class TMTBuySellActivity extends AbstractActivity
{
  private Spinner accountSp;
  private EditText codeEt;
  private EditText nameEt;
  private TextView priceLabel;
  private EditText priceEt;
  private TextView amountLabel;
  private EditText amountEt;
  private TableRow enableMoneyRow;
  private EditText enableMoneyEt;
  private Button okBtn;
  private Button cancelBtn;
  /**
   * Default value only; initContent overwrites it with the intent extra before initViews reads it.
   */
  private String tradeType = "HB";
  private View.OnClickListener clickListener = new TMTBuySellClickListener(this);
  /**
   * Gets code-field changes through the InputValidatorWatcher set up in initViews.
   */
  private WheelTextListener codeWatcher = new TMTBuySellInputWatcher(this);
  private Handler handler = new TMTBuySellHandler(this);
  private String exchangeType;
  /**
   * Both are set in submitOrder from tradeType just before the parameter map is built.
   */
  private String entrustProp;
  private String entrustBs;

  /**
   * These static accessors let the listener and handler classes reach private fields of a given
   * activity.
   */
  public static EditText getPriceEt(TMTBuySellActivity paramTMTBuySellActivity)
  {
    return paramTMTBuySellActivity.priceEt;
  }

  public static EditText getAmountEt(TMTBuySellActivity paramTMTBuySellActivity)
  {
    return paramTMTBuySellActivity.amountEt;
  }

  public static Handler getHandler(TMTBuySellActivity paramTMTBuySellActivity)
  {
    return paramTMTBuySellActivity.handler;
  }

  private void initViews()
  {
    this.accountSp = ((Spinner)findViewById(R.id.tmt_stock_account_sp));
    this.codeEt = ((EditText)findViewById(R.id.tmt_stock_code_et));
    // The validator watcher wraps codeWatcher, so code edits are passed on to it.
    InputValidatorWatcher localInputValidatorWatcher = new InputValidatorWatcher(1, 6);
    localInputValidatorWatcher.setListener(this.codeWatcher);
    this.codeEt.addTextChangedListener(localInputValidatorWatcher);
    this.codeEt.setSingleLine();
    this.nameEt = ((EditText)findViewById(R.id.tmt_stock_name_et));
    findViewById(R.id.button_xiala).setVisibility(View.GONE);
    this.priceLabel = ((TextView)findViewById(R.id.price_tv_show));
    this.priceEt = ((EditText)findViewById(R.id.price_et));
    this.priceEt.setSingleLine();
    // Price and amount each accept at most 10 characters.
    this.priceEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
    this.amountLabel = ((TextView)findViewById(R.id.amount_tv_show));
    this.amountEt = ((EditText)findViewById(R.id.amount_et));
    this.amountEt.setSingleLine();
    this.amountEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
    findViewById(R.id.ImageButton01).setOnClickListener(this.clickListener);
    findViewById(R.id.ImageButton02).setOnClickListener(this.clickListener);
    findViewById(R.id.ImageButton03).setOnClickListener(this.clickListener);
    findViewById(R.id.ImageButton04).setOnClickListener(this.clickListener);
    this.enableMoneyRow = ((TableRow)findViewById(R.id.tmt_enable_money_tablerow));
    this.enableMoneyEt = ((EditText)findViewById(R.id.tmt_enable_money_et));

    // Every branch shows the available-money row; only the labels differ. HB and HS use the
    // intention wording, while OB and anything else use the entrust wording.
    if (this.tradeType.equals("HB"))
    {
      this.priceLabel.setText(getResources().getString(R.string.tmt_intention_price));
      this.amountLabel.setText(getResources().getString(R.string.tmt_intention_amount));
      this.enableMoneyRow.setVisibility(View.VISIBLE);
    }
    else if (this.tradeType.equals("HS"))
    {
      this.priceLabel.setText(getResources().getString(R.string.tmt_intention_price));
      this.amountLabel.setText(getResources().getString(R.string.tmt_intention_amount));
      this.enableMoneyRow.setVisibility(View.VISIBLE);
    }
    else if (this.tradeType.equals("OB"))
    {
      this.priceLabel.setText(getResources().getString(R.string.tmt_entrust_price));
      this.amountLabel.setText(getResources().getString(R.string.tmt_entrust_amount));
      this.enableMoneyRow.setVisibility(View.VISIBLE);
    }
    else
    {
      this.priceLabel.setText(getResources().getString(R.string.tmt_entrust_price));
      this.amountLabel.setText(getResources().getString(R.string.tmt_entrust_amount));
      this.enableMoneyRow.setVisibility(View.VISIBLE);
    }

    this.okBtn = ((Button)findViewById(R.id.trade_ok_btn));
    this.okBtn.setOnClickListener(this.clickListener);
    this.cancelBtn = ((Button)findViewById(R.id.trade_cancel_btn));
    this.cancelBtn.setOnClickListener(this.clickListener);
    ScrollView localScrollView = (ScrollView)findViewById(R.id.ScrollView_thirdmarkettrade_sell);
    // One on-screen stock keyboard serves the code, price and amount fields and is tied to the
    // scroll view that holds the form.
    this.secondKeyboard = new StockKeyboard(this, 0);
    this.secondKeyboard.bindScrollView(localScrollView);
    this.secondKeyboard.bindEditText(this.codeEt);
    this.secondKeyboard.bindEditText(this.priceEt);
    this.secondKeyboard.bindEditText(this.amountEt);
  }

  private void requestData()
  {
    // Passing true makes loadAccountSpinner send a holder query when no account table is loaded
    // yet.
    loadAccountSpinner(true);
    RequestHelper.queryMoneyTypeBalance(0, this.handler);
  }

  @Override
  public void onRefreshData()
  {
    super.onRefreshData();
  }

  /**
   * The extras must be read before initViews, because initViews branches on tradeType; getAppTitle
   * and getExtraMenuItems read it as well.
   */
  @Override
  public void initContent(Bundle savedInstanceState)
  {
    setContentView(R.layout.trade_thirdmarket_yxdj_activity);
    Intent intent = getIntent();
    this.tradeType = intent.getStringExtra("key_third_market_trade");
    this.exchangeType = intent.getStringExtra("exchange_type");
    initViews();
    requestData();
    setupContextMenu((View.OnClickListener) null);
  }

  @Override
  public CharSequence getAppTitle()
  {
    String str = "";
    // The same text becomes the direction line in the confirmation dialog built by submitOrder.
    if (this.tradeType.equals("HB"))
      str = getResources().getString(R.string.tmt_intention_purchase_title).toString();
    else if (this.tradeType.equals("HS"))
      str = getResources().getString(R.string.tmt_intention_tosell_title).toString();
    else if (this.tradeType.equals("OB"))
      str = getResources().getString(R.string.tmt_price_purchase_title).toString();
    else
      str = getResources().getString(R.string.tmt_price_tosell_title).toString();

    return str;
  }

  @Override
  public List<MenuItem2> getExtraMenuItems()
  {
    List localList = null;
    if (this.tradeType.equals("HB"))
      localList = MenuItems.getIntentionBuyMenuItems();
    else if (this.tradeType.equals("HS"))
      localList = MenuItems.getIntentionSellMenuItems();
    else if (this.tradeType.equals("OB"))
      localList = MenuItems.getPriceBuyMenuItems();
    else
      localList = MenuItems.getPriceSellMenuItems();

    return localList;
  }

  private String getStockCode()
  {
    // Surrounding spaces are dropped, so they do not count toward the six-character check in
    // isStockCodeComplete.
    return this.codeEt.getText().toString().trim();
  }

  public boolean isStockCodeComplete()
  {
    String str = getStockCode();
    // The code is complete only once it is exactly 6 characters after trimming.
    if ((str == null) || (str.length() != 6)) {
      return false;
    }
    return true;
  }

  private String getStockAccount(String exchangeType, String stockCode)
  {
    // The current page's account map is keyed by exchange type. A missing key yields null, which
    // submitOrder reports with a message and then stops.
    Map<String, String> localMap = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getAccountMap();

    String localObject = "";
    if (localMap == null)
    {
      // Accounts not loaded yet: request them and return an empty account
      showLoadingDialog();
      // Asks for the holder of this stock, with the handler as the reply target. The empty string
      // returned here ends submitOrder before any dialog appears.
      queryStockInfo(stockCode);
    }
    else
    {
      localObject = localMap.get(exchangeType);
      return localObject;
    }

    return localObject;
  }

  public void loadAccountSpinner(boolean isQuery)
  {
    // Row 0 of the page table holds values mapped through QuoteUtils.mapMarketCode, and row 1
    // holds the matching entries, column by column. Column i becomes the item text mapped(row0[i])
    // + "-" + row1[i]. The item count comes from row 0, so row 1 needs at least as many columns.
    CharSequence[][] mData = WinnerApplication.getInstance().getServiceManager().getCurrentPage().getTable();
    if (mData != null) {
      CharSequence[] spinnerItems = new CharSequence[mData[0].length];
      for (int i = 0; i < spinnerItems.length; i++)
        spinnerItems[i] = QuoteUtils.mapMarketCode(mData[0][i]).toString() + "-" + mData[1][i];
      ArrayAdapter localArrayAdapter = new ArrayAdapter(this,R.layout.trade_mktbuy_item, spinnerItems);
      localArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
      this.accountSp.setAdapter(localArrayAdapter);
    } else {
      // Without a table, a false argument leaves the spinner untouched and sends nothing.
      if (isQuery) {
        showLoadingDialog();
        RequestHelper.sendQueryHolder(this.handler);
      }
    }
  }

  private void queryStockInfo(String stockCode)
  {
    HashMap<String, String> paramMap = new HashMap<String, String>();
    paramMap.put("exchange_type", this.exchangeType);
    paramMap.put("stock_code", stockCode);
    RequestHelper.sendQueryHolderForStock(this.handler, paramMap);
  }

  /**
   * Checks run in the order code, price, amount, and the first failure shows a toast and returns.
   * Parsing only tests that price and amount are numeric: the text as typed, such as 12.50, goes
   * into the parameters, while 1.2.3 is rejected.
   */
  public void submitOrder()
  {
    String stockCode = getStockCode();
    if (TextUtils.isEmpty(stockCode))
    {
      showToast(R.string.codeisnull);
      return;
    }
    String entrustPrice = this.priceEt.getText().toString();
    if (TextUtils.isEmpty(entrustPrice))
    {
      showToast(R.string.priceisnull);
      return;
    }
    try
    {
      Double.parseDouble(entrustPrice);
    }
    catch (NumberFormatException localNumberFormatException)
    {
      localNumberFormatException.printStackTrace();
      showToast(R.string.priceiserror);
      return;
    }
    String entrustAmount = this.amountEt.getText().toString();
    if (TextUtils.isEmpty(entrustAmount))
    {
      showToast(R.string.amountisnull);
      return;
    }
    try
    {
      Double.parseDouble(entrustAmount);
    }
    catch (NumberFormatException localNumberFormatException1)
    {
      localNumberFormatException1.printStackTrace();
      showToast(R.string.amountiserror);
      return;
    }

    // HB and HS give entrust_prop the value a, and OB and OS give b. Any other trade type leaves
    // the field as it was, which is null before the first order.
    if ((this.tradeType.equals("HB")) || (this.tradeType.equals("HS")))
      this.entrustProp = "a";
    else if ((this.tradeType.equals("OB")) || (this.tradeType.equals("OS")))
      this.entrustProp = "b";

    // HB and OB send entrust_bs 1, while HS and every other type send 2. An OS order therefore
    // goes out with prop b and bs 2.
    if (this.tradeType.equals("HB"))
      this.entrustBs = "1";
    else if (this.tradeType.equals("HS"))
      this.entrustBs = "2";
    else if (this.tradeType.equals("OB"))
      this.entrustBs = "1";
    else {
      this.entrustBs = "2";
    }

    HashMap entrustParams = new HashMap();
    entrustParams.put("exchange_type", this.exchangeType);
    entrustParams.put("stock_code", stockCode.toString());
    entrustParams.put("entrust_amount", entrustAmount);
    entrustParams.put("entrust_price", entrustPrice);
    entrustParams.put("entrust_prop", this.entrustProp);
    entrustParams.put("entrust_bs", this.entrustBs);
    // The account lookup happens only after all other parameters are set, and it may start a
    // holder query instead of returning an account.
    String stockAccount = getStockAccount(this.exchangeType, stockCode.toString());

    if (stockAccount == null) {
      showMessage("股东代码不存在!");
      return;
    }
    // The account value "getting" or an empty string stops the order silently.
    if (!"getting".equals(stockAccount) && !TextUtils.isEmpty(stockAccount))
      entrustParams.put("stock_account", stockAccount);
    else
      return;

    if (stockAccount == null)
    {
      showToast(R.string.stockaccountisnull);
      return;
    }
    DialogInterface.OnClickListener dialogCancelListener = new TMTBuySellConfirmListener(this);
    DialogInterface.OnClickListener dialogSubmitListener = new TMTBuySellSubmitListener(this,entrustParams);

    // The account, code, price and amount shown are the same values placed in the parameter map.
    // The last line reuses the screen title.
    String confirmMsg = "股东代码：" + stockAccount;
    confirmMsg = confirmMsg + "\n证券代码：" + stockCode;
    confirmMsg = confirmMsg + "\n委托价格：" + entrustPrice;
    confirmMsg = confirmMsg + "\n委托数量：" + entrustAmount;

    confirmMsg = confirmMsg + "\n买卖方向：" + getAppTitle();

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.tradeconfirm_dialog_title);
    builder.setIcon(android.R.drawable.ic_menu_agenda);
    builder.setMessage(confirmMsg);
    // Only the OK button passes entrustParams on, to TMTBuySellSubmitListener; cancel goes to
    // TMTBuySellConfirmListener without the parameters.
    builder.setPositiveButton(R.string.dialog_ok_btn_text, dialogSubmitListener);
    builder.setNegativeButton(R.string.dialog_cancel_btn_text, dialogCancelListener);
    LinearLayout.LayoutParams paramParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);

    paramParams.setMargins(5, 5, 5, 5);
    // tipTV gets padding, size and color but no text. It is placed in a full-size vertical layout
    // that becomes the dialog's custom view.
    TextView tipTV = new TextView(this);
    tipTV.setPadding(20, 10, 10, 0);
    tipTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
    tipTV.setTextColor(-460552);
    LinearLayout linearLayout = new LinearLayout(this);
    linearLayout.setLayoutParams(paramParams);
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    linearLayout.addView(tipTV);
    builder.setView(linearLayout);
    builder.show();
  }

  /**
   * Empties the code, name, price and amount fields; the account spinner keeps its adapter and
   * selection.
   */
  public void clearInputs()
  {
    this.accountSp.getEmptyView();
    this.codeEt.setText("");
    this.nameEt.setText("");

    this.priceEt.setText("");
    this.amountEt.setText("");
  }
}
