/*
 * Shows a live quote page for one security, received through the intent extra "stock_key", on one
 * of three panels. initContent chooses the panel from the security's market and kind: market 16384
 * uses the futures panel, market 8192 uses the order-book panel, kind 0 uses the index panel, and
 * anything else uses the order-book panel. It binds that panel's views, builds the list of push
 * types, shows a loading dialog and sends one real-time request that carries the handler and
 * networkListener. Incoming packets come back through the static push methods, which forward to
 * the matching update method. The static setters store lotSize, changeBase, earningsPerShare and
 * currentQuarter, which later updates read. onPause cancels the subscription and onResume
 * subscribes again with the same codeInfo and pushTypes.
 */
package com.wellebex.winner.application.hsactivity.quote.price;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.base.items.PageIndicatorView;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaojiaFirstTouchListener;
import unnamed.BaojiaMessageHandler;
import unnamed.BaojiaNetworkListener;
import unnamed.BaojiaOrderClickListener;
import unnamed.BaojiaSecondTouchListener;
import unnamed.BaojiaThirdTouchListener;
import unnamed.ColorPalette;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.StockQuote;

/**
 * 报价页面activity
 */
public class BaojiaActivity extends AbstractStockActivity {

	// labels
	/** 开盘价*/
	private TextView openPriceView;

	/** 昨收*/
	private TextView lastCloseView;

	/** 最高价*/
	private TextView highestPriceView;

	/** 最低价*/
	private TextView lowestPriceView;

	/** 均价*/
	private TextView averagePriceView;

	/** 量比*/
	private TextView volumeRateView;

	/** 换手率*/
	private TextView turnoverRateView;

	/** 成交额*/
	private TextView turnoverView;

	/** 总量*/
	private TextView totalVolumeView;
	
	/** 委比*/
	private TextView orderRateView;
	
	/** 市盈率*/
	private TextView peRatioView;

	// prices
	private TextView sell1PriceView;
	/**
	 * Each price view pairs with the amount view of the same number. updateStockQuote writes a
	 * pair only when that level's price is above 0. The static getSellNPriceView and
	 * getBuyNPriceView accessors hand out the price views.
	 */
	private TextView sell2PriceView;
	private TextView sell3PriceView;
	private TextView sell4PriceView;
	private TextView sell5PriceView;
	private TextView buy1PriceView;
	private TextView buy2PriceView;
	private TextView buy3PriceView;
	private TextView buy4PriceView;
	private TextView buy5PriceView;

	// volumes
	private TextView sell1AmountView;
	private TextView sell2AmountView;
	private TextView sell3AmountView;
	private TextView sell4AmountView;
	private TextView sell5AmountView;
	private TextView buy1AmountView;
	private TextView buy2AmountView;
	private TextView buy3AmountView;
	private TextView buy4AmountView;
	private TextView buy5AmountView;

	// 卖五行
	private TableRow sell5Row;

	/**
	 * Only initFuturesPanelViews binds the views declared from here through generalSupportView,
	 * and only updateFuturesQuote writes them. They stay null unless the market is 16384.
	 */
	private TextView currentView;

	private TextView settlementYesterdayView;
	
	private TextView dayUpView;
	
	private TextView buyPriceView;
	
	private TextView sellPriceView;
	
	private TextView buyTotalView;
	
	private TextView sellTotalView;
	
	private TextView outsideView;
	
	private TextView insideView;
	
	private TextView upperLimitView;
	
	private TextView lowerLimitView;
	
	private TextView weichaView;
	
	/** 持仓量*/
	private TextView generalSupportView;
	
	/** 当前页面的股票数据*/
	public StockQuote stockItem;

	/** 是否为市场类型8192的股票*/
	private boolean isSpecialMarket;
	
	/** 当前股票的代码信息*/
	private CodeInfo codeInfo;
	
	/**订阅协议类型的列表*/
	private List<Byte> pushTypes;

	/** 标识当前股票是否为指数、期货*/
	private boolean isIndex, isFutures;

	/** 当前显示的报价面板*/
	private LinearLayout currentPanel;

	/**
	 * 监听网络消息
	 */
	private NetworkListener networkListener = new BaojiaNetworkListener(this);

	/** 量比计算参数*/
	private int lotSize;

	/** 换手率计算参数*/
	private float changeBase;

	/** 买卖盘事件监听*/
	private View.OnClickListener rowClickListener = new BaojiaOrderClickListener(this);

	/**
	 * 消息处理handler
	 */
	public Handler handler = new BaojiaMessageHandler(this);

	/** 分页标志*/
	private PageIndicatorView pageIndicator;

	/** 市盈率计算参数*/
	private float earningsPerShare;
	
	/** 市盈率计算参数*/
	private float currentQuarter;

