/*
 * Base for single-stock screens: it fills a shared header (name, code, price, change amount and
 * rate) from a StockQuote and moves between neighbouring screens. Subclasses supply the quote and,
 * by overriding the previous and next class methods, the neighbours. updateStockInfo records the
 * quote in the connection manager's history, then fills the header, finding the views on first
 * use. Paging plays a slide animation through reflection and then opens the neighbour with the
 * same quote. Swipe detection runs only after a subclass calls initGesture.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.quote.finance.CaiwushujuActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;

import java.lang.reflect.InvocationTargetException;

import unnamed.ActivityNavigator;
import unnamed.ColorPalette;
import unnamed.QuoteUtils;
import unnamed.StockGestureListener;
import unnamed.StockQuote;
import unnamed.TradeLabels;

public abstract class AbstractStockActivity extends AbstractActivity {

    /**
     * The six header views stay null until findViews runs; updateStockInfo calls it when
     * stockCodeView is still null.
     */
    protected TextView stockNameView;

    protected TextView stockCodeView;

    protected TextView currentPriceView;

    protected LinearLayout upDownLayout;

    protected TextView upDownPercentView;

    protected TextView upDownAmountView;

    protected GestureDetector gestureDetector;

    /**
     * Created with the activity itself, but only used once initGesture wraps it in
     * gestureDetector.
     */
    protected GestureDetector.OnGestureListener gestureListener = new StockGestureListener(this);

    /**
     * The quote returned here is what openNextPage and openPreviousPage hand to the next screen.
     */
    public abstract StockQuote getStockQuote();

    /**
     * 前一个activity
     */
    public Class<? extends Activity> getPreviousActivityClass() {
        // Returns null by default; a subclass overrides this, and getNextActivityClass, to take
        // part in paging.
        return null;
    }

    public Class<? extends Activity> getNextActivityClass() {
        return null;
    }

    /**
     * 初始化手势检测
     */
    protected void initGesture() {
        gestureDetector = new GestureDetector(this, gestureListener);
    }

    protected void findViews() {
        stockNameView = (TextView) this.findViewById(R.id.stock_name);
        stockCodeView = (TextView) this.findViewById(R.id.stock_code);
        currentPriceView = (TextView) this.findViewById(R.id.current_price);
        upDownLayout = (LinearLayout) this.findViewById(R.id.up_down_layout);
        upDownPercentView = (TextView) this.findViewById(R.id.up_down_persent);
        upDownAmountView = (TextView) this.findViewById(R.id.up_down_amount);
    }

    protected void updateStockInfo(StockQuote stockQuote) {
        // History is recorded before any view is touched, even when the price is zero.
        getWinnerApp().getConnectionManager().addHistory(stockQuote);
        if (stockCodeView == null) {
            findViews();
        }
        // A name of exactly three characters gets one trailing space, so a three-character name
        // becomes four characters long.
        if (stockQuote.getName() != null && stockQuote.getName().length() == 3) {
            this.stockNameView.setText(stockQuote.getName() + " ");
        } else {
            this.stockNameView.setText(stockQuote.getName());
        }
        this.stockNameView.setTextColor(0xffffffff);
        this.stockCodeView.setText(stockQuote.getCode());

        // A price of 0 is shown as no quote: every header field reads "--" on the gray background.
        if (stockQuote.getPrice() == 0) {
            this.currentPriceView.setText("--");
            this.upDownLayout.setBackgroundResource(R.drawable.gray_btn);
            this.upDownPercentView.setText("--");
            this.upDownAmountView.setText("--");
        } else {
            this.currentPriceView.setText(stockQuote.formatPrice());
            // The color comes from comparing the current price with the previous close, and it
            // also picks the background below.
            int color = ColorPalette.getChangeColor(stockQuote.getPrice(),
                    stockQuote.getPreviousClose());
            this.currentPriceView.setTextColor(color);
            // 下跌为绿色，上涨为红色
            if (color == 0xff178c0a) {
                this.upDownLayout.setBackgroundResource(R.drawable.green_minus);
            } else if (color == 0xffb71313) {
                this.upDownLayout.setBackgroundResource(R.drawable.red_plus);
            } else {
                // Any color other than the two checked above gets the gray background.
                this.upDownLayout.setBackgroundResource(R.drawable.gray_btn);
            }
            this.upDownPercentView.setText(QuoteUtils.stripMinus(stockQuote.getChangeRate()));
            this.upDownAmountView.setText(QuoteUtils.stripMinus(stockQuote.formatChange()));
        }
    }

    @Override
    public AdapterView.OnItemClickListener getMoreMenuItemListener() {
        return null;
    }

    public void openNextPage() {
        try {
            // Any failure while looking up or invoking the animation method is only printed, so
            // navigation below still runs.
            getClass().getMethod("overridePendingTransition", new Class[] {int.class, int.class})
                    .invoke(this, new Object[] {R.anim.slide_in_right, R.anim.slide_out_left});

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        ActivityNavigator.openActivityWithStock(this, getNextActivityClass(), getStockQuote());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector is consulted only when TradeLabels.sdkAtLeastFive is set and initGesture
        // has run; an event it consumes returns true without reaching the base handler.
        if (TradeLabels.sdkAtLeastFive) {
            if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
                return true;
            }
        }

        return super.onTouchEvent(event);
    }

    public void openPreviousPage() {
        try {
            getClass().getMethod("overridePendingTransition", new Class[] {int.class, int.class})
                    .invoke(this, new Object[] {R.anim.slide_in_left, R.anim.slide_out_right});

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // For example, a CaiwushujuActivity whose previous class is FenshiActivity goes back
        // through openFenshiDetail with true; any other screen or pairing uses the generic opener.
        if ((this instanceof FenshiActivity || this instanceof CaiwushujuActivity)
                && getPreviousActivityClass().equals(FenshiActivity.class)) {
            ActivityNavigator.openFenshiDetail(this, getStockQuote(), true);
        } else {
            ActivityNavigator.openActivityWithStock(this, getPreviousActivityClass(),
                    getStockQuote());
        }
    }
}
