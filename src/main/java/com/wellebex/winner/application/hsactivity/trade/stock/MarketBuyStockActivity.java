/*
 * Runs a market-price stock order screen: depending on isBuy it buys or sells, shows a five-level
 * bid/ask table and an intraday chart, and collects a code, an order type and an amount.
 * initContent reads the direction and an optional stock from the Intent, builds the views, and
 * sends trend requests with `handler` as the reply target. The listener and handler objects built
 * with `this` reach private state and steps through the static accessors at the bottom.
 * requestBuyable fetches the buyable quantity (buy) or holdings (sell), and confirmEntrust builds
 * an EntrustCfmPacket behind a confirmation dialog. When the account map is not loaded yet, both
 * steps start a holder query and set accountPending or entrustPending to record the deferral.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleStockInfoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.BuyablePacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeFenshiView;
import com.wellebex.winner.application.hsactivity.trade.items.STXialaView;

import java.util.List;
import java.util.Map;

import unnamed.MarketBuyClickListener;
import unnamed.MarketBuyEntrustConfirmListener;
import unnamed.StockCodeInputWatcher;
import unnamed.MarketBuyPopupClickListener;
import unnamed.MarketBuyDialogDismissListener;
import unnamed.MarketBuyDropdownItemListener;
import unnamed.MarketBuyStockHandler;
import unnamed.MarketBuyModeClickListener;
import unnamed.StockKeyboard;
import unnamed.TradeLabels;
import unnamed.MenuItem2;
import unnamed.StockQuote;
import unnamed.NetworkHub;
import unnamed.RequestHelper;
import unnamed.ColorPalette;
import unnamed.MenuItems;
import unnamed.QuoteUtils;
import unnamed.DataSetTableAdapter;
import unnamed.InputValidatorWatcher;

/**
 * 市价买入/卖出
 * 
 */
public class MarketBuyStockActivity extends AbstractActivity {

	/**
	 * The code field's text, not stockHolding, is the code sent in buyable, holdings and entrust
	 * requests; initScrollHelper looks both fields up again by the same ids after initViews.
	 */
	private EditText codeNameEt/** 输入框 **/
	, amountEt/** 数量输入框 **/;

	private Button tradeOkBtn/** 确定按钮 **/
	, tradeCancelBtn/** 取消按钮 **/
	, tradeAllBtn/** 全部按钮 **/;

	/**
	 * Shown only in sell mode by refreshModeView; its click goes to MarketBuyPopupClickListener.
	 */
	private ImageButton xialaButton;

	/**
	 * sellBuyTv holds the available quantity, or "--" until one arrives; the price views are reset
	 * to "--" by updateQuoteView, while the amount views always receive a number.
	 */
	private TextView sellBuyLabelTv/** 买卖标签 **/

	, sellBuyTv/** 可买/可卖数量 **/

	, buy1PriceTv/** 买一价格 **/

	, buy2PriceTv/** 买二价格 **/

	, buy3PriceTv/** 买三价格 **/

	, buy4PriceTv/** 买四价格 **/

	, buy5PriceTv/** 买五价格 **/

	, sell1PriceTv/** 卖一价格 **/

	, sell2PriceTv/** 卖二价格 **/

	, sell3PriceTv/** 卖三价格 **/

	, sell4PriceTv/** 卖四价格 **/

	, sell5PriceTv/** 卖五价格 **/

	, buy1AmountTv/** 买一量 **/

	, buy2AmountTv/** 买二量 **/

	, buy3AmountTv/** 买三量 **/

	, buy4AmountTv/** 买四量 **/

	, buy5AmountTv/** 买五量 **/

	, sell1AmountTv/** 卖一量 **/

	, sell2AmountTv/** 卖二量 **/

	, sell3AmountTv/** 卖三量 **/

	, sell4AmountTv/** 卖四量 **/

	, sell5AmountTv/** 卖五量 **/
	;

	/**
	 * Receives the header values and the price and average arrays that onTrendReceived computes;
	 * volumes are not passed to it.
	 */
	private TradeFenshiView fenshiView;

	/**
	 * Its adapter is swapped between two option sets by updateEntrustPropList, and the selected
	 * text is mapped through QuoteUtils.mapCodeType into the etstProp of each packet.
	 */
	private Spinner entrustPropSpinner;

	/** 委托方式下拉框当前使用的选项组(1或2) **/
	private int spinnerMode = 1;

	/** 行情请求的返回值 **/
	private int quoteReqId = 0;
	/**
	 * Used only by showHoldingDialog, which rebuilds it on each call.
	 */
	private AlertDialog.Builder alertBuilder;
	/**
	 * Holds the latest holdings dialog built by showHoldingDialog.
	 */
	public Dialog dialog;

	/**
	 * Defaults to false (sell) unless the "trade_is_buy_key" extra or setBuy sets it; it picks the
	 * labels, the request branch, the etstBs value and the title.
	 */
	private boolean isBuy;