	/**
	 * 初始化典型的行情报价页面元素
	 */
	private void initStockPanelViews() {
		// 开盘价
		this.openPriceView = (TextView) findViewById(R.id.open_price);
		// findViewById searches the content view, so initContent must call setContentView before
		// this method runs. Each ID has to exist in that layout, or the field stays null.
		this.lastCloseView = (TextView) findViewById(R.id.last_close);
		this.highestPriceView = (TextView) findViewById(R.id.highest_price);
		// 最低价
		this.lowestPriceView = (TextView) findViewById(R.id.lowest_price);
		this.averagePriceView = (TextView) findViewById(R.id.average_price);
		this.volumeRateView = (TextView) findViewById(R.id.volume_rate);
		this.orderRateView = (TextView) findViewById(R.id.order_rate);
		this.turnoverRateView = (TextView) findViewById(R.id.turnover_rate);
		this.peRatioView = (TextView) findViewById(R.id.price_earnings_atio);
		this.totalVolumeView = (TextView) findViewById(R.id.total_volume);
		this.turnoverView = (TextView) findViewById(R.id.turnover);

		// 卖盘
		sell1PriceView = (TextView) findViewById(R.id.sell1_price);
		// The five sell price views are bound first, then the five sell amount views; the buy side
		// below follows the same pattern.
		sell2PriceView = (TextView) findViewById(R.id.sell2_price);
		sell3PriceView = (TextView) findViewById(R.id.sell3_price);
		sell4PriceView = (TextView) findViewById(R.id.sell4_price);
		sell5PriceView = (TextView) findViewById(R.id.sell5_price);
		sell1AmountView = (TextView) findViewById(R.id.sell1_amount);
		sell2AmountView = (TextView) findViewById(R.id.sell2_amount);
		sell3AmountView = (TextView) findViewById(R.id.sell3_amount);
		sell4AmountView = (TextView) findViewById(R.id.sell4_amount);
		sell5AmountView = (TextView) findViewById(R.id.sell5_amount);

		buy1PriceView = (TextView) findViewById(R.id.buy1_price);
		buy2PriceView = (TextView) findViewById(R.id.buy2_price);
		buy3PriceView = (TextView) findViewById(R.id.buy3_price);
		buy4PriceView = (TextView) findViewById(R.id.buy4_price);
		buy5PriceView = (TextView) findViewById(R.id.buy5_price);
		buy1AmountView = (TextView) findViewById(R.id.buy1_amount);
		buy2AmountView = (TextView) findViewById(R.id.buy2_amount);
		buy3AmountView = (TextView) findViewById(R.id.buy3_amount);
		buy4AmountView = (TextView) findViewById(R.id.buy4_amount);
		buy5AmountView = (TextView) findViewById(R.id.buy5_amount);

		// 加入五档点击监听
		sell5Row = (TableRow) findViewById(R.id.sell5_tr);
		// All ten rows share one rowClickListener. Android passes the tapped row as the View
		// argument of onClick, so the listener tells the rows apart from that argument. Only the
		// sell 5 row is also kept in a field.
		sell5Row.setOnClickListener(rowClickListener);
		findViewById(R.id.sell4_tr).setOnClickListener(rowClickListener);
		findViewById(R.id.sell3_tr).setOnClickListener(rowClickListener);
		findViewById(R.id.sell2_tr).setOnClickListener(rowClickListener);
		findViewById(R.id.sell1_tr).setOnClickListener(rowClickListener);
		findViewById(R.id.buy1_tr).setOnClickListener(rowClickListener);
		findViewById(R.id.buy2_tr).setOnClickListener(rowClickListener);
		findViewById(R.id.buy3_tr).setOnClickListener(rowClickListener);
		findViewById(R.id.buy4_tr).setOnClickListener(rowClickListener);
		findViewById(R.id.buy5_tr).setOnClickListener(rowClickListener);
	}

	// 指数的字段
	private TextView indexDealPriceView;
	/**
	 * Only initIndexPanelViews binds these index views, and it runs only for kind 0 outside
	 * markets 16384 and 8192. In every other case they stay null.
	 */
	private TextView indexChangePercentView;
	private TextView indexOpenView;
	private TextView indexTurnoverView;
	private TextView indexChangeView;
	private TextView indexHighView;
	private TextView indexLowView;
	private TextView indexTotalVolumeView;
	private TextView indexAmountView;
	private TextView indexAmplitudeView;
	private TextView indexVolumeRatioView;
	private TextView indexDiffView;
	private TextView indexBuyVolumeView;
	private TextView indexSellVolumeView;
	private TextView indexRiseCountView;// 上涨家数
	private TextView indexFallCountView;// 下跌家数
	private TextView indexFlatCountView;// 平盘家数
	private TextView indexProportionView;// 占比
	private TextView indexTotalMarketValueView;// 总市值
	private TextView indexAverageShareCapitalView;// 平均股本
	private TextView indexSampleCountView;// 样本数量
	private TextView indexSampleAveragePriceView;// 样本均价
	private TextView indexAveragePeView;// 平均市盈率

	/**
	 * 初始化指数面板各数值控件
	 */
	private void initIndexPanelViews() {
		// Each zhishu_* ID is bound to a separate field. Note that updateIndexQuote writes the
		// previous close into indexTurnoverView.
		this.indexDealPriceView = (TextView) findViewById(R.id.zhishu_chengjiao_price);
		this.indexTurnoverView = (TextView) findViewById(R.id.zhishu_zhoushou_price);
		this.indexChangeView = (TextView) findViewById(R.id.zhishu_zhangdie_price);
		this.indexOpenView = (TextView) findViewById(R.id.zhishu_kaipan_price);
		this.indexChangePercentView = (TextView) findViewById(R.id.zhishu_zhangfu_price);
		this.indexHighView = (TextView) findViewById(R.id.zhishu_zuigao_price);
		this.indexTotalVolumeView = (TextView) findViewById(R.id.zhishu_zongshou_price);
		this.indexLowView = (TextView) findViewById(R.id.zhishu_zuidi_price);
		this.indexAmountView = (TextView) findViewById(R.id.zhishu_jine_price);
		this.indexAmplitudeView = (TextView) findViewById(R.id.zhishu_zhenfu_price);
		this.indexVolumeRatioView = (TextView) findViewById(R.id.zhishu_weibi_price);
		this.indexDiffView = (TextView) findViewById(R.id.zhishu_weicha_price);
		this.indexBuyVolumeView = (TextView) findViewById(R.id.zhishu_buyshoushu_price);
		this.indexSellVolumeView = (TextView) findViewById(R.id.zhishu_sellshoushu_price);
		this.indexRiseCountView = (TextView) findViewById(R.id.zhishu_shangzhangjiashu_price);
		this.indexFlatCountView = (TextView) findViewById(R.id.zhishu_pingpanjiashu_price);
		this.indexFallCountView = (TextView) findViewById(R.id.zhishu_xiadiejiashu_price);

		this.indexProportionView = (TextView) findViewById(R.id.zhishu_zhanbi_price);
		this.indexTotalMarketValueView = (TextView) findViewById(R.id.zhishu_zongshizhi_price);
		this.indexAverageShareCapitalView = (TextView) findViewById(R.id.zhishu_pingjunguben_price);
		this.indexSampleCountView = (TextView) findViewById(R.id.zhishu_yangbenshuliang_price);
		this.indexSampleAveragePriceView = (TextView) findViewById(R.id.zhishu_yangbenjunjia_price);
		this.indexAveragePeView = (TextView) findViewById(R.id.zhishu_pingjunshiyinglv_price);
	}

