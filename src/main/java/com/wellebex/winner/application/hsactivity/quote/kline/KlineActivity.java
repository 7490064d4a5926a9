/*
 * Shows a K-line chart for the StockQuote passed in the intent under "stock_key", with a six-field
 * price row and a row of period toggle buttons. onResume requests combined K-line data for the
 * current periodType through RequestHelper, passing quoteListener and updateHandler. selectPeriod
 * is the public route into changePeriod, which maps a button's string resource id to a period code
 * and requests the data again. Messages with what 9999 update the price views, and onPause cancels
 * the subscription. Previous and next navigation finish this screen and return the class of the
 * neighbouring quote screen.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.KlineHandler;
import unnamed.KlineNetListener;
import unnamed.KlineToggleClickListener;
import unnamed.KlineTouchListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.StockQuote;

/**
 *
 * K线图Activity。
 */
public class KlineActivity extends AbstractStockActivity {

	private StockQuote stock;

	/**
	 * Starts at 16, the value changePeriod assigns for the day button, which matches the Day
	 * button that addPeriodButtons marks as selected.
	 */
	private short periodType = 16;

	private NetworkListener quoteListener = new KlineNetListener(this);

	private KlineView klineView;

	private LinearLayout functionButtons;

	private LinearLayout stockTable;

	private TextView openPriceView, highestPriceView, averagePriceView,
			lastCloseView, lowestPriceView, totalVolumeView;

	private ToggleButton selectedPeriodButton;

	private View.OnClickListener periodClickListener = new KlineToggleClickListener(
			this);

	public Handler updateHandler = new KlineHandler(this);

	/**
	 * These public static methods expose private fields and methods to code that holds an activity
	 * reference; applyStock, applyStockData and applyStockInfo all forward to the same
	 * updateStockInfo call.
	 */
	public static GestureDetector getGestureDetector(KlineActivity activity) {
		return activity.gestureDetector;
	}

	public static ToggleButton setSelectedPeriodButton(KlineActivity activity,
			ToggleButton button) {
		activity.selectedPeriodButton = button;
		return button;
	}

	public static void selectPeriod(KlineActivity activity, int resourceId) {
		activity.changePeriod(resourceId);
	}

	public static void handleQuoteMessage(KlineActivity activity,
			Message message) {
		activity.updatePriceViews(message);
	}

	public static void applyStock(KlineActivity activity, StockQuote stock) {
		activity.updateStockInfo(stock);
	}

	public static ToggleButton getSelectedPeriodButton(KlineActivity activity) {
		return activity.selectedPeriodButton;
	}

	public static void applyStockData(KlineActivity activity, StockQuote stock) {
		activity.updateStockInfo(stock);
	}

	public static StockQuote getStock(KlineActivity activity) {
		return activity.stock;
	}

	public static void applyStockInfo(KlineActivity activity, StockQuote stock) {
		activity.updateStockInfo(stock);
	}

	public static KlineView getKlineView(KlineActivity activity) {
		return activity.klineView;
	}

	// 9999 消息携带价格栏各项的文字与颜色
	private void updatePriceViews(Message message) {
		// Each field is optional: a missing string leaves its view unchanged, and a missing colour
		// key reads as 0 from Bundle.getInt, which is fully transparent. The keys do not follow
		// the view names: "range" fills averagePriceView, "money" fills lastCloseView and "amount"
		// fills totalVolumeView.
		if (message.what == 9999) {
			Bundle data = message.getData();
			if (data != null) {
				if (data.getString("openPrice") != null) {
					openPriceView.setText(data.getString("openPrice"));
					openPriceView.setTextColor(data.getInt("openPriceColor"));
				}
				if (data.getString("maxPrice") != null) {
					highestPriceView.setText(data.getString("maxPrice"));
					highestPriceView.setTextColor(data.getInt("maxPriceColor"));
				}
				if (data.getString("range") != null) {
					averagePriceView.setText(data.getString("range"));
					averagePriceView.setTextColor(data.getInt("rangeColor"));
				}
				if (data.getString("money") != null) {
					lastCloseView.setText(data.getString("money"));
					lastCloseView.setTextColor(data.getInt("moneyColor"));
				}
				if (data.getString("minPrice") != null) {
					lowestPriceView.setText(data.getString("minPrice"));
					lowestPriceView.setTextColor(data.getInt("minPriceColor"));
				}
				if (data.getString("amount") != null) {
					totalVolumeView.setText(data.getString("amount"));
					totalVolumeView.setTextColor(data.getInt("amountColor"));
				}
			}
		}
	}

