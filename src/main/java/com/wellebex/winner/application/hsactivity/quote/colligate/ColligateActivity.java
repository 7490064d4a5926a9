/*
 * Shows a combined quote screen for one instrument that is passed in through the launching Intent,
 * in one of three layout groups: an index-style panel, a futures panel, or a stock panel with
 * order book and fundamentals. initContent reads the instrument, sets at most one of four market
 * flags from its market and code type, shows the matching containers and binds only that group's
 * TextViews. The network listener and handler created in the field initializers hold this
 * activity, and the static accessors below let code outside the class set the figures that
 * refreshQuote later renders (turnover base, per-share earnings, limits, capital) and push packets
 * into the group-specific update methods. onResume shows a loading dialog and requests data with
 * the code-type list that initContent built, and onPause cancels the quote subscription.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.ColligateClickListener;
import unnamed.ColligateMenuClickListener;
import unnamed.ColligateHandler;
import unnamed.ColligateNetworkListener;
import unnamed.QuoteUtils;
import unnamed.RequestHelper;
import unnamed.ColorPalette;
import unnamed.StockQuote;

public class ColligateActivity extends AbstractStockActivity {
    /**
     * Set only through the static setters below and read in refreshQuote, so these hold whatever
     * the last setter call stored (0 until then); refreshQuote does not fetch them itself.
     */
    private int volumeUnit;
    private float turnover;
    private float earningsPerShare;
    /**
     * Multiplied with earningsPerShare in refreshQuote's zero test, so a zero here alone forces
     * the P/E cell to "--".
     */
    private float currentQuarter;
    private float dailyUpLimit;
    private float dailyDownLimit;
    public TextView sell5PriceView;
    public TextView sell5AmountView;
    public TextView sell4PriceView;
    public TextView sell4AmountView;
    public TextView sell3PriceView;
    public TextView sell3AmountView;
    public TextView sell2PriceView;
    public TextView sell2AmountView;
    public TextView sell1PriceView;
    public TextView sell1AmountView;
    public TextView buy1PriceView;
    public TextView buy1AmountView;
    public TextView buy2PriceView;
    public TextView buy2AmountView;
    public TextView buy3PriceView;
    public TextView buy3AmountView;
    public TextView buy4PriceView;
    public TextView buy4AmountView;
    public TextView buy5PriceView;
    public TextView buy5AmountView;
    /**
     * openPriceView, highestPriceView, lowestPriceView and orderRateView are bound by
     * initPriceViews in the stock group and again by initFuturesViews to different ids, so which
     * cell they point at depends on which group initContent chose.
     */
    private TextView openPriceView;
    private TextView lastCloseView;
    private TextView highestPriceView;
    private TextView lowestPriceView;
    private TextView totalAmountView;
    private TextView volumeRateView;
    private TextView peRatioView;
    private TextView turnoverRateView;
    private TextView orderRateView;
    private TextView weiChaView;
    private TextView dailyLimitView;
    private TextView limitDownView;
    private TextView gubenView;
    private TextView liutongView;
    private TextView shouyiView;
    private TextView jingziView;
    public TextView outsideView;
    public TextView insideView;
    private TextView indexPriceView;
    private TextView indexChangeView;
    private TextView indexPercentView;
    private TextView indexVolumeView;
    private TextView indexAmountView;
    private TextView indexWeekVolumeView;
    private TextView indexOpenView;
    private TextView indexHighView;
    private TextView indexLowView;
    private TextView indexWeiBiView;
    private TextView indexBuyVolumeView;
    private TextView indexSellVolumeView;
    private TextView indexRiseCountView;
    private TextView indexFlatCountView;
    private TextView indexFallCountView;
    private TextView futuresAveragePriceView;
    private TextView futuresCurrentView;
    private TextView futuresTotalVolumeView;
    private TextView futuresGeneralSupportView;
    private TextView futuresAddDayView;
    private TextView futuresBuyPriceView;
    private TextView futuresSellPriceView;
    private TextView futuresBuyTotalView;
    private TextView futuresSellTotalView;
    private TextView futuresWeiChaView;
    private TextView futuresPreSettleView;
    /**
     * Kept as a field because bindRowClickListeners uses it directly, while the other nine
     * order-book rows are looked up by id at bind time.
     */
    public TableRow sell5Row;
    private ColligateFenshiView fenshiView;
    private float gubenValue;
    private float earningsValue;
    private float netAssetValue;
    /**
     * Divisor applied to dailyUpLimit and dailyDownLimit before they are formatted; for example a
     * stored 12345 is shown as 12.345 before decimal formatting.
     */
    private float unitScale = (float) 1000;
    /**
     * Built in initContent and sent with every request in onResume; only the other-market branch
     * adds entries, so for the other groups the request goes out with an empty list.
     */
    private List<Byte> codeTypes;
    /**
     * Read from the Intent extra "stock_key"; most methods dereference it without a null check, so
     * they assume the activity was started with this extra.
     */
    private StockQuote stockInfo;
    /**
     * initContent clears all four flags and then sets at most one; under market 20480 a code type
     * that matches neither high-byte test leaves all four false.
     */
    private boolean isFuturesMarket;
    private boolean isHkMarket;
    private boolean isStockMarket;
    private boolean isOtherMarket;
    /**
     * Each listener and the handler receives this activity at construction, so they exist before
     * initContent runs and before any views are bound.
     */
    private NetworkListener networkListener = new ColligateNetworkListener(this);
    private View.OnClickListener rowClickListener = new ColligateClickListener(this);
    public Handler handler = new ColligateHandler(this);
    private View.OnClickListener tableClickListener = new ColligateMenuClickListener(this);

    /**
     * Binds the full stock group in order: order book (which may also attach row click listeners),
     * price and fundamentals cells, then the outside and inside volume cells; refreshQuote writes
     * to all of them.
     */
    private void initAllQuoteViews() {
        initSellBuyViews();
        initPriceViews();
        initOutsideInsideViews();
    }

    /**
     * Binds the index-group cells that updateIndexView fills; must run before any packet reaches
     * applyIndexQuote, or the update would hit null fields.
     */
    private void initIndexViews() {
        this.indexPriceView = (TextView) findViewById(R.id.colligatezhishu_chengjiao_price);
        this.indexChangeView = (TextView) findViewById(R.id.colligatezhishu_zhangdie_price);
        this.indexPercentView = (TextView) findViewById(R.id.colligatezhishu_zhangfu_price);
        this.indexVolumeView = (TextView) findViewById(R.id.colligatezhishu_zongshou_price);
        this.indexAmountView = (TextView) findViewById(R.id.colligatezhishu_jine_price);
        this.indexWeekVolumeView = (TextView) findViewById(R.id.colligatezhishu_zhoushou_price);
        this.indexOpenView = (TextView) findViewById(R.id.colligatezhishu_kaipan_price);
        this.indexHighView = (TextView) findViewById(R.id.colligatezhishu_zuigao_price);
        this.indexLowView = (TextView) findViewById(R.id.colligatezhishu_zuidi_price);
        this.indexWeiBiView = (TextView) findViewById(R.id.colligatezhishu_weibi_price);
        this.indexBuyVolumeView = (TextView) findViewById(R.id.colligatezhishu_buyshoushu_price);
        this.indexSellVolumeView = (TextView) findViewById(R.id.colligatezhishu_sellshoushu_price);
        this.indexRiseCountView = (TextView) findViewById(R.id.colligatezhishu_shangzhangjiashu_price);
        this.indexFlatCountView = (TextView) findViewById(R.id.colligatezhishu_pingpanjiashu_price);
        this.indexFallCountView = (TextView) findViewById(R.id.colligatezhishu_xiadiejiashu_price);
    }

    /**
     * Binds the futures-group cells that updateFuturesView fills, reusing four shared fields that
     * initPriceViews binds in the stock group.
     */
    private void initFuturesViews() {
        this.lowestPriceView = (TextView) findViewById(R.id.colligatefutures_lowest_price);
        this.highestPriceView = (TextView) findViewById(R.id.colligatefutures_highest_price);
        this.futuresAveragePriceView = (TextView) findViewById(R.id.colligatefutures_average_price);
        this.orderRateView = (TextView) findViewById(R.id.colligatefutures_order_rate);
        this.futuresCurrentView = (TextView) findViewById(R.id.colligatecurrent);
        this.futuresWeiChaView = (TextView) findViewById(R.id.colligatefutures_weicha);
        this.futuresSellPriceView = (TextView) findViewById(R.id.colligatefutures_sellprice);
        this.futuresSellTotalView = (TextView) findViewById(R.id.colligatefutures_selltotle);
        this.futuresBuyPriceView = (TextView) findViewById(R.id.colligatefutures_buyprice);
        this.futuresBuyTotalView = (TextView) findViewById(R.id.colligatefutures_buytotle);
        this.openPriceView = (TextView) findViewById(R.id.colligatefutures_open_price);
        this.futuresPreSettleView = (TextView) findViewById(R.id.colligateresultsyesterday);
        this.futuresTotalVolumeView = (TextView) findViewById(R.id.colligatefutures_total_volume);
        this.futuresGeneralSupportView = (TextView) findViewById(R.id.colligatefutures_generalsupport);
        this.futuresAddDayView = (TextView) findViewById(R.id.colligateaddday);
    }

    /**
     * Attaches the same row listener to all ten order-book rows; sell5Row must already be
     * assigned, which initSellBuyViews does just before calling this.
     */
    private void bindRowClickListeners() {
        this.sell5Row.setOnClickListener(this.rowClickListener);
        findViewById(R.id.colligatesell4_tr).setOnClickListener(this.rowClickListener);
        findViewById(R.id.colligatesell3_tr).setOnClickListener(this.rowClickListener);
        findViewById(R.id.colligatesell2_tr).setOnClickListener(this.rowClickListener);
        findViewById(R.id.colligatesell1_tr).setOnClickListener(this.rowClickListener);
        findViewById(R.id.colligatebuy1_tr).setOnClickListener(this.rowClickListener);
        findViewById(R.id.colligatebuy2_tr).setOnClickListener(this.rowClickListener);
        findViewById(R.id.colligatebuy3_tr).setOnClickListener(this.rowClickListener);
        findViewById(R.id.colligatebuy4_tr).setOnClickListener(this.rowClickListener);
        findViewById(R.id.colligatebuy5_tr).setOnClickListener(this.rowClickListener);
    }

    /**
     * Static wrapper so code outside the class can use the private parser; an unparsable price
     * comes back as 0.0.
     */
    public static double parsePrice(ColligateActivity instance, String price) {
        return instance.toDoubleSafe(price);
    }

    /**
     * Stores the turnover base that refreshQuote passes to getChangedHand and shows in the
     * circulating-shares cell, and returns the stored value so the caller can chain it.
     */
    public static float setTurnover(ColligateActivity instance, float turnover) {
        instance.turnover = turnover;
        return turnover;
    }

    /**
     * Stores the unit that refreshQuote passes to getLiangBi for the volume-ratio cell.
     */
    public static int setVolumeUnit(ColligateActivity instance, int volumeUnit) {
        instance.volumeUnit = volumeUnit;
        return volumeUnit;
    }

    public static StockQuote getStockInfo(ColligateActivity instance) {
        return instance.stockInfo;
    }

    /**
     * Forwards a packet to updateIndexView, which only works after initContent chose the index
     * group and bound its views.
     */
    public static void applyIndexQuote(ColligateActivity instance, QuoteRealTimePacket quotePacket) {
        instance.updateIndexView(quotePacket);
    }

    /**
     * Hands a new quote object to updateStockInfo; resetStockInfo, reloadStockInfo and
     * refreshStockInfo below do the same forwarding.
     */
    public static void setStockInfo(ColligateActivity instance, StockQuote param1) {
        instance.updateStockInfo(param1);
    }

    /**
     * Scales the stored turnover in place and returns the new value; for example a stored 500 with
     * scale 100 becomes 50000.
     */
    public static float scaleTurnover(ColligateActivity instance, float scale) {
        instance.turnover *= scale;
        return instance.turnover;
    }

    /**
     * Colours price, change, percent and order-ratio cells with one colour taken from stockInfo's
     * price against its previous close, so those four cells always agree; open, high and low get
     * their own colour against the same previous close.
     */
    private void updateIndexView(QuoteRealTimePacket quotePacket) {
        int changeColor = ColorPalette.getChangeColor(this.stockInfo.getPrice(), this.stockInfo.getPreviousClose());
        this.indexPriceView.setText(quotePacket.getNewPriceStr());
        this.indexPriceView.setTextColor(changeColor);
        this.indexChangeView.setText(this.stockInfo.formatChange());
        this.indexChangeView.setTextColor(changeColor);
        this.indexPercentView.setText(quotePacket.getUpdownPercent(this.stockInfo.getPreviousClose()));
        this.indexPercentView.setTextColor(changeColor);
        // A per-hand amount of 0 is replaced by 1 so the volume division below cannot divide by
        // zero; for example 123400 traded with 100 per hand shows 1234.
        int handAmount = quotePacket.getPerHandAmount();
        if (handAmount == 0) {
            handAmount = 1;
        }
        this.indexVolumeView.setText(QuoteUtils.formatNumber(String.valueOf(quotePacket.getTotalDealAmount() / handAmount), 0));
        this.indexVolumeView.setTextColor(-1381888);
        this.indexAmountView.setText(QuoteUtils.formatNumber(quotePacket.getTotalDealAmountOfMoneyStr(), 2));
        this.indexAmountView.setTextColor(-1381888);
        this.indexWeekVolumeView.setText(this.stockInfo.formatPreviousClose());
        this.indexWeekVolumeView.setTextColor(Color.WHITE);
        this.indexOpenView.setText(quotePacket.getOpenPriceStr());
        // Open, high and low keep their previous colour unless both the packet value and the
        // previous close are positive, so a missing price is not coloured as a fall.
        if (quotePacket.getOpenPrice() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.indexOpenView.setTextColor(ColorPalette.getChangeColor(quotePacket.getOpenPrice(), this.stockInfo.getPreviousClose()));
        }
        this.indexHighView.setText(quotePacket.getMaxDealPriceStr());
        if (quotePacket.getMaxDealPrice() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.indexHighView.setTextColor(ColorPalette.getChangeColor(quotePacket.getMaxDealPrice(), this.stockInfo.getPreviousClose()));
        }
        this.indexLowView.setText(quotePacket.getMinDealPriceStr());
        if (quotePacket.getMinDealPrice() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.indexLowView.setTextColor(ColorPalette.getChangeColor(quotePacket.getMinDealPrice(), this.stockInfo.getPreviousClose()));
        }
        this.indexWeiBiView.setText(quotePacket.getWeiBi());
        this.indexWeiBiView.setTextColor(changeColor);
        this.indexBuyVolumeView.setText(quotePacket.getBuyCount1Str());
        this.indexBuyVolumeView.setTextColor(-4779245);
        this.indexSellVolumeView.setText(quotePacket.getSellCount1Str());
        this.indexSellVolumeView.setTextColor(-15234038);
        this.indexRiseCountView.setText(String.valueOf(quotePacket.getRiseCount()));
        this.indexRiseCountView.setTextColor(-4779245);
        // Unchanged count is derived as total minus rising minus falling; for example 1000 total,
        // 600 rising and 300 falling gives 100.
        this.indexFlatCountView.setText(String.valueOf((quotePacket.getTotalStockCount() - quotePacket.getRiseCount()) - quotePacket.getFallCount()));
        this.indexFlatCountView.setTextColor(Color.WHITE);
        this.indexFallCountView.setText(String.valueOf(quotePacket.getFallCount()));
        this.indexFallCountView.setTextColor(-15234038);
    }

    /**
     * Forwards a packet to updateFuturesView, which needs the futures views that initContent binds
     * only in the futures branch.
     */
    public static void applyFuturesQuote(ColligateActivity instance, QuoteRealTimePacket quotePacket) {
        instance.updateFuturesView(quotePacket);
    }

    public static void resetStockInfo(ColligateActivity instance, StockQuote param2) {
        instance.updateStockInfo(param2);
    }

    public static boolean isFuturesFlag(ColligateActivity instance) {
        return instance.isFuturesMarket;
    }

    /**
     * Returns 0.0 when the string does not parse, so callers cannot tell a bad price from a real
     * zero; a null string is not caught, since Double.valueOf throws NullPointerException for it.
     */
    private double toDoubleSafe(String str) {
        double value = 0.0d;
        try {
            value = Double.valueOf(str);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    /**
     * Stores earningsPerShare (the fields packet's per-share income), which is used as a divisor
     * in the P/E calculation.
     */
    public static float setEarningsPerShare(ColligateActivity instance, float earningsPerShare) {
        instance.earningsPerShare = earningsPerShare;
        return earningsPerShare;
    }

    /**
     * Fills the futures panel from one packet; price cells are coloured against stockInfo's
     * previous close, and the two order-ratio cells share the colour that getBuySellColor derives
     * from the ten order-book counts.
     */
    private void updateFuturesView(QuoteRealTimePacket quotePacket) {
        this.lowestPriceView.setText(quotePacket.getMinDealPriceStr());
        if (quotePacket.getMinDealPrice() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.lowestPriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getMinDealPrice(), this.stockInfo.getPreviousClose()));
        }
        this.highestPriceView.setText(quotePacket.getMaxDealPriceStr());
        if (quotePacket.getMaxDealPrice() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.highestPriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getMaxDealPrice(), this.stockInfo.getPreviousClose()));
        }
        this.futuresAveragePriceView.setText(quotePacket.getAveragePriceStr());
        // Unlike the other price cells, the average price is coloured without checking that either
        // value is positive.
        this.futuresAveragePriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getAveragePrice(), this.stockInfo.getPreviousClose()));
        int sumColor = getBuySellColor(quotePacket);
        this.orderRateView.setText(quotePacket.getWeiBi());
        this.orderRateView.setTextColor(sumColor);
        this.futuresCurrentView.setText(quotePacket.getCurrentStr());
        this.futuresCurrentView.setTextColor(-1381888);
        this.futuresWeiChaView.setText(String.valueOf(quotePacket.getWeiCha()));
        this.futuresWeiChaView.setTextColor(sumColor);
        this.futuresSellPriceView.setText(quotePacket.getSellPrice1Str());
        if (quotePacket.getSellPrice1() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.futuresSellPriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getSellPrice1(), this.stockInfo.getPreviousClose()));
        }
        this.futuresSellTotalView.setText(quotePacket.getSellCount1Str());
        this.futuresSellTotalView.setTextColor(-15234038);
        this.futuresBuyTotalView.setText(quotePacket.getBuyCount1Str());
        this.futuresBuyTotalView.setTextColor(-4779245);
        this.futuresBuyPriceView.setText(quotePacket.getBuyPrice1Str());
        if (quotePacket.getBuyPrice1() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.futuresBuyPriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getBuyPrice1(), this.stockInfo.getPreviousClose()));
        }
        this.openPriceView.setText(quotePacket.getOpenPriceStr());
        if (quotePacket.getOpenPrice() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.openPriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getOpenPrice(), this.stockInfo.getPreviousClose()));
        }
        // A settlement price near zero is replaced by the previous close for display, but the
        // colour test below still uses the packet's own settlement, so the replaced value stays in
        // its previous colour.
        float settlement = quotePacket.getPreSettlementPrice();
        if (QuoteUtils.isNearZero(settlement)) {
            settlement = this.stockInfo.getPreviousClose();
        }
        this.futuresPreSettleView.setText(String.valueOf(settlement));
        if (quotePacket.getPreSettlementPrice() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.futuresPreSettleView.setTextColor(ColorPalette.getChangeColor(quotePacket.getPreSettlementPrice(), this.stockInfo.getPreviousClose()));
        }
        this.futuresTotalVolumeView.setText(String.valueOf(quotePacket.getTotalDealAmount()));
        this.futuresTotalVolumeView.setTextColor(-1381888);
        this.futuresGeneralSupportView.setText(quotePacket.getChiCangLiangStr());
        this.futuresGeneralSupportView.setTextColor(-1381888);
        this.futuresAddDayView.setText(quotePacket.getDayUp());
        this.futuresAddDayView.setTextColor(Color.YELLOW);
    }

    public static void reloadStockInfo(ColligateActivity instance, StockQuote param2) {
        instance.updateStockInfo(param2);
    }

    public static boolean isHkMarketFlag(ColligateActivity instance) {
        return instance.isHkMarket;
    }

    /**
     * Stores currentQuarter, which is used as a factor in the P/E calculation.
     */
    public static float setCurrentQuarter(ColligateActivity instance, float currentQuarter) {
        instance.currentQuarter = currentQuarter;
        return currentQuarter;
    }

    /**
     * Passes the five buy counts and then the five sell counts to ColorPalette.getSumColor, so the
     * colour reflects the order-book totals on each side rather than any price.
     */
    private int getBuySellColor(QuoteRealTimePacket quotePacket) {
        return ColorPalette.getSumColor(quotePacket.getBuyCount1(), quotePacket.getBuyCount2(), quotePacket.getBuyCount3(), quotePacket.getBuyCount4(), quotePacket.getBuyCount5(), quotePacket.getSellCount1(), quotePacket.getSellCount2(), quotePacket.getSellCount3(), quotePacket.getSellCount4(), quotePacket.getSellCount5());
    }

    public static void refreshStockInfo(ColligateActivity instance, StockQuote param2) {
        instance.updateStockInfo(param2);
    }

    public static boolean isStockMarket(ColligateActivity instance) {
        return instance.isStockMarket;
    }

    public static float setDailyUpLimit(ColligateActivity instance, float upLimit) {
        instance.dailyUpLimit = upLimit;
        return upLimit;
    }

    /**
     * The flag is set in initContent for any market that none of the earlier tests there matched.
     */
    public static boolean isOtherMarketFlag(ColligateActivity instance) {
        return instance.isOtherMarket;
    }

    public static float setDailyDownLimit(ColligateActivity instance, float downLimit) {
        instance.dailyDownLimit = downLimit;
        return downLimit;
    }

    /**
     * Exposes the chart view that initContent binds in every branch once stockInfo is present.
     */
    public static ColligateFenshiView getFenshiView(ColligateActivity instance) {
        return instance.fenshiView;
    }

    /**
     * Stores the share capital that refreshQuote formats to two decimals for the capital cell.
     */
    public static float setShareCapital(ColligateActivity instance, float guben) {
        instance.gubenValue = guben;
        return guben;
    }

    /**
     * Stores the value that refreshQuote formats with the code's decimal format for the earnings
     * cell.
     */
    public static float setEarnings(ColligateActivity instance, float earnings) {
        instance.earningsValue = earnings;
        return earnings;
    }

    /**
     * Stores the value that refreshQuote formats to two decimals for the net-asset cell.
     */
    public static float setNetAsset(ColligateActivity instance, float netAsset) {
        instance.netAssetValue = netAsset;
        return netAsset;
    }

    @Override
    public Class<? extends Activity> getPreviousActivityClass() {
        // The activity finishes itself before naming its neighbour, so moving to another screen
        // does not leave this one on the back stack.
        finish();
        // A missing code or a non-special code type goes back to the tick-detail screen; special
        // codes go back to the K-line screen.
        if (this.stockInfo == null || this.stockInfo.getCodeInfo() == null || !QuoteUtils.isSpecialCode(this.stockInfo.getCodeInfo().getCodeType())) {
            return ChengjiaomingxiActivity.class;
        }
        return KlineActivity.class;
    }

    @Override
    public Class<? extends Activity> getNextActivityClass() {
        // Same pattern as getPreviousActivityClass: finish, then name the intraday trend screen as
        // the next page.
        finish();
        return FenshiActivity.class;
    }

    /**
     * Binds the ten price and ten amount cells of the five-level order book plus the sell5 row;
     * refreshQuote fills them only after this has run.
     */
    public void initSellBuyViews() {
        this.sell1PriceView = (TextView) findViewById(R.id.colligatesell1_price);
        this.sell2PriceView = (TextView) findViewById(R.id.colligatesell2_price);
        this.sell3PriceView = (TextView) findViewById(R.id.colligatesell3_price);
        this.sell4PriceView = (TextView) findViewById(R.id.colligatesell4_price);
        this.sell5PriceView = (TextView) findViewById(R.id.colligatesell5_price);
        this.sell1AmountView = (TextView) findViewById(R.id.colligatesell1_amount);
        this.sell2AmountView = (TextView) findViewById(R.id.colligatesell2_amount);
        this.sell3AmountView = (TextView) findViewById(R.id.colligatesell3_amount);
        this.sell4AmountView = (TextView) findViewById(R.id.colligatesell4_amount);
        this.sell5AmountView = (TextView) findViewById(R.id.colligatesell5_amount);
        this.buy1PriceView = (TextView) findViewById(R.id.colligatebuy1_price);
        this.buy2PriceView = (TextView) findViewById(R.id.colligatebuy2_price);
        this.buy3PriceView = (TextView) findViewById(R.id.colligatebuy3_price);
        this.buy4PriceView = (TextView) findViewById(R.id.colligatebuy4_price);
        this.buy5PriceView = (TextView) findViewById(R.id.colligatebuy5_price);
        this.buy1AmountView = (TextView) findViewById(R.id.colligatebuy1_amount);
        this.buy2AmountView = (TextView) findViewById(R.id.colligatebuy2_amount);
        this.buy3AmountView = (TextView) findViewById(R.id.colligatebuy3_amount);
        this.buy4AmountView = (TextView) findViewById(R.id.colligatebuy4_amount);
        this.buy5AmountView = (TextView) findViewById(R.id.colligatebuy5_amount);
        this.sell5Row = (TableRow) findViewById(R.id.colligatesell5_tr);
        // Row click listeners are attached only when the app reports version type "S"; otherwise
        // the order-book rows stay unclickable.
        if (true == getWinnerApp().isVersionType("S")) {
            bindRowClickListeners();
        }
    }

    /**
     * Binds the stock group's price, ratio, limit and fundamentals cells; the four fields shared
     * with initFuturesViews point at the stock-layout ids after this runs.
     */
    public void initPriceViews() {
        this.openPriceView = (TextView) findViewById(R.id.colligateopen_price);
        this.lastCloseView = (TextView) findViewById(R.id.colligatelast_close);
        this.highestPriceView = (TextView) findViewById(R.id.colligatehighest_price);
        this.lowestPriceView = (TextView) findViewById(R.id.colligatelowest_price);
        this.totalAmountView = (TextView) findViewById(R.id.colligatetotal_amount);
        this.volumeRateView = (TextView) findViewById(R.id.colligatevolume_rate);
        this.peRatioView = (TextView) findViewById(R.id.colligateprice_earnings_atio);
        this.turnoverRateView = (TextView) findViewById(R.id.colligateturnover_rate);
        this.orderRateView = (TextView) findViewById(R.id.colligateorder_rate);
        this.weiChaView = (TextView) findViewById(R.id.colligateweicha);
        this.dailyLimitView = (TextView) findViewById(R.id.colligatedailylimit);
        this.limitDownView = (TextView) findViewById(R.id.colligatelimitdown);
        this.gubenView = (TextView) findViewById(R.id.colligateguben);
        this.liutongView = (TextView) findViewById(R.id.colligateliutong);
        this.shouyiView = (TextView) findViewById(R.id.colligateshouyi);
        this.jingziView = (TextView) findViewById(R.id.colligatejingzi);
    }

    /**
     * Binds the outside and inside volume cells that close out refreshQuote.
     */
    public void initOutsideInsideViews() {
        this.outsideView = (TextView) findViewById(R.id.colligateoutside);
        this.insideView = (TextView) findViewById(R.id.colligateinside);
    }

    /**
     * Order matters: the layout must be set before any findViewById, the flags are decided before
     * choosing a layout group, and group views are bound only after their containers are shown.
     */
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.quote_colligate_activity);
        this.isFuturesMarket = false;
        this.isHkMarket = false;
        this.isStockMarket = false;
        this.isOtherMarket = false;
        Intent intent = getIntent();
        // Without this extra, stockInfo stays null and the whole classification and layout block
        // below is skipped, leaving only gesture and menu setup.
        this.stockInfo = (StockQuote) intent.getSerializableExtra("stock_key");
        this.codeTypes = new ArrayList<>();
        if (this.stockInfo != null) {
            updateStockInfo(this.stockInfo);
            this.isStockMarket = false;
            this.isHkMarket = false;
            this.isFuturesMarket = false;
            // Special codes take the index-style group even though the flag is named
            // isStockMarket; the market-number tests only apply to codes that are not special.
            if (QuoteUtils.isSpecialCode(this.stockInfo.getCodeType())) {
                this.isStockMarket = true;
            } else if (8192 == this.stockInfo.getCodeInfo().getMarket()) {
                this.isHkMarket = true;
            } else if (16384 == this.stockInfo.getCodeInfo().getMarket()) {
                this.isFuturesMarket = true;
            } else if (this.stockInfo.getCodeInfo().getMarket() == 20480) {
                // Masking with 65280 keeps the high byte of the code type, so any low-byte value
                // within the same high byte gives the same result.
                if ((this.stockInfo.getCodeInfo().getCodeType() & 65280) == 20736) {
                    this.isStockMarket = true;
                } else if ((this.stockInfo.getCodeInfo().getCodeType() & 65280) == 21248 || (this.stockInfo.getCodeInfo().getCodeType() & 65280) == 21504) {
                    this.isFuturesMarket = true;
                }
            } else {
                this.isOtherMarket = true;
            }
            // Each branch hides the other groups' containers and binds only its own views. Update
            // methods for another group would hit null fields.
            if (this.isFuturesMarket) {
                ((LinearLayout) findViewById(R.id.colligatenormal_index_ll)).setVisibility(View.GONE);
                ((ScrollView) findViewById(R.id.colligatestock_zhishu_scroll)).setVisibility(View.GONE);
                ((ScrollView) findViewById(R.id.colligatebuy_sell_table_scroll)).setVisibility(View.GONE);
                ((ScrollView) findViewById(R.id.colligatestock_detail_table_scroll)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.colligate_neiwaipan)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.colligate_futures_ll)).setVisibility(View.VISIBLE);
                ((ScrollView) findViewById(R.id.colligatefuture_scroll)).setVisibility(View.VISIBLE);
                // The futures branch hides the index, order-book, detail and inside/outside
                // containers and binds only the futures cells.
                initFuturesViews();
            } else if (!this.isHkMarket) {
                if (this.isStockMarket) {
                    ((ScrollView) findViewById(R.id.colligatebuy_sell_table_scroll)).setVisibility(View.GONE);
                    ((ScrollView) findViewById(R.id.colligatestock_detail_table_scroll)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.colligate_neiwaipan)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.colligatenormal_index_ll)).setVisibility(View.VISIBLE);
                    ((ScrollView) findViewById(R.id.colligatestock_zhishu_scroll)).setVisibility(View.VISIBLE);
                    initIndexViews();
                } else if (this.isOtherMarket) {
                    ((LinearLayout) findViewById(R.id.colligatenormal_index_ll)).setVisibility(View.GONE);
                    ((ScrollView) findViewById(R.id.colligatestock_zhishu_scroll)).setVisibility(View.GONE);
                    ((ScrollView) findViewById(R.id.colligatebuy_sell_table_scroll)).setVisibility(View.VISIBLE);
                    ((ScrollView) findViewById(R.id.colligatestock_detail_table_scroll)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.colligate_neiwaipan_table)).setVisibility(View.VISIBLE);
                    // Only this branch fills codeTypes, so only other-market codes request these
                    // extra code types in onResume.
                    initAllQuoteViews();
                    this.codeTypes.add(Byte.valueOf((byte) 2));
                    this.codeTypes.add(Byte.valueOf((byte) 3));
                    this.codeTypes.add(Byte.valueOf((byte) 4));
                    this.codeTypes.add(Byte.valueOf((byte) 5));
                    this.codeTypes.add(Byte.valueOf((byte) 8));
                    this.codeTypes.add(Byte.valueOf((byte) 41));
                    // Exactly one of 12 or 14 is added, depending on whether the code's kind is 2.
                    if (this.stockInfo.getCodeInfo().getKind() == 2) {
                        this.codeTypes.add(Byte.valueOf((byte) 12));
                    } else {
                        this.codeTypes.add(Byte.valueOf((byte) 14));
                    }
                    // Market 4096 with kind 3 is the same case in which refreshQuote shows "--"
                    // for P/E, and here it leaves out 40 and 7 from the request list.
                    if (!(this.stockInfo.getCodeInfo().getMarket() == 4096 && this.stockInfo.getCodeInfo().getKind() == 3)) {
                        this.codeTypes.add(Byte.valueOf((byte) 40));
                        this.codeTypes.add(Byte.valueOf((byte) 7));
                    }
                }
            }
            // Bound in every branch once stockInfo exists, and given the same quote object so its
            // chart matches the cells; refreshQuote redraws it after each update.
            this.fenshiView = (ColligateFenshiView) findViewById(R.id.colligatefenshi_view);
            this.fenshiView.setStockInfo(this.stockInfo);
        }
        // Runs whether or not stockInfo was present; the context menu is set up with no click
        // listener.
        initGesture();
        setupContextMenu((View.OnClickListener) null);
    }

    /**
     * Writes only stock-group cells, so it assumes initAllQuoteViews ran; for every cell it sets
     * the text first and then the colour, and it ends by redrawing the chart view.
     */
    public void refreshQuote(QuoteRealTimePacket quotePacket) {
        this.openPriceView.setText(quotePacket.getOpenPriceStr());
        if (quotePacket.getOpenPrice() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.openPriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getOpenPrice(), this.stockInfo.getPreviousClose()));
        }
        this.lastCloseView.setText(this.stockInfo.formatPreviousClose());
        this.lastCloseView.setTextColor(Color.WHITE);
        this.highestPriceView.setText(quotePacket.getMaxDealPriceStr());
        if (quotePacket.getMaxDealPrice() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.highestPriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getMaxDealPrice(), this.stockInfo.getPreviousClose()));
        }
        this.lowestPriceView.setText(quotePacket.getMinDealPriceStr());
        if (quotePacket.getMinDealPrice() > 0.0f && this.stockInfo.getPreviousClose() > 0.0f) {
            this.lowestPriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getMinDealPrice(), this.stockInfo.getPreviousClose()));
        }
        // Same zero guard as in updateIndexView; for example 250000 traded with 100 per hand shows
        // 2500.
        int handAmount = quotePacket.getPerHandAmount();
        if (handAmount == 0) {
            handAmount = 1;
        }
        this.totalAmountView.setText(String.valueOf(quotePacket.getTotalDealAmount() / handAmount));
        this.totalAmountView.setTextColor(ColorPalette.getChangeColor(quotePacket.getTotalDealAmount(), this.stockInfo.getPreviousClose()));
        // The ratio text comes from the packet using volumeUnit, which stays 0 until setVolumeUnit
        // is called.
        this.volumeRateView.setText(quotePacket.getLiangBi(this.volumeUnit));
        this.volumeRateView.setTextColor(Color.YELLOW);
        // The P/E cell shows "--" for market 4096 kind 3 or when earningsPerShare or
        // currentQuarter is zero, so the division below never runs with a zero divisor.
        if ((quotePacket.getCodeInfo().getMarket() == 4096 && quotePacket.getCodeInfo().getKind() == 3) || 0.0f == this.earningsPerShare * this.currentQuarter) {
            this.peRatioView.setTextColor(-1381888);
            this.peRatioView.setText("--");
        } else {
            // Computed as newPrice / earningsPerShare * currentQuarter / 4; e.g. newPrice 20,
            // earningsPerShare 2, currentQuarter 1 gives 20 / 2 * 1 / 4 = 2.5.
            this.peRatioView.setText(QuoteSimpleInitPacket.getDecimalFormat(quotePacket.getCodeInfo()).format(((quotePacket.getNewPrice() / this.earningsPerShare) * this.currentQuarter) / 4.0f));
            this.peRatioView.setTextColor(ColorPalette.getChangeColor(quotePacket.getMaxDealPrice(), this.stockInfo.getPreviousClose()));
        }
        // Turnover rate comes from the packet using the turnover base stored by setTurnover or
        // scaleTurnover.
        this.turnoverRateView.setText(quotePacket.getChangedHand(this.turnover));
        this.turnoverRateView.setTextColor(-1381888);
        this.orderRateView.setText(quotePacket.getWeiBi());
        this.orderRateView.setTextColor(getBuySellColor(quotePacket));
        // Both the order-ratio and order-difference cells take the getBuySellColor colour, so they
        // always agree with each other.
        this.weiChaView.setText(QuoteSimpleInitPacket.DECIMALFORMAT_0.format(quotePacket.getWeiCha()));
        this.weiChaView.setTextColor(getBuySellColor(quotePacket));
        // Limits are divided by unitScale and printed with the decimal format for this code; for
        // example 12345 becomes 12.345 before that format rounds it.
        this.dailyLimitView.setText(QuoteSimpleInitPacket.getDecimalFormat(quotePacket.getCodeInfo()).format(this.dailyUpLimit / this.unitScale));
        this.dailyLimitView.setTextColor(-4779245);
        this.limitDownView.setText(QuoteSimpleInitPacket.getDecimalFormat(quotePacket.getCodeInfo()).format(this.dailyDownLimit / this.unitScale));
        this.limitDownView.setTextColor(-15234038);
        // Capital, circulating shares and net assets go through formatNumber with two decimals,
        // while the earnings cell uses the code's own decimal format instead.
        String guben = QuoteUtils.formatNumber(String.valueOf(this.gubenValue), 2);
        this.gubenView.setText(guben);
        this.gubenView.setTextColor(Color.WHITE);
        // The circulating-shares cell shows the turnover base that the turnover rate also uses.
        String liuTong = QuoteUtils.formatNumber(String.valueOf(this.turnover), 2);
        this.liutongView.setText(liuTong);
        this.liutongView.setTextColor(Color.WHITE);
        this.shouyiView.setText(QuoteSimpleInitPacket.getDecimalFormat(quotePacket.getCodeInfo()).format(this.earningsValue));
        this.shouyiView.setTextColor(Color.WHITE);
        String jingzi = QuoteUtils.formatNumber(String.valueOf(this.netAssetValue), 2);
        this.jingziView.setText(jingzi);
        this.jingziView.setTextColor(Color.WHITE);
        // Each order-book level is written only when its price is positive, so a level that has
        // emptied keeps its previous text; the price colour also needs a positive previous close.
        if (quotePacket.getSellPrice5() > 0.0f) {
            this.sell5PriceView.setText(quotePacket.getSellPrice5Str());
            if (this.stockInfo.getPreviousClose() > 0.0f) {
                this.sell5PriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getSellPrice5(), this.stockInfo.getPreviousClose()));
            }
            this.sell5AmountView.setText(quotePacket.getSellCount5Str());
            this.sell5AmountView.setTextColor(-1381888);
        }
        if (quotePacket.getSellPrice4() > 0.0f) {
            this.sell4PriceView.setText(quotePacket.getSellPrice4Str());
            if (this.stockInfo.getPreviousClose() > 0.0f) {
                this.sell4PriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getSellPrice4(), this.stockInfo.getPreviousClose()));
            }
            this.sell4AmountView.setText(quotePacket.getSellCount4Str());
            this.sell4AmountView.setTextColor(-1381888);
        }
        if (quotePacket.getSellPrice3() > 0.0f) {
            this.sell3PriceView.setText(quotePacket.getSellPrice3Str());
            if (this.stockInfo.getPreviousClose() > 0.0f) {
                this.sell3PriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getSellPrice3(), this.stockInfo.getPreviousClose()));
            }
            this.sell3AmountView.setText(quotePacket.getSellCount3Str());
            this.sell3AmountView.setTextColor(-1381888);
        }
        if (quotePacket.getSellPrice2() > 0.0f) {
            this.sell2PriceView.setText(quotePacket.getSellPrice2Str());
            if (this.stockInfo.getPreviousClose() > 0.0f) {
                this.sell2PriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getSellPrice2(), this.stockInfo.getPreviousClose()));
            }
            this.sell2AmountView.setText(quotePacket.getSellCount2Str());
            this.sell2AmountView.setTextColor(-1381888);
        }
        if (quotePacket.getSellPrice1() > 0.0f) {
            this.sell1PriceView.setText(quotePacket.getSellPrice1Str());
            if (this.stockInfo.getPreviousClose() > 0.0f) {
                this.sell1PriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getSellPrice1(), this.stockInfo.getPreviousClose()));
            }
            this.sell1AmountView.setText(quotePacket.getSellCount1Str());
            this.sell1AmountView.setTextColor(-1381888);
        }
        if (quotePacket.getBuyPrice1() > 0.0f) {
            this.buy1PriceView.setText(quotePacket.getBuyPrice1Str());
            if (this.stockInfo.getPreviousClose() > 0.0f) {
                this.buy1PriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getBuyPrice1(), this.stockInfo.getPreviousClose()));
            }
            this.buy1AmountView.setText(quotePacket.getBuyCount1Str());
            this.buy1AmountView.setTextColor(-1381888);
        }
        if (quotePacket.getBuyPrice2() > 0.0f) {
            this.buy2PriceView.setText(quotePacket.getBuyPrice2Str());
            if (this.stockInfo.getPreviousClose() > 0.0f) {
                this.buy2PriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getBuyPrice2(), this.stockInfo.getPreviousClose()));
            }
            this.buy2AmountView.setText(quotePacket.getBuyCount2Str());
            this.buy2AmountView.setTextColor(-1381888);
        }
        if (quotePacket.getBuyPrice3() > 0.0f) {
            this.buy3PriceView.setText(quotePacket.getBuyPrice3Str());
            if (this.stockInfo.getPreviousClose() > 0.0f) {
                this.buy3PriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getBuyPrice3(), this.stockInfo.getPreviousClose()));
            }
            this.buy3AmountView.setText(quotePacket.getBuyCount3Str());
            this.buy3AmountView.setTextColor(-1381888);
        }
        if (quotePacket.getBuyPrice4() > 0.0f) {
            this.buy4PriceView.setText(quotePacket.getBuyPrice4Str());
            if (this.stockInfo.getPreviousClose() > 0.0f) {
                this.buy4PriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getBuyPrice4(), this.stockInfo.getPreviousClose()));
            }
            this.buy4AmountView.setText(quotePacket.getBuyCount4Str());
            this.buy4AmountView.setTextColor(-1381888);
        }
        if (quotePacket.getBuyPrice5() > 0.0f) {
            this.buy5PriceView.setText(quotePacket.getBuyPrice5Str());
            if (this.stockInfo.getPreviousClose() > 0.0f) {
                this.buy5PriceView.setTextColor(ColorPalette.getChangeColor(quotePacket.getBuyPrice5(), this.stockInfo.getPreviousClose()));
            }
            this.buy5AmountView.setText(quotePacket.getBuyCount5Str());
            this.buy5AmountView.setTextColor(-1381888);
        }
        // The outside and inside volumes are divided as doubles so the two-decimal format keeps
        // fractions; for example 35050 outside with 100 per hand shows 350.5.
        float checkedAmount;
        if (handAmount == 0) {
            checkedAmount = 1.0f;
        } else {
            checkedAmount = handAmount;
        }
        this.outsideView.setText(QuoteUtils.formatNumber(String.valueOf(((double) quotePacket.getOutside()) / ((double) checkedAmount)), 2));
        this.outsideView.setTextColor(Color.WHITE);
        this.insideView.setText(QuoteUtils.formatNumber(String.valueOf(((double) quotePacket.getInside()) / ((double) checkedAmount)), 2));
        this.insideView.setTextColor(Color.WHITE);
        // Requests a redraw so the chart picks up any data it shares through the quote object set
        // in initContent.
        this.fenshiView.invalidate();
    }

    @Override
    public CharSequence getAppTitle() {
        return "综合屏";
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        // Chart menu items depend on stockInfo and its market, so this needs the Intent extra to
        // have been present.
        return MenuItems.getChartMenuItems(this.stockInfo, "AbstractStockActivity", this.stockInfo.getCodeInfo().getMarket());
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        // The first argument is true when the code is not yet in the user's list, so the page menu
        // reflects whether it can still be added.
        return MenuItems.getStockPageMenuItems(!getWinnerApp().getConnectionManager().containsMyStock(this.stockInfo.getCode()), this.stockInfo.getCodeInfo().getMarket());
    }

    @Override
    public StockQuote getStockQuote() {
        return this.stockInfo;
    }

    @Override
    protected void onPause() {
        // The quote subscription is cancelled while paused; onResume subscribes
        // again.
        RequestHelper.cancelQuoteSubscription(null);
        // The subscription is cancelled before the superclass pause runs.
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The code info is read before super.onResume, and like the rest of the screen this relies
        // on stockInfo being present.
        CodeInfo codeInfo = this.stockInfo.getCodeInfo();
        super.onResume();
        showLoadingDialog();
        // The request carries codeTypes together with the listener and handler created in the
        // field initializers, so replies reach this activity through objects that hold it; the
        // loading dialog is shown before the request is sent.
        RequestHelper.requestTrendOrLeadCombo(codeInfo, this.codeTypes, this.networkListener, this.handler);
    }
}