	/**
	 * 初始化期货模式下的所有TextView
	 */
	private void initFuturesPanelViews() {
		// 最低价
		this.lowestPriceView = (TextView) findViewById(R.id.futures_lowest_price);
		// 最高价
		this.highestPriceView = (TextView) findViewById(R.id.futures_highest_price);
		// 昨结算
		this.settlementYesterdayView = (TextView) findViewById(R.id.resultsyesterday);
		// 日增
		this.dayUpView = (TextView)findViewById(R.id.addday);
		// openPriceView, lowestPriceView, highestPriceView, totalVolumeView, averagePriceView and
		// orderRateView are the same fields the stock panel uses. Here they are pointed at
		// futures-panel IDs, so only one panel's IDs are ever bound to these fields.
		this.totalVolumeView = (TextView) findViewById(R.id.futures_total_volume);
		this.currentView = (TextView) findViewById(R.id.current);
		this.openPriceView = (TextView) findViewById(R.id.futures_open_price);
		this.averagePriceView = (TextView) findViewById(R.id.futures_average_price);
		this.buyPriceView = (TextView) findViewById(R.id.futures_buyprice);
		this.sellPriceView = (TextView) findViewById(R.id.futures_sellprice);
		this.buyTotalView = (TextView) findViewById(R.id.futures_buytotle);
		this.sellTotalView = (TextView) findViewById(R.id.futures_selltotle);
		this.outsideView = (TextView) findViewById(R.id.futures_outerplate);
		this.insideView = (TextView) findViewById(R.id.futures_trays);
		this.upperLimitView = (TextView) findViewById(R.id.futures_dailylimit);
		this.lowerLimitView = (TextView) findViewById(R.id.futures_limitdown);
		this.orderRateView = (TextView) findViewById(R.id.futures_order_rate);
		this.weichaView = (TextView) findViewById(R.id.futures_weicha);
		this.generalSupportView = (TextView) findViewById(R.id.futures_generalsupport);
	}

	/**
	 * 初始化视图
	 */
	@Override
	public void initContent(Bundle savedInstanceState) {
		// This call must come first. Every findViewById below, including the panel lookups,
		// searches this layout.
		setContentView(R.layout.quote_price_activity);
		// 分页标志
		pageIndicator = (PageIndicatorView) findViewById(R.id.points);
		// Marks this screen's place among the stock pages.
		pageIndicator.setCurrentIndex(3);
		// initGesture belongs to the base class. The gestureDetector that the three static
		// accessors return is an inherited field.
		initGesture();
		// 取得页面间传递的股票
		this.stockItem = (StockQuote) this.getIntent().getSerializableExtra("stock_key");
		setupContextMenu(null);
		// All three flags are reset before classification, so at most one ends up true. Market
		// 16384 sets only isFutures, market 8192 sets only isSpecialMarket, and otherwise isIndex
		// follows kind.
		isFutures = false;
		isSpecialMarket = false;
		isIndex = false;
		if (this.stockItem != null) {
			// updateStockInfo is the base-class method that applyStockItem also uses to replace
			// the shown security.
			updateStockInfo(this.stockItem);
		}
		if (this.stockItem != null) {
			codeInfo = this.stockItem.getCodeInfo();
			// With no CodeInfo, the method returns before any panel is chosen, any view is bound,
			// pushTypes is created or the panel touch listener at the end is attached.
			if (null == codeInfo)
				return;
			// Every classification subscribes to push type 2; only the general-stock branch
			// further down adds more types.
			pushTypes = new ArrayList<Byte>();
			pushTypes.add((byte) 2);
			// For futures, the normal and index panels are hidden and the futures panel is shown.
			// The request then asks only for push type 2.
			this.isFutures = (16384 == codeInfo
					.getMarket());
			if (this.isFutures) {
				((LinearLayout) findViewById(R.id.normal_stock_ll))
						.setVisibility(View.GONE);
				((LinearLayout) findViewById(R.id.zhishu_stock_ll))
						.setVisibility(View.GONE);
				currentPanel = ((LinearLayout) findViewById(R.id.futures_stock));
				currentPanel.setVisibility(View.VISIBLE);
				initFuturesPanelViews();
			} else {
				// Market 8192 keeps normal_stock_ll as the current panel without changing its
				// visibility. It attaches BaojiaFirstTouchListener to the order-book table and
				// requests only push type 2.
				this.isSpecialMarket = (8192 == codeInfo
						.getMarket());
				if (this.isSpecialMarket) {
					this.currentPanel = ((LinearLayout) findViewById(R.id.normal_stock_ll));
					TableLayout buyAndSellTl = (TableLayout) this
							.findViewById(R.id.stock_buy_sell_table);
					buyAndSellTl
							.setOnTouchListener(new BaojiaFirstTouchListener(this));
					initStockPanelViews();
				} else {
					// Kind is only tested outside markets 16384 and 8192. A kind-0 code in either
					// of those markets never reaches the index panel.
					this.isIndex = (0 == codeInfo
							.getKind());
					if (this.isIndex) {
						((LinearLayout) findViewById(R.id.normal_stock_ll))
								.setVisibility(View.GONE);
						currentPanel = ((LinearLayout) findViewById(R.id.zhishu_stock_ll));
						currentPanel.setVisibility(View.VISIBLE);
						initIndexPanelViews();
					} else {
						// For the general case, BaojiaSecondTouchListener goes on the order-book
						// table and push types are appended. For example, kind 1 in a market other
						// than 4096 ends up with [2, 3, 14, 40, 7], while kind 3 in market 4096
						// ends up with [2, 3].
						this.currentPanel = ((LinearLayout) findViewById(R.id.normal_stock_ll));
						TableLayout buyAndSellTl = (TableLayout) this
								.findViewById(R.id.stock_buy_sell_table);
						buyAndSellTl
								.setOnTouchListener(new BaojiaSecondTouchListener(this));
						initStockPanelViews();
						this.pushTypes.add((byte) 3);
						if (codeInfo.getKind() == 1) {
							this.pushTypes.add((byte) 14);
						} else if (codeInfo.getKind() == 2) {
							this.pushTypes.add((byte) 12);
						}
						// This condition is the negation of "market 4096 and kind 3". That single
						// combination is the only one that skips types 40 and 7.
						if (this.stockItem.getCodeInfo().getMarket() != 4096
								|| this.stockItem.getCodeInfo().getKind() != 3) {
							this.pushTypes.add((byte) 40);
							this.pushTypes.add((byte) 7);
						}
					}
				}
			}
			// The dialog is shown before the request. Results arrive through handler, and
			// networkListener is passed alongside it for the network layer.
			showLoadingDialog();
			RequestHelper.requestRealTimeCombo(codeInfo, pushTypes, handler,
					networkListener);
		}
		// 设置报价视图触摸监听器
		currentPanel
				.setOnTouchListener(new BaojiaThirdTouchListener(this));
	}
	