	private void changePeriod(int resourceId) {
		// The switch maps a string resource id to a period code; for example, the week button sets
		// 128 and the 5-minute button sets 48. An unknown id falls back to 64, the same code as
		// the 15-minute button.
		switch (resourceId) {
		case R.string.PeriodDay:
			periodType = 16;
			break;
		case R.string.PeriodWeek:
			periodType = 128;
			break;
		case R.string.PeriodMonth:
			periodType = 144;
			break;
		case R.string.Period1Minute:
			periodType = 192;
			break;
		case R.string.Period5Minute:
			periodType = 48;
			break;
		case R.string.Period15Minute:
			periodType = 64;
			break;
		case R.string.Period30Minute:
			periodType = 80;
			break;
		case R.string.Period60Minute:
			periodType = 96;
			break;
		default:
			periodType = 64;
			break;
		}
		// startIndex is reset to 0 before the new data is requested. This request passes a null
		// listener and only updateHandler, unlike the one in onResume.
		klineView.startIndex = 0;
		RequestHelper.requestKlineCombo(stock.getCodeInfo(), periodType, null,
				updateHandler);
	}

	@Override
	public Class<? extends Activity> getPreviousActivityClass() {
		// The activity is finished inside this getter, so asking for the class also closes this
		// screen.
		finish();
		return FenshiActivity.class;
	}

	@Override
	public Class<? extends Activity> getNextActivityClass() {
		finish();
		// A special code type goes to ColligateActivity first. Otherwise market 16384, the same
		// market for which addPeriodButtons leaves out the Month button, goes to ContractActivity,
		// and everything else, including a null stock, goes to ChengjiaomingxiActivity.
		if (null != stock
				&& true == QuoteUtils.isSpecialCode(stock.getCodeInfo()
						.getCodeType()))
			return ColligateActivity.class;

		if (null != stock
				&& 16384 == stock.getCodeInfo().getMarket())
			return ContractActivity.class;

		return ChengjiaomingxiActivity.class;
	}

	@Override
	public void initContent(Bundle bundle) {
		setContentView(R.layout.quote_kine_activity);
		initGesture();
		functionButtons = (LinearLayout) findViewById(R.id.function_buttons);
		stockTable = (LinearLayout) findViewById(R.id.StockTable);
		openPriceView = (TextView) findViewById(R.id.open_price);
		highestPriceView = (TextView) findViewById(R.id.highest_price);
		averagePriceView = (TextView) findViewById(R.id.average_price);
		lastCloseView = (TextView) findViewById(R.id.last_close);
		lowestPriceView = (TextView) findViewById(R.id.lowest_price);
		totalVolumeView = (TextView) findViewById(R.id.total_volume);

		// stock must be read before addPeriodButtons, which reads its market to decide whether to
		// add the Month button.
		stock = (StockQuote) getIntent().getSerializableExtra(
				"stock_key");
		functionButtons.setBackgroundColor(ColorPalette.colorNavy);
		updateStockInfo(stock);
		addPeriodButtons(functionButtons);

		klineView = (KlineView) findViewById(R.id.kline_view);

		setupContextMenu(null);

		if (stock != null) {
		}
		// The chart receives the button row and the price table layouts, and touches on it go to a
		// KlineTouchListener bound to this activity.
		klineView.setFunctionButtons(functionButtons);
		klineView.setStockTable(stockTable);
		klineView.setOnTouchListener(new KlineTouchListener(this));
	}