	/**
	 * Assigned only through setExgType and null until then; it keys the account lookup and chooses
	 * the spinner option set.
	 */
	private String exgType;

	/**
	 * Comes from the "stock_key" extra or setStockHolding, and is cleared when a code is rejected;
	 * onTrendReceived and updateQuoteView read its previous close and name.
	 */
	private StockQuote stockHolding;

	/**
	 * Stored and read only through the static accessors below.
	 */
	private TradeQuery tradeQuery;

	private RadioButton radioButton;

	/**
	 * Chooses which of the two packet fields fillMissingPrice and computeVolume read, so
	 * onTrendReceived sets it before calling them.
	 */
	private boolean isLeadTrend = false;
	private QuoteTrendPacket trendPacket = null;

	private QuoteLeadTrendPacket leadTrendPacket = null;

	/**
	 * One shared listener serves sellBuyTv, the two image buttons and the OK, cancel and all
	 * buttons.
	 */
	private View.OnClickListener buttonClickListener = new MarketBuyClickListener(
			this);

	/**
	 * Set when requestBuyable had to wait for the account map; cleared once a buyable or holdings
	 * request goes out.
	 */
	boolean accountPending = false;

	/**
	 * Set when confirmEntrust had to wait for the account map; cleared after the account is
	 * resolved or found missing.
	 */
	boolean entrustPending = false;

	/** 处理请求返回的Handler **/
	public Handler handler = new MarketBuyStockHandler(this);

	/** 选择按钮 **/
	private View.OnClickListener codeClickListener = new MarketBuyModeClickListener(
			this);

	/**
	 * onPause interrupts this thread when it is set.
	 */
	Thread thread = null;

	/**
	 * Written only through setTrendRefreshing.
	 */
	private boolean selectedFromList = false;

	/** 切换买卖标签 **/
	private void refreshModeView() {
		// 初始化按钮
		if (isBuy) {
			// Buy mode hides the dropdown and gives the code field the default button background.
			sellBuyLabelTv.setText("可买");
			xialaButton.setVisibility(android.view.View.GONE);
			codeNameEt
					.setBackgroundResource(android.R.drawable.btn_default);
		} else {
			// Sell mode shows the dropdown button with its own background and makes it clickable.
			sellBuyLabelTv.setText("可卖");
			xialaButton.setVisibility(android.view.View.VISIBLE);
			codeNameEt
					.setBackgroundResource(R.drawable.code_lable);
			xialaButton
					.setBackgroundResource(R.drawable.more_select_xiala);
			xialaButton.setClickable(true);
		}
	}

	/** 将可买/可卖数量填入委托数量 **/
	private void fillPriceToAmount() {

		// Only a real quantity is copied, so with "1200" shown the amount becomes "1200", while
		// "--" leaves the amount untouched.
		if (!"--".equals(sellBuyTv.getText())) {
			amountEt.setText(sellBuyTv.getText());
		}

	}

	/** 获取最大买卖数量 **/
	private void requestBuyable() {

		String code = codeNameEt.getText().toString();
		if (code != null) {
			if (isBuy) {//市价买入
				// 买入股票账号
				String etstHolder = getStockAccount(exgType);

				// A null account means the loaded map has no entry for exgType, so no request is
				// sent.
				if ((etstHolder == null)) {
					showMessage("股东代码不存在!");

					return;
				} else if ("getting".equals(etstHolder)) {
					accountPending = true;
					return;
				}
				// 委托方式
				String etstProp = QuoteUtils.mapCodeType((CharSequence) entrustPropSpinner
						.getSelectedItem());

				// The packet takes the account, exgType, the typed code, the mapped order type and
				// direction "1".
				final BuyablePacket bp = new BuyablePacket();
				bp.setStockAccount(etstHolder);

				bp.setExgType(exgType);
				bp.setStockCode(code);
				bp.setEtstProp(etstProp);
				// etstBs(买卖方向)”取值为“1”(买入)
				bp.setEtstBs("1");
				RequestHelper.sendBuyable(bp, handler);
			} else {//市价卖出
				// The sell branch needs no account: it queries holdings for the typed code, with
				// replies going to the same handler.
				RequestHelper.queryStockHoldings(handler, code);
			}
			// Reached after either request has been sent, which clears a deferral recorded
			// earlier.
			accountPending = false;
		}
	}