	@Override
	public CharSequence getAppTitle() {
		return "最新报价";
	}

	/**
	 * Builds the menu from stockItem and its market. stockItem and its CodeInfo are read without a
	 * null check, so this needs a security to have been passed in.
	 */
	@Override
	public List<MenuItem2> getMenuItems() {
		return MenuItems.getChartMenuItems(stockItem,"BaojiaActivity",stockItem.getCodeInfo().getMarket());
	}

	/**
	 * The first argument is true when the connection manager's saved-stock set does not contain
	 * this code. The market is passed as well.
	 */
	@Override
	public List<MenuItem2> getExtraMenuItems() {
		return MenuItems.getFenshiDetailMenuItems(
				!getWinnerApp().getConnectionManager().containsMyStock(stockItem.getCode()),
				stockItem.getCodeInfo().getMarket());
	}

	/**
	 * finish() runs before any target is chosen, so this page closes whichever class is returned.
	 * Kind 0 is tested before market 4096, so a kind-0 code in market 4096 goes to
	 * ColligateActivity. A null stock falls through to FenshiActivity.
	 */
	@Override
	public Class<? extends Activity> getPreviousActivityClass() {
		finish();
		if (stockItem != null) {
			if (stockItem.getCodeInfo().getKind() == 0) {// 指数
				return ColligateActivity.class;
			} else if (4096 == stockItem
					.getCodeInfo().getMarket()) {
				return ChengjiaomingxiActivity.class;
			}
		}
		return FenshiActivity.class;
	}

	/**
	 * This method also closes the page first. Unlike the previous-page method, it null-checks
	 * CodeInfo. Market 16384 goes to ContractActivity; everything else, including a missing stock
	 * or CodeInfo, goes to KlineActivity.
	 */
	@Override
	public Class<? extends Activity> getNextActivityClass() {
		finish();
		if (stockItem != null && stockItem.getCodeInfo() != null) {
			int marketType = stockItem.getCodeInfo().getMarket();
			// 期货进入合约列表
			if (marketType == 16384) {
				return ContractActivity.class;
			}
		}
		return KlineActivity.class;
	}

	@Override
	protected void onPause() {
		// The subscription is cancelled while the page is hidden, and onResume subscribes
		// again. The two calls must stay paired, or pushes keep arriving after pause or stop after
		// resume.
		RequestHelper.cancelQuoteSubscription(null);
		super.onPause();
	}

	/**
	 * Subscribes again with the codeInfo and pushTypes that initContent built. Both fields stay
	 * null when no stock or no CodeInfo was supplied.
	 */
	@Override
	protected void onResume() {
		RequestHelper.requestRealTimeCombo(codeInfo, pushTypes, handler,
				networkListener);
		super.onResume();
	}

	@Override
	public StockQuote getStockQuote() {
		return stockItem;
	}

	/**
	 * Passes the five buy counts and then the five sell counts to ColorPalette.getSumColor. The
	 * stock panel uses the result for the order-rate view; the futures panel uses it for both the
	 * order-rate and weicha views.
	 */
	private int calcWeiBiColor(QuoteRealTimePacket quote) {
		return ColorPalette.getSumColor(quote.getBuyCount1(),
				quote.getBuyCount2(), quote.getBuyCount3(),
				quote.getBuyCount4(), quote.getBuyCount5(),
				quote.getSellCount1(), quote.getSellCount2(),
				quote.getSellCount3(), quote.getSellCount4(),
				quote.getSellCount5());
	}