	private Button createPeriodButton(int resourceId,
			android.view.View.OnClickListener listener,
			boolean isSelectedButton) {
		// The button id is set to the string resource id, the same values changePeriod switches
		// on. setText, setTextOn and setTextOff all get the same title, so the label does not
		// change when the button is toggled.
		ToggleButton button = new ToggleButton(this);
		button.setText(resourceId);
		String title = getResources().getString(resourceId);
		button.setTextOn(title);
		button.setTextOff(title);
		button.setId(resourceId);
		button.setTextColor(Color.WHITE);
		button.setTextSize(13);
		button.setBackgroundResource(R.drawable.kline_toggle_btn_background);
		button.setChecked(isSelectedButton);

		// 如果是选中的，则修改颜色
		if (isSelectedButton) {
			// Only the initially selected button is stored in selectedPeriodButton and drawn with
			// black text; addPeriodButtons passes true only for Day.
			selectedPeriodButton = button;
			button.setTextColor(Color.BLACK);
		}

		// 设置布局参数
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Every button gets weight 1, so the space left after each button's wrapped content is
		// split evenly across the row.
		params.weight = 1;
		params.gravity = Gravity.CENTER;

		button.setLayoutParams(params);
		button.setPadding(6, 3, 6, 3);
		button.setOnClickListener(listener);

		return button;
	}

	private void addPeriodButtons(LinearLayout layout) {
		// Day
		Button button = createPeriodButton(R.string.PeriodDay,
				periodClickListener, true);
		layout.addView(button);
		// Week
		button = createPeriodButton(R.string.PeriodWeek, periodClickListener,
				false);
		layout.addView(button);
		// Month
		if (16384 != stock.getCodeInfo().getMarket()) {
			// For market 16384 this button is skipped, leaving seven buttons instead of eight.
			button = createPeriodButton(R.string.PeriodMonth,
					periodClickListener, false);
			layout.addView(button);
		}
		// 1分钟
		button = createPeriodButton(R.string.Period1Minute, periodClickListener,
				false);
		layout.addView(button);
		// 5分钟
		button = createPeriodButton(R.string.Period5Minute, periodClickListener,
				false);
		layout.addView(button);
		// 15分钟
		button = createPeriodButton(R.string.Period15Minute,
				periodClickListener, false);
		layout.addView(button);
		// 30分钟
		button = createPeriodButton(R.string.Period30Minute,
				periodClickListener, false);
		layout.addView(button);
		// 60分钟
		button = createPeriodButton(R.string.Period60Minute,
				periodClickListener, false);
		layout.addView(button);
	}

	@Override
	public CharSequence getAppTitle() {
		return getResources().getString(R.string.custom_cm_kline_text);
	}

	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems
				.getChartMenuItems(this.stock, KlineActivity.class
						.getSimpleName(), this.stock.getCodeInfo().getMarket());
	}

	@Override
	public List<MenuItem2> getExtraMenuItems() {
		// isSubstription is true when the stock's code is not yet among the connection manager's
		// my-stock codes.
		boolean isSubstription = !getWinnerApp().getConnectionManager().containsMyStock(
				this.stock.getCode());
		return MenuItems.getKlineDetailMenuItems(isSubstription, stock
				.getCodeInfo().getMarket());
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onPause() {
		// Cancels the quote subscription before the superclass pause, matching the request that
		// onResume makes.
		RequestHelper.cancelQuoteSubscription(null);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The request runs on every resume with the current periodType, so a period chosen earlier
		// is kept when the screen comes back.
		RequestHelper.requestKlineCombo(this.stock.getCodeInfo(),
				this.periodType, this.quoteListener, this.updateHandler);
	}

	@Override
	public StockQuote getStockQuote() {
		return stock;
	}

}