	/**
	 * Repeats the initContent setup but does not read "trade_is_buy_key", so the current isBuy is
	 * kept while the layout is inflated again, every view field is rebound, and the stock is
	 * reloaded from "stock_key".
	 */
	private void loadStockFromIntent(){
		Intent intent = getIntent();

		setContentView(R.layout.trade_stock_buystock_activity);
		initViews();

		stockHolding = (StockQuote) intent
				.getSerializableExtra("stock_key");
		refreshModeView();

		// 有效性判断
		if (stockHolding != null) {

			codeNameEt.setText(stockHolding.getCode());
			// A price of 0 means no quote has been filled in, so simple stock info is requested as
			// well; the trend is requested in both cases.
			if (stockHolding.getPrice() == 0) {
				RequestHelper.requestSimpleStockInfo(
						stockHolding.getCodeInfo(), handler);
				requestTrend(stockHolding.getCodeInfo());
			} else {
				requestTrend(stockHolding.getCodeInfo());
			}

		}
		// Registers codeClickListener for the context menu, and then the keyboard is bound to the
		// freshly bound inputs.
		setupContextMenu(codeClickListener);
		this.initScrollHelper();
	}

	/**
	 * Checks the code, order type and amount, resolves the account, and only then shows a
	 * confirmation dialog; nothing is submitted from this method itself.
	 */
	private void confirmEntrust(){
		final String code = codeNameEt.getText().toString();

		if (code == null) {
			showToast(R.string.codeisnull);
			return;
		}

		// 委托方式
		String etstProp = QuoteUtils.mapCodeType(((TextView) entrustPropSpinner
				.getSelectedView()).getText());

		final String amount = amountEt.getText().toString();

		if (amount == null) {
			showToast(R.string.amountisnull);
			return;
		} else {
			// Parsing is used only as a check and the raw string is sent, so "100" and "1e2" both
			// pass, while "" or "abc" raise NumberFormatException and show amountiserror.
			try {
				Double.parseDouble(amount);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				showToast(R.string.amountiserror);
				return;
			}

		}

		// 买入股票账号
		String etstHolder = getStockAccount(exgType);

		// Returns before the flag is cleared at the end, so entrustPending stays true until a
		// later call resolves the account.
		if ("getting".equals(etstHolder)) {
			entrustPending = true;
			return;
		}
		// A missing account shows a toast and still falls through to clear entrustPending.
		if (etstHolder == null) {
			showToast(R.string.stockaccountisnull);
		} else {
			// 股票委托确认
			final EntrustCfmPacket entrustCfmPacket = new EntrustCfmPacket();

			// Before the dialog, the order type is also stored under "entrust_prop" in the current
			// page's user fields.
			entrustCfmPacket.setExgType(exgType);
			entrustCfmPacket.setStockCode(code);
			entrustCfmPacket.setEtstAmount(amount);
			entrustCfmPacket.setEtstProp(etstProp);

			// 委托方式
			WinnerApplication.getInstance().getServiceManager().getCurrentPage()
					.getUserFields().put("entrust_prop", etstProp);
			// The direction code is "1" for buy and "2" for sell, matching requestBuyable's "1".
			if (isBuy)
				// etstBs(买卖方向)”取值为“1”(买入)
				entrustCfmPacket.setEtstBs("1");
			else
				entrustCfmPacket.setEtstBs("2");

			// The summary shows the name line only when stockHolding has a name, and it takes the
			// direction text from getAppTitle.
			StringBuilder sb = new StringBuilder();
			sb.append("股东代码：");
			sb.append(etstHolder);
			if (stockHolding != null) {
				String stockName = stockHolding.getName();
				if (stockName != null) {
					sb.append("\n证券名称：");
					sb.append(stockName);
				}
			}
			sb.append("\n证券代码：");
			sb.append(code);
			sb.append("\n委托方式：");
			sb.append(((TextView) entrustPropSpinner.getSelectedView())
					.getText());
			sb.append("\n委托数量：");
			sb.append(amount);
			sb.append("\n委托方向：");
			sb.append(getAppTitle());

			// Only the positive button, through MarketBuyEntrustConfirmListener, receives the
			// prepared packet; cancel just closes the dialog.
			new AlertDialog.Builder(this)
					.setTitle(R.string.tradeconfirm_dialog_title)
					.setPositiveButton("确定",
							new MarketBuyEntrustConfirmListener(this,

							entrustCfmPacket))
					.setNegativeButton("取消", null)
					.setIcon(android.R.drawable.ic_menu_agenda)
					.setMessage(sb.toString()).show();
		}
		// Reached only when the account was resolved or found missing, never on the "getting"
		// path.
		entrustPending = false;

	}

