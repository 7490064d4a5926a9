/*
 * Shows financial figures for one quote in eleven TextViews laid out in a table. initContent binds
 * and blanks the views and reads the quote from the intent. It then either shows a non-cancelable
 * alert, when the quote's kind is 0 or its market code is 16384, or requests eleven fields with
 * CaiwushujuHandler as the handler argument. The static getters hand the quote and the TextViews
 * to code outside the class. Page navigation finishes this activity before it names the neighbour
 * screen class.
 */
package com.wellebex.winner.application.hsactivity.quote.finance;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.base.items.PageIndicatorView;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CaiwushujuCancelListener;
import unnamed.CaiwushujuFinishListener;
import unnamed.CaiwushujuHandler;
import unnamed.CaiwushujuTouchListener;
import unnamed.MenuItem2;
import unnamed.MenuItems;
import unnamed.RequestHelper;
import unnamed.StockQuote;

public class CaiwushujuActivity extends AbstractStockActivity {
    /**
     * Passed to requestQuoteFields as the handler for the field request.
     */
    private Handler handler = new CaiwushujuHandler(this);
    private StockQuote stock;
    private PageIndicatorView pageIndicator;
    private TextView reportPeriodText;
    private TextView totalSharesText;
    private TextView floatASharesText;
    private TextView returnOnEquityText;
    private TextView mainRevenueText;
    private TextView totalProfitText;
    private TextView undistributedPerShareText;
    private TextView stateSharesText;
    private TextView promoterSharesText;
    private TextView legalPersonSharesText;
    private TextView bSharesText;

    public CaiwushujuActivity() {
    }

    private void requestFinanceData() {
        // initContent reaches this call with a null stock when the intent carries none.
        if (stock == null) {
            showMessage("\u4ee3\u7801\u4e0d\u5b58\u5728\uff01");
            return;
        } else {
            // There are eleven field ids here, matching the eleven TextViews. No network listener
            // is passed, so handler is the only callback given to the request.
            byte[] fields = {7, 8, 14, 44, 27, 35, 39, 9, 10, 11, 12};
            RequestHelper.requestQuoteFields(stock.getCodeInfo(), fields, null, handler);
            return;
        }
    }

    /**
     * Every view is blanked so that the table shows no layout text until data arrives. Each view
     * must already be bound, because a null view would fail here.
     */
    private void clearFields() {
        reportPeriodText.setText("");
        totalSharesText.setText("");
        floatASharesText.setText("");
        returnOnEquityText.setText("");
        mainRevenueText.setText("");
        totalProfitText.setText("");
        undistributedPerShareText.setText("");
        stateSharesText.setText("");
        promoterSharesText.setText("");
        legalPersonSharesText.setText("");
        bSharesText.setText("");
    }

    public static GestureDetector getGestureDetector(CaiwushujuActivity activity) {
        return activity.gestureDetector;
    }

    public static StockQuote getStock(CaiwushujuActivity activity) {
        return activity.stock;
    }

    /**
     * Each of these static accessors returns a view bound in initContent, and returns null before
     * initContent has run.
     */
    public static TextView getReportPeriodText(CaiwushujuActivity activity) {
        return activity.reportPeriodText;
    }

    public static TextView getTotalSharesText(CaiwushujuActivity activity) {
        return activity.totalSharesText;
    }

    public static TextView getFloatASharesText(CaiwushujuActivity activity) {
        return activity.floatASharesText;
    }

    public static TextView getReturnOnEquityText(CaiwushujuActivity activity) {
        return activity.returnOnEquityText;
    }

    public static TextView getMainRevenueText(CaiwushujuActivity activity) {
        return activity.mainRevenueText;
    }

    public static TextView getTotalProfitText(CaiwushujuActivity activity) {
        return activity.totalProfitText;
    }

    public static TextView getUndistributedPerShareText(CaiwushujuActivity activity) {
        return activity.undistributedPerShareText;
    }

    public static TextView getStateSharesText(CaiwushujuActivity activity) {
        return activity.stateSharesText;
    }

    public static TextView getPromoterSharesText(CaiwushujuActivity activity) {
        return activity.promoterSharesText;
    }

    public static TextView getLegalPersonSharesText(CaiwushujuActivity activity) {
        return activity.legalPersonSharesText;
    }

    public static TextView getBSharesText(CaiwushujuActivity activity) {
        return activity.bSharesText;
    }

