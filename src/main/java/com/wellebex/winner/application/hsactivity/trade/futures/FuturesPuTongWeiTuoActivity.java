/*
 * Ordinary futures order screen: the user sets a contract, price and amount, sees the contract's
 * quote, positions and funds, and confirms an opening or closing order in a dialog. Intent extras
 * can prefill the code, price and amount. The static requestQuote runs loadStockQuote, which
 * resolves the contract, sends a combo quote request answered to quoteListener, and sends
 * position, bail and fund queries answered to messageHandler. updatePositions fills the long and
 * short figures from a position TradeQuery. Order buttons reach validateAndSubmit through the
 * static submitOrder, and the confirm listener receives the finished packet. The static accessors
 * let other classes read and set this activity's private state.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

import java.util.List;
import java.util.Map;

import unnamed.EntrustConfirmListener;
import unnamed.FuturesMessageHandler;
import unnamed.FuturesTradeClickListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.NetworkHub;
import unnamed.PuTongItemClickListener;
import unnamed.PuTongNetworkListener;
import unnamed.PuTongTextWatcher;
import unnamed.RequestHelper;
import unnamed.StockCodeAdapter;
import unnamed.StockKeyboard;
import unnamed.StockQuote;

/**
 * @description: 期货-普通委托
 */
public class FuturesPuTongWeiTuoActivity extends AbstractActivity {

	/**
	 * Show enable_amount from rows that updatePositions matches to the current contract; both are
	 * also clickable through clickListener.
	 */
	private TextView longPositionView;
	private TextView shortPositionView;
	private TextView limitDownView;
	private TextView dailyLimitView;
	private TextView lastCloseView;
	private TextView buy1PriceView;
	private TextView sell1PriceView;
	private TextView buy1AmountView;
	private TextView sell1AmountView;
	private TextView latestPriceView;
	private TextView availableAmountView;
	private TextView riskAmountView;
	private AutoCompleteTextView contractCodeInput;
	private EditText entrustPriceInput;
	private EditText entrustAmountInput;

	private Button buyOpenButton;
	private Button sellOpenButton;
	private Button buyCloseButton;
	private Button sellCloseButton;

	private ImageButton priceDownButton;
	private ImageButton priceUpButton;
	private ImageButton amountUpButton;
	private ImageButton amountDownButton;

	/**
	 * The hedge box sets the hedge type and the dialog's hedge label; the close-today box only
	 * changes closing orders in getFuturesDirection.
	 */
	private CheckBox hedgeCheckBox;
	private CheckBox closeTodayCheckBox;

	private int mode;
	/**
	 * Taken from the intent at start, then replaced or cleared by loadStockQuote from the adapter,
	 * and set to null for a code outside the accepted market.
	 */
	private StockQuote currentStock;

	/**
	 * Starts at -1, but initContent overwrites it with the price extra, whose default is 0.0, so a
	 * missing extra leaves 0; only a value above 0 prefills the price field.
	 */
	private double intentPrice = -1;
	/**
	 * Used both as the exchange type in the order packet and as the key into the cached account
	 * map; null until setExchangeType is called.
	 */
	private String exchangeType = null;
	private String intentAmount;
	/**
	 * Remember what came from the intent; loadStockQuote keeps an intent price or amount in its
	 * field while the matching flag is set.
	 */
	private boolean stockFromIntent;
	private boolean priceFromIntent;
	private boolean amountFromIntent;
	private boolean quoteReceived;

	/**
	 * Starts at 0 and is only read or written through the static accessors.
	 */
	private double referencePrice = 0;

	/**
	 * Gets the reply to the combo quote request sent in loadStockQuote.
	 */
	private NetworkListener quoteListener = new PuTongNetworkListener(this);

	private View.OnClickListener clickListener = new FuturesTradeClickListener(this);

	/**
	 * Given to every trade query here (account, positions, contract bail, client fund) and to the
	 * quote send; other classes reach it through getHandler.
	 */
	private Handler messageHandler = new FuturesMessageHandler(this);