	/**
	 * 将推送来的报价数据更新到本地
	 * 
	 * @param quote
	 */
	private void updateStockQuote(QuoteRealTimePacket quote) {
		// Writes the views that initStockPanelViews bound, using stockItem's previous close as the
		// colour reference. Texts are set on every call, but most colours change only when both
		// the value and the previous close are above 0, so a zero keeps the last colour.
		this.openPriceView.setText(quote.getOpenPriceStr());
		if (quote.getOpenPrice() > 0 && stockItem.getPreviousClose() > 0) {
			this.openPriceView.setTextColor(ColorPalette.getChangeColor(
					quote.getOpenPrice(), stockItem.getPreviousClose()));
		}
		// 昨收颜色白色
		this.lastCloseView.setText(stockItem.formatPreviousClose());
		// The previous close is the reference every other price is compared against, so it keeps
		// one fixed colour.
		this.lastCloseView.setTextColor(Color.WHITE);
		this.highestPriceView.setText(quote.getMaxDealPriceStr());
		if (quote.getMaxDealPrice() > 0 && stockItem.getPreviousClose() > 0) {
			this.highestPriceView.setTextColor(ColorPalette.getChangeColor(
					quote.getMaxDealPrice(), stockItem.getPreviousClose()));
		}
		this.lowestPriceView.setText(quote.getMinDealPriceStr());
		if (quote.getMinDealPrice() > 0 && stockItem.getPreviousClose() > 0) {
			this.lowestPriceView.setTextColor(ColorPalette.getChangeColor(
					quote.getMinDealPrice(), stockItem.getPreviousClose()));
		}
		this.averagePriceView.setText(quote.getAveragePriceStr());
		// Unlike the prices around it, the average price is coloured without a positive-value
		// check. The colour is taken even when the average or the previous close is 0.
		this.averagePriceView.setTextColor(ColorPalette.getChangeColor(
				quote.getAveragePrice(), stockItem.getPreviousClose()));
		// lotSize comes from setLotSize and is 0 until that call happens. changeBase on the next
		// lines works the same way through setChangeBase.
		this.volumeRateView.setText(quote.getLiangBi(lotSize));
		this.volumeRateView.setTextColor(Color.YELLOW);
		this.orderRateView.setText(quote.getWeiBi());
		this.orderRateView.setTextColor(calcWeiBiColor(quote));
		this.turnoverRateView.setText(quote.getChangedHand(changeBase));
		this.turnoverRateView.setTextColor(0xffeaea00);
		// && binds tighter than ||. The P/E shows "--" either for market 4096 with kind 3, or
		// whenever earningsPerShare times currentQuarter is zero, which also keeps the formula
		// below from dividing by a zero earningsPerShare.
		if (quote.getCodeInfo().getMarket() == 4096
				&& quote.getCodeInfo().getKind() == 3
				|| 0.0f == earningsPerShare*currentQuarter) {
			this.peRatioView.setTextColor(0xffeaea00);
			this.peRatioView.setText("--");
		} else {
			// The expression is evaluated left to right as
			// ((newPrice / earningsPerShare) * currentQuarter) / 4. For example, a price of 20 with
			// earningsPerShare 2 and currentQuarter 2 gives 20/2 = 10, then 10*2 = 20, then
			// 20/4 = 5.
			this.peRatioView.setText(QuoteSimpleInitPacket.getDecimalFormat(quote.getCodeInfo())
					.format(quote.getNewPrice() /earningsPerShare*currentQuarter/4));
			this.peRatioView.setTextColor(ColorPalette.getChangeColor(quote
					.getMaxDealPrice(), stockItem.getPreviousClose()));
		}
		// A reported lot size of 0 falls back to 1 so the division is defined. For example, a
		// total of 150000 with a lot size of 100 shows 1500, and with a lot size of 0 it shows
		// 150000.
		int perHandAmount = quote.getPerHandAmount();// 获得每手股数
		if(perHandAmount==0){
			perHandAmount =1;
		}
		// 成交量，成交额处理
		this.totalVolumeView.setText(String.valueOf(quote.getTotalDealAmount()
				/ perHandAmount));
		this.totalVolumeView.setTextColor(0xffeaea00);
		// For the same money figure, the stock panel passes 0 to QuoteUtils.formatNumber, while
		// the index panel passes 2.
		this.turnoverView.setText(QuoteUtils.formatNumber(
				quote.getTotalDealAmountOfMoneyStr(), 0));
		this.turnoverView.setTextColor(0xffeaea00);
		// 卖五档
		if (quote.getSellPrice5() > 0) {
			this.sell5PriceView.setText(quote.getSellPrice5Str());
			if (stockItem.getPreviousClose() > 0) {
				this.sell5PriceView.setTextColor(ColorPalette.getChangeColor(
						quote.getSellPrice5(), stockItem.getPreviousClose()));
			}
			this.sell5AmountView.setText(quote.getSellCount5Str());
			this.sell5AmountView.setTextColor(0xffeaea00);
		}
		if (quote.getSellPrice4() > 0) {
			this.sell4PriceView.setText(quote.getSellPrice4Str());
			if (stockItem.getPreviousClose() > 0) {
				this.sell4PriceView.setTextColor(ColorPalette.getChangeColor(
						quote.getSellPrice4(), stockItem.getPreviousClose()));
			}
			this.sell4AmountView.setText(quote.getSellCount4Str());
			this.sell4AmountView.setTextColor(0xffeaea00);
		}
		if (quote.getSellPrice3() > 0) {
			this.sell3PriceView.setText(quote.getSellPrice3Str());
			if (stockItem.getPreviousClose() > 0) {
				this.sell3PriceView.setTextColor(ColorPalette.getChangeColor(
						quote.getSellPrice3(), stockItem.getPreviousClose()));
			}
			this.sell3AmountView.setText(quote.getSellCount3Str());
			this.sell3AmountView.setTextColor(0xffeaea00);
		}
		if (quote.getSellPrice2() > 0) {
			this.sell2PriceView.setText(quote.getSellPrice2Str());
			if (stockItem.getPreviousClose() > 0) {
				this.sell2PriceView.setTextColor(ColorPalette.getChangeColor(
						quote.getSellPrice2(), stockItem.getPreviousClose()));
			}
			this.sell2AmountView.setText(quote.getSellCount2Str());
			this.sell2AmountView.setTextColor(0xffeaea00);
		}
		if (quote.getSellPrice1() > 0) {
			this.sell1PriceView.setText(quote.getSellPrice1Str());
			if (stockItem.getPreviousClose() > 0) {
				this.sell1PriceView.setTextColor(ColorPalette.getChangeColor(
						quote.getSellPrice1(), stockItem.getPreviousClose()));
			}
			this.sell1AmountView.setText(quote.getSellCount1Str());
			this.sell1AmountView.setTextColor(0xffeaea00);
		}
		// 买五档
		if (quote.getBuyPrice1() > 0) {
			this.buy1PriceView.setText(quote.getBuyPrice1Str());
			if (stockItem.getPreviousClose() > 0) {
				this.buy1PriceView.setTextColor(ColorPalette.getChangeColor(
						quote.getBuyPrice1(), stockItem.getPreviousClose()));
			}
			this.buy1AmountView.setText(quote.getBuyCount1Str());
			this.buy1AmountView.setTextColor(0xffeaea00);
		}
		if (quote.getBuyPrice2() > 0) {
			this.buy2PriceView.setText(quote.getBuyPrice2Str());
			if (stockItem.getPreviousClose() > 0) {
				this.buy2PriceView.setTextColor(ColorPalette.getChangeColor(
						quote.getBuyPrice2(), stockItem.getPreviousClose()));
			}
			this.buy2AmountView.setText(quote.getBuyCount2Str());
			this.buy2AmountView.setTextColor(0xffeaea00);
		}
		if (quote.getBuyPrice3() > 0) {
			this.buy3PriceView.setText(quote.getBuyPrice3Str());
			if (stockItem.getPreviousClose() > 0) {
				this.buy3PriceView.setTextColor(ColorPalette.getChangeColor(
						quote.getBuyPrice3(), stockItem.getPreviousClose()));
			}
			this.buy3AmountView.setText(quote.getBuyCount3Str());
			this.buy3AmountView.setTextColor(0xffeaea00);
		}
		if (quote.getBuyPrice4() > 0) {
			this.buy4PriceView.setText(quote.getBuyPrice4Str());
			if (stockItem.getPreviousClose() > 0) {
				this.buy4PriceView.setTextColor(ColorPalette.getChangeColor(
						quote.getBuyPrice4(), stockItem.getPreviousClose()));
			}
			this.buy4AmountView.setText(quote.getBuyCount4Str());
			this.buy4AmountView.setTextColor(0xffeaea00);
		}
		if (quote.getBuyPrice5() > 0) {
			this.buy5PriceView.setText(quote.getBuyPrice5Str());
			if (stockItem.getPreviousClose() > 0) {
				this.buy5PriceView.setTextColor(ColorPalette.getChangeColor(
						quote.getBuyPrice5(), stockItem.getPreviousClose()));
			}
			this.buy5AmountView.setText(quote.getBuyCount5Str());
			this.buy5AmountView.setTextColor(0xffeaea00);
		}
	}