    @Override
    public Class<? extends Activity> getPreviousActivityClass() {
        // finish() runs before the target class is returned, so this screen closes whenever its
        // neighbour page is requested.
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
        setContentView(R.layout.quote_finance_activity);
        pageIndicator = (PageIndicatorView) findViewById(R.id.points);
        // Marks this screen's place among the stock pages.
        pageIndicator.setCurrentIndex(5);
        // The gesture detector is set up before the table's touch listener is attached further
        // down.
        initGesture();
        reportPeriodText = (TextView) findViewById(R.id.baogaoqi);
        totalSharesText = (TextView) findViewById(R.id.zongguben);
        floatASharesText = (TextView) findViewById(R.id.liutongagu);
        returnOnEquityText = (TextView) findViewById(R.id.jingzishouyilv);
        mainRevenueText = (TextView) findViewById(R.id.zhuyingshouru);
        totalProfitText = (TextView) findViewById(R.id.lirunzonge);
        undistributedPerShareText = (TextView) findViewById(R.id.meiguweifenpei);
        stateSharesText = (TextView) findViewById(R.id.guojiagu);
        promoterSharesText = (TextView) findViewById(R.id.faqirenfarengu);
        legalPersonSharesText = (TextView) findViewById(R.id.farengu);
        bSharesText = (TextView) findViewById(R.id.bgu);
        // This must follow the eleven findViewById calls, because it calls setText on each bound
        // view.
        clearFields();
        ((TableLayout) findViewById(R.id.detail_table))
                .setOnTouchListener(new CaiwushujuTouchListener(this));
        // The intent may carry no "stock_key"; the checks below then skip to the request, which reports it.
        stock = (StockQuote) getIntent().getSerializableExtra("stock_key");
        if (stock != null) {
            updateStockInfo(stock);
        }
        setupContextMenu((View.OnClickListener) null);
        // For a quote of kind 0, a dialog with no cancel path is shown, and its button uses the
        // finish listener. The return skips the data request. This test comes first, so a quote
        // that is kind 0 and also in market 16384 gets only this dialog.
        if (stock != null && stock.getCodeInfo().getKind() == 0) {
            (new android.app.AlertDialog.Builder(this))
                    .setCancelable(false)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("\u4fe1\u606f\u63d0\u793a")
                    .setMessage("\u6307\u6570\u6ca1\u6709\u8d22\u52a1\u6570\u636e")
                    .setNegativeButton("\u786e\u8ba4",
                            new CaiwushujuFinishListener(this)).show();
            return;
        }
        // For market code 16384, a similar dialog is shown with the cancel listener on its button,
        // and again no request is sent.
        if (stock != null && stock.getCodeInfo().getMarket() == 16384) {
            (new android.app.AlertDialog.Builder(this))
                    .setCancelable(false)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("\u4fe1\u606f\u63d0\u793a")
                    .setMessage("\u671f\u8d27\u6ca1\u6709\u8d22\u52a1\u6570\u636e")
                    .setNegativeButton("\u786e\u8ba4",
                            new CaiwushujuCancelListener(this)).show();
            return;
        } else {
            // This is also reached when stock is null; requestFinanceData then shows its message
            // instead of sending a request.
            requestFinanceData();
            return;
        }
    }

    @Override
    public StockQuote getStockQuote() {
        return stock;
    }

    @Override
    public CharSequence getAppTitle() {
        return "\u8d22\u52a1\u6570\u636e";
    }

    @Override
    public List<MenuItem2> getMenuItems() {
        // Unlike getExtraMenuItems, this calls methods on stock without a null check, so it
        // expects a loaded quote.
        return MenuItems.getChartMenuItems(stock, "CaiwushujuActivity", stock
                .getCodeInfo().getMarket());
    }

    @Override
    public List<MenuItem2> getExtraMenuItems() {
        boolean flag;
        // The null branch only picks the flag value; an empty list is returned when no stock is loaded.
        if (stock != null) {
            flag = !getWinnerApp().getConnectionManager().containsMyStock(stock.getCode());
        } else {
            flag = true;
        }
        if (stock == null) {
            return new ArrayList<MenuItem2>();
        }
        return MenuItems
                .getFenshiDetailMenuItems(flag, stock.getCodeInfo().getMarket());
    }

    @Override
    protected void onResume() {
        // Nothing is requested here; the figures are fetched once, in initContent, rather than on
        // every resume.
        super.onResume();
    }
}