	@Override
	public void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.trade_futures_putongweituo_activity);

		// 获取启动时传入的参数
		Intent intent = getIntent();
		// A non-null stock extra sets stockFromIntent; its code is written into the input at the
		// end of initViews.
		currentStock = (StockQuote) intent
				.getSerializableExtra("stock_key");
		if (currentStock != null) {
			stockFromIntent = true;
		}
		intentPrice = intent.getDoubleExtra("stock_price_key", 0.0d);
		intentAmount = intent.getStringExtra("amount");

		// The intent extras must be read before this call, because initViews uses them to
		// prefill the fields.
		initViews();
		setupContextMenu(null);
		// The account map is fetched only when the current page has none cached, so a map already
		// loaded is reused as it is.
		if (WinnerApplication.getInstance().getServiceManager().getCurrentPage()
				.getAccountMap() == null) {
			RequestHelper.queryFuturesAccount(messageHandler);
		}

		// Suggestions appear after one typed character, and the dropdown is capped at a third of
		// the screen height.
		contractCodeInput.setThreshold(1);
		contractCodeInput.setDropDownHeight(HomeConfigActivity.screenHeight / 3);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		longPositionView = (TextView) findViewById(R.id.chicang_buy_tv);
		shortPositionView = (TextView) findViewById(R.id.chicang_sell_tv);
		limitDownView = (TextView) findViewById(R.id.limitdown_tv);
		dailyLimitView = (TextView) findViewById(R.id.dailylimit_tv);
		lastCloseView = (TextView) findViewById(R.id.last_close_tv);
		buy1PriceView = (TextView) findViewById(R.id.ftt_buy1_price_tv);
		sell1PriceView = (TextView) findViewById(R.id.ftt_sell1_price_tv);
		buy1AmountView = (TextView) findViewById(R.id.ftt_buy1_amount_tv);
		sell1AmountView = (TextView) findViewById(R.id.ftt_sell1_amount_tv);
		latestPriceView = (TextView) findViewById(R.id.zuixin_tv);
		riskAmountView = (TextView) findViewById(R.id.fengxian_amount_tv);
		availableAmountView = (TextView) findViewById(R.id.keyong_amount_tv);

		limitDownView.setOnClickListener(clickListener);
		dailyLimitView.setOnClickListener(clickListener);
		lastCloseView.setOnClickListener(clickListener);
		buy1PriceView.setOnClickListener(clickListener);
		sell1PriceView.setOnClickListener(clickListener);
		buy1AmountView.setOnClickListener(clickListener);
		sell1AmountView.setOnClickListener(clickListener);
		latestPriceView.setOnClickListener(clickListener);

		longPositionView.setOnClickListener(clickListener);
		shortPositionView.setOnClickListener(clickListener);

		buyOpenButton = (Button) findViewById(R.id.buy_open);
		buyCloseButton = (Button) findViewById(R.id.buy_close);
		sellOpenButton = (Button) findViewById(R.id.sale_open);
		sellCloseButton = (Button) findViewById(R.id.sale_close);

		buyOpenButton.setOnClickListener(clickListener);
		buyCloseButton.setOnClickListener(clickListener);
		sellOpenButton.setOnClickListener(clickListener);
		sellCloseButton.setOnClickListener(clickListener);

		/* 合约代码输入 */
		contractCodeInput = (AutoCompleteTextView) findViewById(R.id.heyue_code_name_et);

		/* 委托数量输入框 */
		entrustAmountInput = (EditText) findViewById(R.id.weituo_amount_et);
		// The amount and price fields are both single-line and limited to 10 characters;
		// setFilters replaces any filters set in the layout.
		entrustAmountInput.setSingleLine();
		entrustAmountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		/* 委托价格输入框 */
		entrustPriceInput = (EditText) findViewById(R.id.price_et);
		entrustPriceInput.setSingleLine();
		entrustPriceInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		entrustPriceInput = (EditText) findViewById(R.id.price_et);

		entrustAmountInput = (EditText) findViewById(R.id.weituo_amount_et);

		priceDownButton = (ImageButton) findViewById(R.id.ImageButton01);
		priceUpButton = (ImageButton) findViewById(R.id.ImageButton02);
		amountDownButton = (ImageButton) findViewById(R.id.ImageButton03);
		amountUpButton = (ImageButton) findViewById(R.id.ImageButton04);

		priceDownButton.setOnClickListener(clickListener);
		amountDownButton.setOnClickListener(clickListener);

		priceUpButton.setOnClickListener(clickListener);
		amountUpButton.setOnClickListener(clickListener);

		hedgeCheckBox = (CheckBox) findViewById(R.id.taobao_box);
		closeTodayCheckBox = (CheckBox) findViewById(R.id.pinjin_box);
		// 监听合约代码输入变化
		PuTongTextWatcher textWatcher = new PuTongTextWatcher(this,
				3, 6);
		contractCodeInput.addTextChangedListener(textWatcher);

		// 选择股票下拉框 添加响应事件
		contractCodeInput.setOnItemClickListener(new PuTongItemClickListener(
				this));

		ScrollView qhsv = (ScrollView) findViewById(R.id.qhsv);
		secondKeyboard = new StockKeyboard(this, 3);
		secondKeyboard.bindScrollView(qhsv);
		secondKeyboard.bindEditText(contractCodeInput);
		secondKeyboard.bindEditText(entrustAmountInput);
		secondKeyboard.bindEditText(entrustPriceInput);

		// Amount and price are written and their flags set before the code, because setting the
		// code text fires the watcher attached above, and any quote load it leads to must already
		// see the flags or it would blank the prefilled fields.
		if ((intentAmount != null) && (intentAmount.trim().length() > 0)) {
			entrustAmountInput.setText(intentAmount);
			amountFromIntent = true;
		}
		if (intentPrice > 0) {
			// A double prints with a decimal part, so 3500 becomes "3500.0"; focus then moves to
			// the amount, the field still to fill.
			entrustPriceInput.setText(intentPrice + "");
			priceFromIntent = true;
			entrustAmountInput.requestFocus();
		}
		if (currentStock != null) {
			String code = currentStock.getCode();
			contractCodeInput.setText(code);
		}
	}

	/*
	 * 清空行情栏目信息
	 */
	private void clearQuoteViews() {
		// Blanks all twelve quote, position and fund views, but leaves the code, price and amount
		// inputs as they are.
		riskAmountView.setText("");
		availableAmountView.setText("");
		longPositionView.setText("");
		shortPositionView.setText("");
		limitDownView.setText("");
		dailyLimitView.setText("");
		lastCloseView.setText("");
		buy1PriceView.setText("");
		sell1PriceView.setText("");
		buy1AmountView.setText("");
		sell1AmountView.setText("");
		latestPriceView.setText("");
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFuturesOrderMenuItems();
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getFuturesQueryMenuItems(-1);
	}

	@Override
	public CharSequence getAppTitle() {
		return this.getResources().getString(R.string.ftt_putongweituo);
	}

	/*
	 * 验证委托信息并弹出确认对话框
	 */
	private void validateAndSubmit(String bsParam, String odParam) {
		String code = contractCodeInput.getText().toString();
		if (TextUtils.isEmpty(code)) {
			showToast(R.string.codeisnull);
			return;
		}
		// Price outcomes: "" shows priceisnull, "abc" shows priceiserror, "0" or "-1" shows the
		// literal message, and "35.5" passes; the string itself, not the parsed number, goes into
		// the packet.
		String priceString = entrustPriceInput.getText().toString();
		if (TextUtils.isEmpty(priceString)) {
			showToast(R.string.priceisnull);
			return;
		} else {
			try {
				double priceNum = Double.parseDouble(priceString);
				if (priceNum <= 0) {
					showMessage("委托价格输入错误！");
					return;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				showToast(R.string.priceiserror);
				return;
			}
		}

		// The amount must parse as an int: "10.5" or "9999999999" (above the int range) shows
		// amountiserror, and "0" shows amountiszero.
		String amountString = entrustAmountInput.getText().toString();
		if (TextUtils.isEmpty(amountString)) {
			showToast(R.string.amountisnull);
			return;
		} else {
			try {
				int amount = Integer.parseInt(amountString);
				if (amount == 0) {
					showToast(R.string.amountiszero);
					return;
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
				showToast(R.string.amountiserror);
				return;
			}
		}

		// Example: bsParam "买入" and odParam "平仓" with close-today checked give entrust_bs "1" and
		// direction "4"; with hedge unchecked the hedge type is "0".
		FutsEntrustConfirmPacket packet = new FutsEntrustConfirmPacket();
		packet.setContractCode(code);
		packet.setEntrustBs(getEntrustBs(bsParam));
		packet.setFuturesDirection(getFuturesDirection(odParam));
		packet.setHedgeType(getHedgeType());
		packet.setEntrustAmount(amountString);
		packet.setFutuEntrustPrice(priceString);
		packet.setFutuExchType(exchangeType);
		// The account is taken from the cached map using exchangeType; loadStockQuote sets
		// exchangeType to null before each new quote. No account is set while the map is not loaded.
		Map<String, String> accounts = WinnerApplication.getInstance().getServiceManager()
				.getCurrentPage().getAccountMap();
		packet.setFuturesAccount(accounts == null ? null : accounts.get(exchangeType));
		// Nothing is sent here: the packet goes to EntrustConfirmListener on the positive button,
		// and the negative button has no listener, so it only closes the dialog.
		AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle(
				R.string.tradeconfirm_dialog_title).setPositiveButton(
				"确定",
				new EntrustConfirmListener(this, packet)).setNegativeButton(
				"取消", null).setIcon(android.R.drawable.ic_menu_agenda);

		// The name line is added only when a current stock with a name exists; otherwise the text
		// begins with the newline before the code line.
		String name = "";
		if (currentStock != null) {
			String localName = currentStock.getName();
			if (localName != null) {
				name = "合约名称：" + localName;
			}
		}
		// bsParam and odParam are shown as passed in, while the packet holds the codes derived
		// from them.
		StringBuilder m = new StringBuilder();
		m.append(name).append("\n合约代码：").append(code).append("\n委托价格：")
				.append(priceString).append("\n委托数量：").append(amountString)
				.append("\n买卖方向：").append(bsParam).append("\n开平方向：")
				.append(odParam).append(
						"\n投机套保：" + (hedgeCheckBox.isChecked() ? "套保" : "投机"));

		LinearLayout layout = new LinearLayout(this);
		android.widget.LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);

		para.setMargins(5, 5, 5, 5);
		layout.setLayoutParams(para);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(this);
		tv.setText(m.toString());
		tv.setPadding(20, 10, 10, 0);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setTextColor(0xfff8f8f8);
		layout.addView(tv);
		b.setView(layout);
		b.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Quote fields are blanked whenever the screen comes back to the foreground, so figures
		// from before it left are not shown.
		clearQuoteViews();
	}

	@Override
	protected void onPause() {
		// The quote subscription is cancelled before the base pause logic runs.
		RequestHelper.cancelQuoteSubscription(null);
		super.onPause();
	}

	/*
	 * 更新当前合约的持仓可用数量
	 */
	public void updatePositions(TradeQuery tq) {
		// Both start as "--" so the end of the method can tell which side got no matching row and
		// show "0" for it.
		longPositionView.setText("--");
		shortPositionView.setText("--");
		int count = tq.getRowCount();
		// With no rows or no current stock the loop is skipped and both sides show "0".
		if (count > 0 && currentStock != null) {
			tq.beforeFirst();
			for (int i = 0; i < count; i++) {
				tq.nextRow();
				String code = tq.getInfoByParam("contract_code");
				try {
					// Codes match ignoring case; a later matching row for the same side overwrites
					// an earlier one, and a row whose enable_amount fails to parse is logged and
					// skipped.
					if (code != null && code.equalsIgnoreCase(currentStock.getCode())) {
						String bs = tq.getInfoByParam("entrust_bs");
						if ("1".equals(bs) || "买入".equals(bs)) {
							// The amount goes through Double, so "5" is shown as "5.0".
							double longAmount = Double.parseDouble(tq
									.getInfoByParam("enable_amount"));
							this.longPositionView
									.setText(String.valueOf(longAmount));
						} else if ("2".equals(bs) || "卖出".equals(bs)) {
							double shortAmount = Double.parseDouble(tq
									.getInfoByParam("enable_amount"));
							this.shortPositionView.setText(String
									.valueOf(shortAmount));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if ("--".equals(this.longPositionView.getText())) {
			this.longPositionView.setText("0");
		}
		if ("--".equals(this.shortPositionView.getText())) {
			this.shortPositionView.setText("0");
		}
	}

	/*
	 * 买卖方向
	 */
	public String getEntrustBs(String str) {
		// Null or blank input gives "1"; otherwise any text containing 买 gives "1" and all other
		// text gives "2", so "卖出" gives "2".
		String entrustBs = "1";
		if (str != null && str.trim().length() > 0) {
			if (str.contains("买")) {
				entrustBs = "1";
			} else {
				entrustBs = "2";
			}
		}
		return entrustBs;
	}

	/*
	 * 开平方向
	 */
	public String getFuturesDirection(String str) {
		// Null, blank or text with neither keyword gives "1"; 开仓 is tested first and gives "1",
		// and 平仓 gives "4" when close-today is checked, else "2".
		String futuresDirection = "1";

		if (str != null && str.trim().length() > 0) {
			if (str.contains("开仓")) {
				futuresDirection = "1";
			} else if (str.contains("平仓")) {
				if (closeTodayCheckBox.isChecked()) {
					futuresDirection = "4";
				} else {
					futuresDirection = "2";
				}
			}
		}
		return futuresDirection;
	}

	// 套保的标志
	public String getHedgeType() {
		// The dialog labels "1" as 套保 and "0" as 投机.
		if (hedgeCheckBox.isChecked()) {
			return "1";
		} else {
			return "0";
		}
	}

	/**
	 * Each static setter here returns the value it assigned.
	 */
	public static double setIntentPrice(FuturesPuTongWeiTuoActivity act,
			double intentPrice) {
		return act.intentPrice = intentPrice;
	}

	public static int setMode(FuturesPuTongWeiTuoActivity act, int mode) {
		return act.mode = mode;
	}

	public static Handler getHandler(FuturesPuTongWeiTuoActivity act) {
		return act.messageHandler;
	}

	public static String setExchangeType(FuturesPuTongWeiTuoActivity act,
			String exchange) {
		return act.exchangeType = exchange;
	}

	/**
	 * bsParam and odParam are display texts, which getEntrustBs and getFuturesDirection map to
	 * codes.
	 */
	public static void submitOrder(FuturesPuTongWeiTuoActivity act,
			String bsParam, String odParam) {
		act.validateAndSubmit(bsParam, odParam);
	}

	public static boolean setQuoteReceived(FuturesPuTongWeiTuoActivity act,
			boolean quoteReceived) {
		return act.quoteReceived = quoteReceived;
	}

	public static double setReferencePrice(FuturesPuTongWeiTuoActivity act,
			double referencePrice) {
		return act.referencePrice = referencePrice;
	}

	public static TextView getLongPositionView(
			FuturesPuTongWeiTuoActivity act) {
		return act.longPositionView;
	}

	public static boolean setStockFromIntent(FuturesPuTongWeiTuoActivity act,
			boolean stockFromIntent) {
		return act.stockFromIntent = stockFromIntent;
	}

	public static EditText getEntrustAmountInput(
			FuturesPuTongWeiTuoActivity act) {
		return act.entrustAmountInput;
	}

	public static TextView getShortPositionView(
			FuturesPuTongWeiTuoActivity act) {
		return act.shortPositionView;
	}

	public static TextView getLimitDownView(FuturesPuTongWeiTuoActivity act) {
		return act.limitDownView;
	}

	public static EditText getEntrustPriceInput(
			FuturesPuTongWeiTuoActivity act) {
		return act.entrustPriceInput;
	}

	public static TextView getDailyLimitView(FuturesPuTongWeiTuoActivity act) {
		return act.dailyLimitView;
	}

	public static TextView getLastCloseView(FuturesPuTongWeiTuoActivity act) {
		return act.lastCloseView;
	}

	public static TextView getLatestPriceView(FuturesPuTongWeiTuoActivity act) {
		return act.latestPriceView;
	}

	public static TextView getBuy1PriceView(FuturesPuTongWeiTuoActivity act) {
		return act.buy1PriceView;
	}

	public static TextView getBuy1AmountView(FuturesPuTongWeiTuoActivity act) {
		return act.buy1AmountView;
	}

	public static TextView getSell1PriceView(FuturesPuTongWeiTuoActivity act) {
		return act.sell1PriceView;
	}

	public static TextView getSell1AmountView(FuturesPuTongWeiTuoActivity act) {
		return act.sell1AmountView;
	}

	public static double getReferencePrice(FuturesPuTongWeiTuoActivity act) {
		return act.referencePrice;
	}

	public static double getIntentPrice(FuturesPuTongWeiTuoActivity act) {
		return act.intentPrice;
	}

	public static StockQuote getCurrentStock(FuturesPuTongWeiTuoActivity act) {
		return act.currentStock;
	}

	public static TextView getAvailableAmountView(
			FuturesPuTongWeiTuoActivity act) {
		return act.availableAmountView;
	}

	public static TextView getRiskAmountView(FuturesPuTongWeiTuoActivity act) {
		return act.riskAmountView;
	}

	public static int getMode(FuturesPuTongWeiTuoActivity act) {
		return act.mode;
	}

	public static AutoCompleteTextView getContractCodeInput(
			FuturesPuTongWeiTuoActivity act) {
		return act.contractCodeInput;
	}

	public static boolean isQuoteReceived(FuturesPuTongWeiTuoActivity act) {
		return act.quoteReceived;
	}

	public static boolean isStockFromIntent(FuturesPuTongWeiTuoActivity act) {
		return act.stockFromIntent;
	}

	public static void requestQuote(FuturesPuTongWeiTuoActivity act) {
		act.loadStockQuote();
	}

	public static boolean isPriceFromIntent(FuturesPuTongWeiTuoActivity act) {
		return act.priceFromIntent;
	}

	/**
	 * With an adapter present, the typed text decides currentStock: a match builds a new
	 * StockQuote with code info and name, and no match clears it; with no adapter, currentStock is
	 * left as it was, such as a stock from the intent.
	 */
	private void loadStockQuote() {
		// The adapter must be a StockCodeAdapter; any other type makes this cast throw.
		if (contractCodeInput.getAdapter() != null) {
			StockInfo stockInfo = ((StockCodeAdapter) contractCodeInput
					.getAdapter()).getStockInfo(contractCodeInput.getText()
					.toString());
			if (stockInfo != null) {
				currentStock = new StockQuote();
				currentStock.setCodeInfo(new CodeInfo(stockInfo.getCode(),
						stockInfo.getCodeType()));
				currentStock.setName(stockInfo.getStockName());
			} else {
				currentStock = null;
			}

		}
		if (currentStock != null) {
			// 只接受期货市场的代码
			if (currentStock.getCodeInfo().getMarket() == 16384) {
				// Views are blanked before the requests so the previous contract's figures do not
				// stay on screen while the new ones load.
				exchangeType = null;
				clearQuoteViews();
				showLoadingDialog();
				// Both packets ask about the same code, and each is packed before it is added to
				// the combo.
				QuoteComboPacket quoteReq = new QuoteComboPacket();
				QuoteSimpleStockInfoPacket quoteSimpleInfo = new QuoteSimpleStockInfoPacket();
				quoteSimpleInfo.setReqCodeInfo(currentStock.getCodeInfo());
				quoteSimpleInfo.pack();
				QuoteRealTimePacket quoteRt = new QuoteRealTimePacket();
				quoteRt.setReqCodeInfo(currentStock.getCodeInfo());
				quoteRt.pack();
				quoteReq.addReqPacket(quoteSimpleInfo);
				quoteReq.addReqPacket(quoteRt);
				NetworkHub.sendPacketWithListener(quoteReq, quoteListener,
						MarketCovertUtils.codeInfoToStr(currentStock
								.getCodeInfo()), messageHandler);
				// Positions, contract bail for this code and client funds are queried separately,
				// each answering to messageHandler.
				RequestHelper.queryFuturesPositions(messageHandler);
				RequestHelper.queryContractBail(currentStock.getCode(),
						messageHandler);
				RequestHelper.queryClientFund(messageHandler);

				// Nothing here resets priceFromIntent, so an intent price survives every later
				// load.
				if (!priceFromIntent) {
					entrustPriceInput.setText("");
				}
				// An intent amount survives only the first load: the flag is cleared here, so an
				// amount of "2" stays once and is blanked when the next contract loads.
				if (!amountFromIntent) {
					entrustAmountInput.setText("");
				} else {
					amountFromIntent = false;
				}

			} else {
				// A code from any other market shows this message and drops currentStock; no
				// request is sent and the views are not cleared.
				showMessage("非期货代码,请重新输入!");
				currentStock = null;
			}
		}
	}

}