	/**
	 * Binds every view field and hides the price row, so this screen collects only code, order
	 * type and amount.
	 */
	private void initViews() {// 初始化视图

		codeNameEt = (EditText) findViewById(R.id.code_name_et);
		View originPriceRow = findViewById(R.id.priceRow);
		originPriceRow.setVisibility(View.GONE);

		sellBuyLabelTv = (TextView) findViewById(R.id.sell_buy_label_tv);

		sellBuyTv = (TextView) findViewById(R.id.sell_buy_tv);

		amountEt = (EditText) findViewById(R.id.amount_et);
		// The amount is single-line and capped at 10 characters.
		amountEt.setSingleLine();
		amountEt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });

		fenshiView = (TradeFenshiView) findViewById(R.id.fenshi_view);

		sellBuyTv.setOnClickListener(buttonClickListener);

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


		// Both image buttons share the same listener as the trade buttons, which tells them apart.
		findViewById(R.id.ImageButton03).setOnClickListener(
				buttonClickListener);
		findViewById(R.id.ImageButton04).setOnClickListener(
				buttonClickListener);

		tradeOkBtn = (Button) findViewById(R.id.trade_ok_btn);
		tradeOkBtn.setOnClickListener(buttonClickListener);

		tradeCancelBtn = (Button) findViewById(R.id.trade_cancel_btn);
		tradeCancelBtn.setOnClickListener(buttonClickListener);

		tradeAllBtn = (Button) findViewById(R.id.trade_all_btn);
		tradeAllBtn.setOnClickListener(buttonClickListener);

		// The watcher forwards code edits to StockCodeInputWatcher, which gets this activity.
		InputValidatorWatcher codeWatcher = new InputValidatorWatcher(1, 6);
		codeWatcher.setListener(new StockCodeInputWatcher(this));
		codeNameEt.addTextChangedListener(codeWatcher);

		codeNameEt.setNextFocusDownId(R.id.amount_et);


		entrustPropSpinner = (Spinner) findViewById(R.id.entrustPropSpinner);

		// The initial adapter holds the first option set, which matches the default spinnerMode of
		// 1, so updateEntrustPropList does not rebuild it for mode 1.
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
				this, R.layout.trade_mktbuy_item, new CharSequence[]{TradeLabels.labelFirst,
						TradeLabels.labelSecond});

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		entrustPropSpinner.setAdapter(adapter);


		xialaButton  = (ImageButton)findViewById(R.id.button_xiala);
		xialaButton.setOnClickListener(new MarketBuyPopupClickListener(this));

		// 屏幕高度小于480时不显示买卖四档和五档
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The height is read in physical pixels of the default display, so a 480-pixel-high screen
		// keeps all five levels and a 320-pixel one shows three.
		if (dm.heightPixels < 480) {
			findViewById(R.id.sell5_tr).setVisibility(View.GONE);
			findViewById(R.id.sell4_tr).setVisibility(View.GONE);
			findViewById(R.id.buy4_tr).setVisibility(View.GONE);
			findViewById(R.id.buy5_tr).setVisibility(View.GONE);
		}

	}

	/**
	 * Shows the loading dialog and queries holdings with a null code; the returned request id is
	 * kept for getQuoteReqId.
	 */
	private void requestQuote() {
		showLoadingDialog();
		quoteReqId = RequestHelper.queryStockHoldings(
				handler, null);
	}

	/** 代码长度大于3位时视为有效 **/
	private boolean hasValidCode() {
		// Length greater than 3 means four or more characters, so "600" is rejected and "6000"
		// accepted.
		String code = getTitleTextCode();
		if (code != null && code.length() > 3) {
			return true;
		} else
			return false;
	}


	/**
	 * Calling this can send a request: with no account map loaded it shows the loading dialog,
	 * sends a holder query and returns "getting"; otherwise it returns the map entry for the
	 * exchange type, which may be null.
	 */
	private String getStockAccount(String exchangeType) {
		String accounts = null;
		// 取得买入股票账号
		Map<String, String> map = WinnerApplication.getInstance()
				.getServiceManager().getCurrentPage().getAccountMap();
		if (map == null) {
			showLoadingDialog();
			RequestHelper.sendQueryHolder(handler);
			accounts = "getting";
		} else {
			accounts = map.get(exchangeType);
		}
		return accounts;
	}

	public void setRadioButton(RadioButton radioButton) {
		this.radioButton = radioButton;
	}

	/**
	 * Each call sends a new trend request for the code, with replies going to handler.
	 */
	private void requestTrend(CodeInfo codeInfo) {
		QuoteTrendPacket quoteTrendPacket = new QuoteTrendPacket(); // new一个分时详细信息请求包
		quoteTrendPacket.setReqCodeInfo(codeInfo);
		NetworkHub.sendPacket(quoteTrendPacket, handler);
	}

	/**
	 * A null result or a kind of 0 shows a message and clears stockHolding; any other result
	 * updates it and starts the follow-up requests.
	 */
	private void onStockInfoReceived(StockInfo si) {
		if (si == null) {
			showMessage("股票代码错误,请重新输入!");
			stockHolding = null;
		}

		else {

			if (si.getKind() == 0) {
				showMessage("指数不能进行买卖,请重新输入!");
				stockHolding = null;

			} else {

				// stockHolding is dereferenced here, so it must already hold a quote before a
				// valid StockInfo arrives.
				stockHolding.setCodeInfo(si);
				stockHolding.setName(si.getStockName());

				// Loading dialog, simple-info request and trend request go out together.
				showLoadingDialog();
				QuoteSimpleStockInfoPacket simpleStockInfoPacket = new QuoteSimpleStockInfoPacket();
				simpleStockInfoPacket.setReqCodeInfo(si);
				// 股票简要信息
				RequestHelper.sendSimpleStockInfo(
						simpleStockInfoPacket, handler);
				requestTrend((CodeInfo) si);

				// The spinner refresh reads exgType and the code field, so both should be current
				// by now.
				updateEntrustPropList();

			}

		}

	}

	/**
	 * Clears all ten prices to "--" first, so a level that is 0 in this packet does not keep an
	 * older value.
	 */
	private void updateQuoteView(QuoteTrendPacket quoteTrendPacket,
			StockQuote stockHolding, boolean isBigStockCode) {
		buy1PriceTv.setText("--");
		buy2PriceTv.setText("--");
		buy3PriceTv.setText("--");
		buy4PriceTv.setText("--");
		buy5PriceTv.setText("--");
		sell1PriceTv.setText("--");
		sell2PriceTv.setText("--");
		sell3PriceTv.setText("--");
		sell4PriceTv.setText("--");
		sell5PriceTv.setText("--");

		float[] buy = { quoteTrendPacket.getBuyPrice1(),
				quoteTrendPacket.getBuyPrice2(),
				quoteTrendPacket.getBuyPrice3(),
				quoteTrendPacket.getBuyPrice4(),
				quoteTrendPacket.getBuyPrice5() };

		float[] sell = { quoteTrendPacket.getSellPrice1(),
				quoteTrendPacket.getSellPrice2(),
				quoteTrendPacket.getSellPrice3(),
				quoteTrendPacket.getSellPrice4(),
				quoteTrendPacket.getSellPrice5() };

		// When the formatted previous close is null, prices are shown without recoloring;
		// otherwise each nonzero price is colored against it.
		String closePriceStr = stockHolding.formatPreviousClose();// 昨收

		// 设置搜索返回的价格。

		if (buy[0] != 0)
			buy1PriceTv.setText(Float.toString(buy[0]));
		if (buy[1] != 0)
			buy2PriceTv.setText(Float.toString(buy[1]));
		if (buy[2] != 0)
			buy3PriceTv.setText(Float.toString(buy[2]));
		if (buy[3] != 0)
			buy4PriceTv.setText(Float.toString(buy[3]));
		if (buy[4] != 0)
			buy5PriceTv.setText(Float.toString(buy[4]));
		if (sell[0] != 0)
			sell1PriceTv.setText(Float.toString(sell[0]));
		if (sell[1] != 0)
			sell2PriceTv.setText(Float.toString(sell[1]));
		if (sell[2] != 0)
			sell3PriceTv.setText(Float.toString(sell[2]));
		if (sell[3] != 0)
			sell4PriceTv.setText(Float.toString(sell[3]));
		if (sell[4] != 0)
			sell5PriceTv.setText(Float.toString(sell[4]));

		// 价格字体颜色设置。
		if (buy[0] != 0 && closePriceStr != null) {
			buy1PriceTv.setTextColor(ColorPalette
					.getChangeColor(buy[0], Float.valueOf(closePriceStr)
							.floatValue()));

		}
		if (buy[1] != 0 && closePriceStr != null) {
			buy2PriceTv.setTextColor(ColorPalette
					.getChangeColor(buy[1], Float.valueOf(closePriceStr)
							.floatValue()));

		}
		if (buy[2] != 0 && closePriceStr != null) {
			buy3PriceTv.setTextColor(ColorPalette
					.getChangeColor(buy[2], Float.valueOf(closePriceStr)
							.floatValue()));

		}
		if (buy[3] != 0 && closePriceStr != null) {
			buy4PriceTv.setTextColor(ColorPalette
					.getChangeColor(buy[3], Float.valueOf(closePriceStr)
							.floatValue()));

		}
		if (buy[4] != 0 && closePriceStr != null) {
			buy5PriceTv.setTextColor(ColorPalette
					.getChangeColor(buy[4], Float.valueOf(closePriceStr)
							.floatValue()));

		}
		if (sell[0] != 0 && closePriceStr != null) {
			sell1PriceTv.setTextColor(ColorPalette.getChangeColor(sell[0],
					Float.valueOf(closePriceStr).floatValue()));

		}
		if (sell[1] != 0 && closePriceStr != null) {
			sell2PriceTv.setTextColor(ColorPalette.getChangeColor(sell[1],
					Float.valueOf(closePriceStr).floatValue()));

		}
		if (sell[2] != 0 && closePriceStr != null) {
			sell3PriceTv.setTextColor(ColorPalette.getChangeColor(sell[2],
					Float.valueOf(closePriceStr).floatValue()));

		}
		if (sell[3] != 0 && closePriceStr != null) {
			sell4PriceTv.setTextColor(ColorPalette.getChangeColor(sell[3],
					Float.valueOf(closePriceStr).floatValue()));

		}
		if (sell[4] != 0 && closePriceStr != null) {
			sell5PriceTv.setTextColor(ColorPalette.getChangeColor(sell[4],
					Float.valueOf(closePriceStr).floatValue()));

		}

		// Amounts are written for all ten levels, zero included.
		buy1AmountTv.setText(Integer.toString(quoteTrendPacket.getBuyCount1()));
		buy2AmountTv.setText(Integer.toString(quoteTrendPacket.getBuyCount2()));
		buy3AmountTv.setText(Integer.toString(quoteTrendPacket.getBuyCount3()));
		buy4AmountTv.setText(Integer.toString(quoteTrendPacket.getBuyCount4()));
		buy5AmountTv.setText(Integer.toString(quoteTrendPacket.getBuyCount5()));
		sell1AmountTv.setText(Integer.toString(quoteTrendPacket
				.getSellCount1()));
		sell2AmountTv.setText(Integer.toString(quoteTrendPacket
				.getSellCount2()));
		sell3AmountTv.setText(Integer.toString(quoteTrendPacket
				.getSellCount3()));
		sell4AmountTv.setText(Integer.toString(quoteTrendPacket
				.getSellCount4()));
		sell5AmountTv.setText(Integer.toString(quoteTrendPacket
				.getSellCount5()));
		// 查询最大可交易数量
		if (!isBigStockCode) {
			// The caller's isBigStockCode flag skips the available-quantity refresh.
			requestBuyable();

		}

	}

	/**
	 * Stores the packet in the field matching its type and attaches the code info, then builds the
	 * chart arrays from whichever packet was stored.
	 */
	private void onTrendReceived(Object pk, CodeInfo codeInfo) {

		if (pk instanceof QuoteLeadTrendPacket) {
			// 领先走势
			isLeadTrend = true;
			leadTrendPacket = (QuoteLeadTrendPacket) pk;
			leadTrendPacket.setAnsCodeInfo(codeInfo);

		} else {
			isLeadTrend = false;
			trendPacket = (QuoteTrendPacket) pk;
			trendPacket.setAnsCodeInfo(codeInfo);

		}

		// 分时图和角标
		QuoteTrendAbstractPacket quoteTrendAbstractPacket = null;
		if (isLeadTrend) {

			quoteTrendAbstractPacket = leadTrendPacket;
		} else {
			quoteTrendAbstractPacket = trendPacket;

		}
		// The arrays are sized by getDataSize; setPreviousIndex is called before the hasNext/next
		// loop, which fills one slot per point.
		if (quoteTrendAbstractPacket != null) {

				// 成交价格
				double[] price = new double[quoteTrendAbstractPacket
						.getDataSize()];
				// 均价
				double[] avg_price = new double[quoteTrendAbstractPacket
						.getDataSize()];
				// 成交量
				long[] volume = new long[quoteTrendAbstractPacket.getDataSize()];


				quoteTrendAbstractPacket.setPreviousIndex();
				int index = 0;
				while (quoteTrendAbstractPacket.hasNext()) {
					quoteTrendAbstractPacket.next();

					// fillMissingPrice reads the slot before, so points must be filled in index
					// order.
					price[index] = quoteTrendAbstractPacket.getCurrentPrice();
					volume[index] = quoteTrendAbstractPacket
							.getCurrentVolume();
					// 开盘前的数据价格为0,刷新后按以下规则设置价格
					fillMissingPrice(price, index);

					computeVolume(price, volume, index);
					// An average of 0 falls back to the previous close, keeping the average line
					// on the chart.
					avg_price[index] = quoteTrendAbstractPacket.getCurrentAveragePrice();
					if (avg_price[index] == 0) {
						avg_price[index] = stockHolding.getPreviousClose();
					}

					++index;

				}// while

				// 新价格
				double[] topParams = new double[3];
				// With a new price of 10.50 and a previous close of 10.00, the change is 0.50 and
				// the percentage (0.50 * 100) / 10.00 = 5.0.
				topParams[0] = quoteTrendAbstractPacket.getNewPrice();// 最新价
				topParams[1] = quoteTrendAbstractPacket.getNewPrice()
						- stockHolding.getPreviousClose();// 涨跌
				topParams[2] = (topParams[1] * 100) / stockHolding.getPreviousClose();// 涨幅

				fenshiView.setData(topParams,price, avg_price, stockHolding.getName(),
						stockHolding.getPreviousClose());

			}
	}

	/**
	 * With prices [0, 0, 10.2, 0], an open of 10.0 and a previous close of 9.9, slot 0 becomes
	 * 10.0 from the open, slot 1 copies 10.0, and slot 3 copies 10.2; the previous close is used
	 * only when the open is also 0.
	 */
	private void fillMissingPrice(double[] price, int index) {
		// 开盘前的数据价格为0,刷新后按以下规则设置价格
		// a.如果前一价格不为零,则等于前一价格
		// b.如果前一价格为零,则等于开盘价
		// c.如果开盘价也为零,则等于昨收
		if (price[index] == 0 && index > 0) {
			price[index] = price[index - 1];
		}
		if (price[index] == 0) {
			price[index] = (isLeadTrend ? leadTrendPacket : trendPacket).getOpenPrice();
		}
		if (price[index] == 0) {
			price[index] = stockHolding.getPreviousClose();
		}
	}

	/**
	 * 处理分笔成交量
	 * 
	 * @param price
	 * @param volume
	 * @param index
	 */
	private void computeVolume(double[] price, long[] volume, int index) {
		// The per-point deal is the difference of cumulative volumes, so 1500 then 1800 gives 300;
		// the only value seen by the caller that changes is volume[index], which copies the
		// previous cumulative value when the current one is 0.
		QuoteTrendAbstractPacket drawnPacket = isLeadTrend ? leadTrendPacket : trendPacket;
		double maxPrice = drawnPacket.getMaxDealPrice();
		// 最低价格
		double minPrice = drawnPacket.getMinDealPrice();
		double openPrice = 0;

		long[] deals = new long[drawnPacket.getDataSize()];
		if (maxPrice < price[index]) {
			maxPrice = price[index];
		}
		if ((price[index] > 0) & (minPrice > price[index])) {
			minPrice = price[index];
		}

		if (index == 0) {
			openPrice = price[index];
			openPrice = price[index];
			deals[index] = volume[index];
			openPrice = volume[index];
		} else {
			// 分时成交量
			deals[index] = volume[index] - volume[index - 1];
			// 成交量如果为0，就按照前一个值
			if (volume[index] == 0) {
				// A zero cumulative volume repeats the previous point's cumulative volume and
				// deal.
				volume[index] = volume[index - 1];
				deals[index] = deals[index - 1];
			}

			if (openPrice < deals[index]) {
				openPrice = deals[index];
			}
		}// else


	}

	/**
	 * Looks the inputs and the scroll view up again and binds a StockKeyboard in mode 0 to all
	 * three, so it must run after setContentView.
	 */
	private void initScrollHelper() {
		codeNameEt = (EditText) findViewById(R.id.code_name_et);
		amountEt = (EditText) findViewById(R.id.amount_et);
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		secondKeyboard = new StockKeyboard(this, 0);
		secondKeyboard.bindScrollView(scrollView);
		secondKeyboard.bindEditText(codeNameEt);
		secondKeyboard.bindEditText(amountEt);
	}

	@Override
	public void initContent(Bundle bundle) {
		setContentView(R.layout.trade_stock_buystock_activity);
		initViews();
		// 确定当前单子的买卖方向
		Intent intent = getIntent();
		isBuy =intent.getBooleanExtra("trade_is_buy_key",false);
		stockHolding = (StockQuote) intent
				.getSerializableExtra("stock_key");
		refreshModeView();

		// 有效性判断
		if (stockHolding != null) {

			codeNameEt.setText(stockHolding.getCode());
			if (stockHolding.getPrice() == 0) {
				RequestHelper.requestSimpleStockInfo(
						stockHolding.getCodeInfo(), handler);
				requestTrend(stockHolding.getCodeInfo());
			} else {
				requestTrend(stockHolding.getCodeInfo());
			}

		}
		setupContextMenu(codeClickListener);
		this.initScrollHelper();
	}

	/**
	 * The title depends on whether the query has rows; the list shows the query through
	 * STXialaView rows in single-choice mode, and the item listener is attached after the dialog
	 * is shown.
	 */
	public void showHoldingDialog(TradeQuery query) {
		alertBuilder = new AlertDialog.Builder(this);
		if (query.getRowCount() <= 0) {
			alertBuilder.setTitle("您暂时没有股份持仓");

		} else {
			alertBuilder.setTitle("请输入您要卖出的股票");
		}

		alertBuilder.setNegativeButton("取消", new MarketBuyDialogDismissListener(this));
		DataSetTableAdapter adapter = new DataSetTableAdapter(this,
				STXialaView.class);
		adapter.setPacket(query);

		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		alertBuilder.setView(listView);
		dialog = alertBuilder.create();
		dialog.show();
		listView.setOnItemClickListener(new MarketBuyDropdownItemListener(this));

	}

	@Override
	public CharSequence getAppTitle() {
		// This title also appears as the direction line in the confirmation summary.
		return isBuy ? "市价买入" : "市价卖出";
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getSortMenuItems();
	}

	@Override
	protected List<MenuItem2> getExtraMenuItems() {
		// Returns the sell items while buying and the buy items while selling.
		return isBuy ? MenuItems.getMarketSellMenuItems() : MenuItems.getMarketBuyMenuItems();
	}

	@Override
	public int getWarningTitleResId() {
		return R.string.tradeconfirm_dialog_title;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (thread != null) {
			if (!thread.isInterrupted())
				thread.interrupt();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs only for codes of four or more characters; exgType "1" or "D" selects option set 1 and
	 * "2" or "H" selects set 2, and any other value leaves the adapter as it is.
	 */
	protected void updateEntrustPropList(){
		if (hasValidCode()) {
			if ("1".equals(exgType) || "D".equals(exgType)) {
				// spinnerMode stops the adapter from being rebuilt when the set already matches,
				// since a new adapter would reset the user's choice.
				if (spinnerMode != 1) {
					ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
							this, R.layout.trade_mktbuy_item, new CharSequence[]{TradeLabels.labelFirst,
									TradeLabels.labelSecond});
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinnerMode = 1;
					entrustPropSpinner.setAdapter(adapter);
				}

			} else if ("2".equals(exgType) || "H".equals(exgType)) {
				if (spinnerMode != 2) {
					ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
							this,
							R.layout.trade_mktbuy_item, new CharSequence[]{TradeLabels.labelThird,
									TradeLabels.labelFourth,
									TradeLabels.labelFifth,
									TradeLabels.labelSecond,
									TradeLabels.labelSixth});
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					entrustPropSpinner.setAdapter(adapter);
					spinnerMode = 2;
				}
			}

		}

	}
	/**
	 * Returns the code field's current text, which is what hasValidCode measures.
	 */
	public String getTitleTextCode(){

			return	 codeNameEt.getText().toString();
	}


	// 供外部监听器和回调访问的方法
	public static EditText getAmountEt(MarketBuyStockActivity activity) {
		return activity.amountEt;
	}

	public static EditText getCodeNameEt(MarketBuyStockActivity activity) {
		return activity.codeNameEt;
	}

	public static TextView getSellBuyTv(MarketBuyStockActivity activity) {
		return activity.sellBuyTv;
	}

	public static RadioButton getRadioButton(MarketBuyStockActivity activity) {
		return activity.radioButton;
	}

	public static StockQuote getStockHolding(MarketBuyStockActivity activity) {
		return activity.stockHolding;
	}

	/**
	 * Static setters assign the field and return the assigned value.
	 */
	public static StockQuote setStockHolding(MarketBuyStockActivity activity, StockQuote stockHolding) {
		return activity.stockHolding = stockHolding;
	}

	public static TradeQuery getTradeQuery(MarketBuyStockActivity activity) {
		return activity.tradeQuery;
	}

	public static TradeQuery setTradeQuery(MarketBuyStockActivity activity, TradeQuery tradeQuery) {
		return activity.tradeQuery = tradeQuery;
	}

	public static int getQuoteReqId(MarketBuyStockActivity activity) {
		return activity.quoteReqId;
	}

	public static View.OnClickListener getCodeClickListener(MarketBuyStockActivity activity) {
		return activity.codeClickListener;
	}

	/**
	 * Changing the direction does not update the views; refreshModeOf or loadStockOf must follow
	 * for the labels to match.
	 */
	public static boolean setBuy(MarketBuyStockActivity activity, boolean isBuy) {
		return activity.isBuy = isBuy;
	}

	public static String setExgType(MarketBuyStockActivity activity, String exgType) {
		return activity.exgType = exgType;
	}

	/**
	 * Writes selectedFromList.
	 */
	public static boolean setTrendRefreshing(MarketBuyStockActivity activity, boolean value) {
		return activity.selectedFromList = value;
	}

	public static boolean hasValidCode(MarketBuyStockActivity activity) {
		return activity.hasValidCode();
	}

	public static void confirmEntrustOf(MarketBuyStockActivity activity) {
		activity.confirmEntrust();
	}

	public static void fillPriceOf(MarketBuyStockActivity activity) {
		activity.fillPriceToAmount();
	}

	public static void loadStockOf(MarketBuyStockActivity activity) {
		activity.loadStockFromIntent();
	}

	public static void refreshModeOf(MarketBuyStockActivity activity) {
		activity.refreshModeView();
	}

	public static void requestQuoteOf(MarketBuyStockActivity activity) {
		activity.requestQuote();
	}

	/**
	 * Runs requestBuyable, which sends a holdings query instead when isBuy is false.
	 */
	public static void submitBuyOf(MarketBuyStockActivity activity) {
		activity.requestBuyable();
	}

	public static void onStockInfoOf(MarketBuyStockActivity activity, StockInfo si) {
		activity.onStockInfoReceived(si);
	}

	/**
	 * Updates the level table and, unless isBigStockCode is true, asks for a new available
	 * quantity.
	 */
	public static void updateQuoteOf(MarketBuyStockActivity activity, QuoteTrendPacket packet, StockQuote stock, boolean isBigStockCode) {
		activity.updateQuoteView(packet, stock, isBigStockCode);
	}

	public static void onTrendOf(MarketBuyStockActivity activity, Object packet, CodeInfo codeInfo) {
		activity.onTrendReceived(packet, codeInfo);
	}
}
