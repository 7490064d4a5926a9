/*
 * Shows a contract-detail screen for one StockQuote taken from the launching intent under
 * "stock_key", with the rows in a ListView that falls back to an empty view. Each resume shows a
 * loading dialog and requests a quote snapshot, passing networkListener and handler, which are
 * both built around this activity. Each pause cancels the quote subscription. The static accessors
 * let objects outside the class read or replace the stored quote and reach the list and the
 * gesture detector. Moving to the previous or next page finishes this activity before it names
 * KlineActivity or ChengjiaomingxiActivity as the target.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ListView;

import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

import java.util.List;

import unnamed.MenuItem2;
import unnamed.ContractHandler;
import unnamed.ContractNetworkListener;
import unnamed.ContractTouchListener;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.StockQuote;

public class ContractActivity extends AbstractStockActivity {
    /**
     * Created with this activity and given to the snapshot request in onResume as its handler
     * argument.
     */
    public Handler handler = new ContractHandler(this);
    private StockQuote stock;
    private ListView contractList;
    private NetworkListener networkListener = new ContractNetworkListener(this);

    public ContractActivity() {
    }

    public static GestureDetector getGestureDetector(ContractActivity activity) {
        return activity.gestureDetector;
    }

    /**
     * Stores the quote and also refreshes the header through updateStockInfo, so later menu
     * building and resume requests use the new quote.
     */
    public static void setStock(ContractActivity activity, StockQuote stock) {
        activity.stock = stock;
        activity.updateStockInfo(stock);
    }

    public static StockQuote getStock(ContractActivity activity) {
        return activity.stock;
    }

    /**
     * Updates the displayed quote like setStock, but does not store it; no separate display step is taken here.
     */
    public static void showStock(ContractActivity activity, StockQuote stock) {
        activity.updateStockInfo(stock);
    }

    public static ListView getContractList(ContractActivity activity) {
        return activity.contractList;
    }

    @Override
    public Class<? extends Activity> getPreviousActivityClass() {
        // finish() is called before the target class is returned, so this screen closes whenever
        // its neighbour page is requested.
        finish();
        return KlineActivity.class;
    }

    @Override
    public Class<? extends Activity> getNextActivityClass() {
        finish();
        return ChengjiaomingxiActivity.class;
    }

    @Override
    public void initContent(Bundle bundle) {
        setContentView(R.layout.quote_contract_activity);
        initGesture();
        // stock stays null when the intent has no quote, but onResume and both menu builders call
        // methods on it, so they expect the intent to supply one.
        stock = (StockQuote) getIntent().getSerializableExtra("stock_key");
        if (stock != null) {
            updateStockInfo(stock);
        }
        contractList = (ListView) findViewById(R.id.contractlist);
        contractList.setEmptyView(findViewById(R.id.empty));
        // initGesture runs a second time here, after the list exists.
        initGesture();
        setupContextMenu((View.OnClickListener) null);
        contractList.setOnTouchListener(new ContractTouchListener(this));
    }

    @Override
    public StockQuote getStockQuote() {
        return stock;
    }

    @Override
    public CharSequence getAppTitle() {
        return "\u5408\u7ea6\u8be6\u60c5";
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        // The chart menu depends on the quote's market code, so the quote must already be loaded
        // when the menu is built.
        return MenuItems.getChartMenuItems(stock, "ContractActivity", stock
                .getCodeInfo().getMarket());
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        // The flag is true only when the connection manager does not yet hold this code through
        // containsMyStock.
        return MenuItems.getFuturesPageMenuItems(!getWinnerApp().getConnectionManager()
                .containsMyStock(stock.getCode()));
    }

    @Override
    protected void onPause() {
        // The subscription is cancelled before the base class pauses, so no quote updates are
        // requested while the screen is in the background.
        RequestHelper.cancelQuoteSubscription(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is shown first; the snapshot result comes back through networkListener and
        // handler.
        showLoadingDialog();
        RequestHelper.requestQuoteSnapshot(stock.getCodeInfo(), networkListener, handler);
    }
}