	/**
	 * 将推送来的指数数据更新到本地
	 * 
	 * @param quote
	 */
	private void updateIndexQuote(QuoteRealTimePacket quote) {
		// mark comes from stockItem's price and previous close, not from this packet. The deal
		// price, change, percent, order ratio and diff views all share it.
		int mark = ColorPalette.getChangeColor(stockItem.getPrice(),
				stockItem.getPreviousClose());
		this.indexDealPriceView.setText(quote.getNewPriceStr());
		this.indexDealPriceView.setTextColor(mark);
		// This view shows the formatted previous close in fixed white, matching how the stock
		// panel shows its previous close.
		this.indexTurnoverView.setText(stockItem.formatPreviousClose());
		this.indexTurnoverView.setTextColor(Color.WHITE);
		this.indexChangeView.setText(stockItem.formatChange());
		this.indexChangeView.setTextColor(mark);
		this.indexOpenView.setText(quote.getOpenPriceStr());
		if (quote.getOpenPrice() > 0 && stockItem.getPreviousClose() > 0) {
			this.indexOpenView.setTextColor(ColorPalette.getChangeColor(
					quote.getOpenPrice(), stockItem.getPreviousClose()));
		}
		// The percent is computed by the packet, using stockItem's previous close as the base.
		this.indexChangePercentView.setText(quote
				.getUpdownPercent(stockItem.getPreviousClose()));
		this.indexChangePercentView.setTextColor(mark);
		this.indexHighView.setText(quote.getMaxDealPriceStr());
		if (quote.getMaxDealPrice() > 0 && stockItem.getPreviousClose() > 0) {
			this.indexHighView.setTextColor(ColorPalette.getChangeColor(
					quote.getMaxDealPrice(), stockItem.getPreviousClose()));
		}
		// Same guard as the stock panel: a lot size of 0 divides by 1, so the raw total is shown.
		int perHandAmount = quote.getPerHandAmount();
		if(perHandAmount==0){
			perHandAmount =1;
		}
		this.indexTotalVolumeView.setText(QuoteUtils.formatNumber(
				String.valueOf(quote.getTotalDealAmount()/perHandAmount), 0));
		this.indexTotalVolumeView.setTextColor(0xffeaea00);
		this.indexLowView.setText(quote.getMinDealPriceStr());
		if (quote.getMinDealPrice() > 0 && stockItem.getPreviousClose() > 0) {
			this.indexLowView.setTextColor(ColorPalette.getChangeColor(
					quote.getMinDealPrice(), stockItem.getPreviousClose()));
		}
		this.indexAmountView.setText(QuoteUtils.formatNumber(
				quote.getTotalDealAmountOfMoneyStr(), 2));
		this.indexAmountView.setTextColor(0xffeaea00);
		// The amplitude is computed against the previous close, and a percent sign is appended to
		// the text.
		this.indexAmplitudeView.setText(quote
				.getZhenFu(stockItem.getPreviousClose())
				+ "%");
		this.indexAmplitudeView.setTextColor(0xffb71313);
		this.indexVolumeRatioView.setText(quote.getWeiBi());
		this.indexVolumeRatioView.setTextColor(mark);
		this.indexDiffView.setText(String.valueOf(quote.getWeiCha()));
		this.indexDiffView.setTextColor(mark);
		this.indexBuyVolumeView.setText(quote.getBuyCount1Str());
		this.indexBuyVolumeView.setTextColor(0xffb71313);
		this.indexSellVolumeView.setText(quote.getSellCount1Str());
		this.indexSellVolumeView.setTextColor(0xff178c0a);

		this.indexRiseCountView.setText(String.valueOf(quote.getRiseCount()));
		this.indexRiseCountView.setTextColor(0xffb71313);
		// The flat count is derived rather than sent. For example, 1000 stocks with 600 rising and
		// 350 falling gives 1000 - 600 - 350 = 50.
		this.indexFlatCountView.setText(String.valueOf(quote
				.getTotalStockCount()
				- quote.getRiseCount() - quote.getFallCount()));
		this.indexFlatCountView.setTextColor(Color.WHITE);
		this.indexFallCountView.setText(String.valueOf(quote.getFallCount()));
		this.indexFallCountView.setTextColor(0xff178c0a);
	}

