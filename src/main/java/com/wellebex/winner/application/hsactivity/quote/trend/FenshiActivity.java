/*
 * Shows the intraday trend chart in a FenshiView for the stock passed as the "stock_key" intent
 * extra. initContent binds the view and the stock. Each onResume shows a loading dialog and
 * requests a trend snapshot through RequestHelper with handler as the reply target, and onPause
 * cancels the quote subscription. Previous and next navigation finish this screen and name
 * ColligateActivity and KlineActivity.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;

import java.util.List;

import unnamed.TrendNetworkListener;
import unnamed.TrendMessageHandler;
import unnamed.MenuItem2;
import unnamed.StockQuote;
import unnamed.RequestHelper;
import unnamed.MenuItems;
import unnamed.QuoteUtils;

public class FenshiActivity extends AbstractStockActivity {

    private FenshiView trendView;
    private StockQuote stockKey;

    private NetworkListener networkListener = new TrendNetworkListener(this);
    public Handler handler = new TrendMessageHandler(this);

    @Override
    public Class<? extends Activity> getPreviousActivityClass() {
        finish();
        return ColligateActivity.class;
    }

    @Override
    public Class<? extends Activity> getNextActivityClass() {
        finish();
        return KlineActivity.class;
    }

    /**
     * A special code type whose code is exactly "1A0001" or "2A01" (compareTo equal to 0) gets the
     * lead trend snapshot request. Every other stock gets the plain snapshot request. stockKey
     * must be set before this is called.
     */
    public void requestTrendData() {
        CodeInfo ci = stockKey.getCodeInfo();
        if (QuoteUtils.isSpecialCode(ci.getCodeType())
                && (ci.getCode().compareTo("1A0001") == 0 || ci.getCode().compareTo("2A01") == 0)) {
            RequestHelper.requestLeadTrendSnapshot(ci, networkListener, handler);
        } else {
            RequestHelper.requestTrendSnapshot(ci, networkListener, handler);
        }
    }

    /**
     * When the stock extra is missing, updateStockInfo is skipped, but trendView still receives
     * the null stockKey.
     */
    @Override
    public void initContent(Bundle extras) {
        setContentView(R.layout.quote_trend_activity);

        initGesture();
        trendView = (FenshiView) findViewById(R.id.fenshi_view);

        stockKey = (StockQuote) getIntent().getSerializableExtra("stock_key");
        if (stockKey != null) {
            updateStockInfo(stockKey);
        }

        trendView.setQuoteInfo(stockKey);

        setupContextMenu(null);
    }

    @Override
    public CharSequence getAppTitle() {
        return "分时";
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        return MenuItems.getChartMenuItems(stockKey, FenshiActivity.class.getSimpleName(), stockKey.getCodeInfo().getMarket());
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        boolean inFavor = getWinnerApp().getConnectionManager().containsMyStock(stockKey.getCode());
        int type = stockKey.getCodeInfo().getMarket();
        return MenuItems.getFenshiPageMenuItems(inFavor, type);
    }

    @Override
    protected void onPause() {
        RequestHelper.cancelQuoteSubscription(null);
        super.onPause();
    }

    /**
     * super.onResume runs first here. The loading dialog is shown before the snapshot request goes
     * out.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.showLoadingDialog();
        requestTrendData();
    }

    @Override
    public StockQuote getStockQuote() {
        return stockKey;
    }

    /**
     * Static accessors for code outside the class. The four load methods below all forward to
     * updateStockInfo unchanged.
     */
    public static StockQuote getStockKey(FenshiActivity activity) {
        return activity.stockKey;
    }

    public static void loadStockForActivity(FenshiActivity activity,
                                            StockQuote stockKey) {
        activity.updateStockInfo(stockKey);
    }

    public static FenshiView getTrendView(FenshiActivity activity) {
        return activity.trendView;
    }

    public static void loadStockForTrend(FenshiActivity activity,
                                         StockQuote stockKey) {
        activity.updateStockInfo(stockKey);
    }

    public static void loadStockForKline(FenshiActivity activity,
                                         StockQuote stockKey) {
        activity.updateStockInfo(stockKey);
    }

    public static void loadStockForRefresh(FenshiActivity activity,
                                           StockQuote stockKey) {
        activity.updateStockInfo(stockKey);
    }

}