	/**
	 * 将推送来的期货数据更新到本地
	 * 
	 * @param quote
	 */
	private void updateFuturesQuote(QuoteRealTimePacket quote) {
		// Writes the views that initFuturesPanelViews bound. Only the first buy and sell levels
		// are shown, as a price plus a count.
		this.lowestPriceView.setText(quote.getMinDealPriceStr());
		if (quote.getMinDealPrice() > 0 && stockItem.getPreviousClose() > 0) {
			this.lowestPriceView.setTextColor(ColorPalette.getChangeColor(
					quote.getMinDealPrice(), stockItem.getPreviousClose()));
		}
		this.highestPriceView.setText(quote.getMaxDealPriceStr());
		if (quote.getMaxDealPrice() > 0 && stockItem.getPreviousClose() > 0) {
			this.highestPriceView.setTextColor(ColorPalette.getChangeColor(
					quote.getMaxDealPrice(), stockItem.getPreviousClose()));
		}
		this.settlementYesterdayView.setText(quote.getPreSettlementPriceStr());
		// The previous settlement price is coloured against stockItem's previous close, under the
		// same positive-value check as the other prices.
		if (quote.getPreSettlementPrice() > 0 && stockItem.getPreviousClose() > 0) {
			this.settlementYesterdayView.setTextColor(ColorPalette.getChangeColor(
					quote.getPreSettlementPrice(), stockItem.getPreviousClose()));
		}
		this.dayUpView.setText(quote.getDayUp());
		this.dayUpView.setTextColor(Color.YELLOW);
		// Same guard as the other panels: a lot size of 0 divides by 1.
		int perHandAmount = quote.getPerHandAmount();// 获得每手股数
		if(perHandAmount==0){
			perHandAmount =1;
		}
		this.totalVolumeView.setText(String.valueOf(quote.getTotalDealAmount()
				/ perHandAmount));
		this.totalVolumeView.setTextColor(0xffeaea00);
		this.currentView.setText(quote.getCurrentStr());
		this.currentView.setTextColor(0xffeaea00);
		this.openPriceView.setText(quote.getOpenPriceStr());
		if (quote.getOpenPrice() > 0 && stockItem.getPreviousClose() > 0) {
			this.openPriceView.setTextColor(ColorPalette.getChangeColor(
					quote.getOpenPrice(), stockItem.getPreviousClose()));
		}
		// As in the stock panel, the average price is coloured without a positive-value check.
		this.averagePriceView.setText(quote.getAveragePriceStr());
		this.averagePriceView.setTextColor(ColorPalette.getChangeColor(
				quote.getAveragePrice(), stockItem.getPreviousClose()));
		this.buyPriceView.setText(quote.getBuyPrice1Str());
		if (quote.getBuyPrice1() > 0 && stockItem.getPreviousClose() > 0) {
			this.buyPriceView.setTextColor(ColorPalette.getChangeColor(
					quote.getBuyPrice1(), stockItem.getPreviousClose()));
		}
		this.sellPriceView.setText(quote.getSellPrice1Str());
		if (quote.getSellPrice1() > 0 && stockItem.getPreviousClose() > 0) {
			this.sellPriceView.setTextColor(ColorPalette.getChangeColor(
					quote.getSellPrice1(), stockItem.getPreviousClose()));
		}
		this.buyTotalView.setText(quote.getBuyCount1Str());
		this.buyTotalView.setTextColor(0xffb71313);
		this.sellTotalView.setText(quote.getSellCount1Str());
		this.sellTotalView.setTextColor(0xff178c0a);
		this.outsideView.setText(quote.getOutsideStr());
		// Outside and inside values, and the upper and lower limits below, are coloured against
		// the previous close only when both numbers are above 0.
		if (quote.getOutside() > 0 && stockItem.getPreviousClose() > 0) {
			this.outsideView.setTextColor(ColorPalette.getChangeColor(
					quote.getOutside(), stockItem.getPreviousClose()));
		}
	
		this.insideView.setText(quote.getInsideStr());
		if (quote.getInside() > 0 && stockItem.getPreviousClose() > 0) {
			this.insideView.setTextColor(ColorPalette.getChangeColor(quote.getInside(), stockItem.getPreviousClose()));
		}
	
		this.upperLimitView.setText(quote.getUpperLimStr());
		if (quote.getUpperLim() > 0 && stockItem.getPreviousClose() > 0) {
			this.upperLimitView.setTextColor(ColorPalette.getChangeColor(quote.getUpperLim(), stockItem.getPreviousClose()));
		}
	
		this.lowerLimitView.setText(quote.getLowerLimStr());
		if (quote.getLowerLim() > 0 && stockItem.getPreviousClose() > 0) {
			this.lowerLimitView.setTextColor(ColorPalette.getChangeColor(quote.getLowerLim(), stockItem.getPreviousClose()));
		}
	
		// The colour is computed once and applied to both the order-rate and weicha views, so the
		// two always match.
		int color = calcWeiBiColor(quote);
		this.orderRateView.setText(quote.getWeiBi());
		this.orderRateView.setTextColor(color);
		this.weichaView.setText(String.valueOf(quote.getWeiCha()));
		this.weichaView.setTextColor(color);
		this.generalSupportView.setText(quote.getChiCangLiangStr());
		this.generalSupportView.setTextColor(0xffeaea00);
	
	}

	/**
	 * Each entry point forwards to one update method, and each update method writes only its own
	 * panel's fields. The caller should choose by isFuturesFlag and isIndexFlag, because the other
	 * panels' fields were never bound.
	 */
	public static void pushStockQuote(BaojiaActivity activity,
			QuoteRealTimePacket quote) {
		activity.updateStockQuote(quote);
	}

	public static void pushIndexQuote(BaojiaActivity activity,
			QuoteRealTimePacket quote) {
		activity.updateIndexQuote(quote);
	}

	public static void pushFuturesQuote(BaojiaActivity activity,
			QuoteRealTimePacket quote) {
		activity.updateFuturesQuote(quote);
	}

	/**
	 * These accessors return views that only initStockPanelViews binds. Under the futures or index
	 * panel they return null.
	 */
	public static TextView getSell5PriceView(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.sell5PriceView;
	}

	public static TextView getSell4PriceView(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.sell4PriceView;
	}

	public static TextView getSell3PriceView(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.sell3PriceView;
	}

	public static TextView getSell2PriceView(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.sell2PriceView;
	}

	public static TextView getSell1PriceView(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.sell1PriceView;
	}

	public static TextView getBuy1PriceView(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.buy1PriceView;
	}

	public static TextView getBuy2PriceView(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.buy2PriceView;
	}

	public static TextView getBuy3PriceView(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.buy3PriceView;
	}

	public static TextView getBuy4PriceView(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.buy4PriceView;
	}

	public static TextView getBuy5PriceView(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.buy5PriceView;
	}

	/**
	 * Reports the classification made in initContent. All three flags are false when no stock or
	 * CodeInfo was supplied.
	 */
	public static boolean isFuturesFlag(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.isFutures;
	}

	public static boolean isSpecialMarketFlag(
			BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.isSpecialMarket;
	}

	public static boolean isIndexFlag(BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.isIndex;
	}

	/**
	 * All three accessors return the same inherited gestureDetector, whichever panel is active.
	 */
	public static GestureDetector getGestureDetectorOfStock(
			BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.gestureDetector;
	}

	public static GestureDetector getGestureDetectorOfIndex(
			BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.gestureDetector;
	}

	public static GestureDetector getGestureDetectorOfFutures(
			BaojiaActivity stockQuoteActivity) {
		return stockQuoteActivity.gestureDetector;
	}

	/**
	 * earningsPerShare and currentQuarter feed the P/E formula; while their product is 0, the P/E
	 * shows "--".
	 */
	public static float setEarningsPerShare(BaojiaActivity stockQuoteActivity,
			float earningsPerShare) {
		stockQuoteActivity.earningsPerShare = earningsPerShare;
		return stockQuoteActivity.earningsPerShare;
	}
	
	/**
	 * Stores the value and returns it, so a caller can assign and use it in one expression.
	 * updateStockQuote multiplies it in the P/E formula.
	 */
	public static float setCurrentQuarter(BaojiaActivity stockQuoteActivity,
			float currentQuarter) {
		stockQuoteActivity.currentQuarter = currentQuarter;
		return stockQuoteActivity.currentQuarter;
	}

	/**
	 * The stored value is the argument to getLiangBi. It is separate from the per-hand amount the
	 * packet reports, which the total-volume division uses.
	 */
	public static int setLotSize(BaojiaActivity stockQuoteActivity,
			int perHandAmount) {
		stockQuoteActivity.lotSize = perHandAmount;
		return stockQuoteActivity.lotSize;
	}

	/**
	 * The stored value is the argument to getChangedHand in updateStockQuote, and it stays 0 until
	 * this is called.
	 */
	public static float setChangeBase(BaojiaActivity stockQuoteActivity,
			float changeBase) {
		stockQuoteActivity.changeBase = changeBase;
		return stockQuoteActivity.changeBase;
	}

	/**
	 * Static wrapper so outside classes can reach the private parser.
	 */
	public static double parseDoubleFor(BaojiaActivity stockQuoteActivity,
			String str) {
		return stockQuoteActivity.parseDouble(str);
	}

	/**
	 * Returns 0.0 when the text is not a number. For example, "12.5" gives 12.5 and "abc" gives
	 * 0.0.
	 */
	private double parseDouble(String str) {
		double ret = 0.0d;
		try {
			ret = Double.valueOf(str);
		} catch (NumberFormatException e) {
			ret = 0.0d;
		}
		return ret;
	}

	/**
	 * This lets outside classes replace the shown security through the base class's updateStockInfo.
	 */
	public static void applyStockItem(BaojiaActivity stockQuoteActivity,
			StockQuote stockItem) {
		stockQuoteActivity.updateStockInfo(stockItem);
	}

}
