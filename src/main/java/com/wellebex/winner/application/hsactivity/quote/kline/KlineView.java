/*
 * Draws a candlestick chart over a window of bars starting at startIndex, each bar candleWidth
 * plus 1 pixels wide, with a switchable indicator panel below, and lets touch and D-pad keys move
 * a cursor, scroll and zoom. onSizeChanged fixes the layout rectangles. onDraw reads every bar
 * from the packet, then draws the candles, the panel, the dates and the cursor. shift keeps
 * startIndex and selectedIndex inside the data after each change. refresh posts a redraw and sends
 * the selected bar's prices to the price handler as message 9999. Drawing and refresh both move
 * the packet's setIndex cursor, so each sets it before reading.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.armo.sdk.common.busi.quote.QuoteKlinePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.tool.QuoteTool;
import com.wellebex.stockwinner.xhqh.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ColorPalette;
import unnamed.KlineAutoRefreshTask;
import unnamed.KlineGestureListener;
import unnamed.KlineViewInvalidator;
import unnamed.QuoteUtils;
import unnamed.StockQuote;

/**
 * K线图: 上部为蜡烛图, 下部为技术指标区(成交量、成交额、MACD、KDJ、RSI, 点击指标区切换).
 * startIndex为最左一根的下标(由远及近), selectedIndex为光标在可见区内的序号(从1起, 0为无光标).
 */
public class KlineView extends View {

    /**
     * One label per indexType; computeIndex treats 2, 3 and 4 as MACD, KDJ and RSI, and any other
     * value as volume when 0 or amount otherwise.
     */
    private static final String[] INDEX_NAMES = {"VOL", "AMO", "MACD(12,26,9)", "KDJ(9,3,3)", "RSI(6,12,24)"};

    /**
     * shift keeps it between 0 and the data size minus the visible count, and never below 0.
     */
    public int startIndex;
    public int selectedIndex;
    /** 蜡烛宽度(像素), 各根之间留1像素; 0表示按数据根数铺满 */
    public int candleWidth;

    /**
     * Dashes 2 pixels long with 1-pixel gaps, used for the grid lines.
     */
    private DashPathEffect dashEffect = new DashPathEffect(new float[]{2.0f, 1.0f}, 0.0f);
    private QuoteKlinePacket klineData;
    private StockQuote stock;
    /** 收到价格栏消息(9999)的handler */
    private Handler priceHandler;
    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the view;
     * refresh posts redraws through it.
     */
    private Handler refreshHandler = new Handler();
    private Runnable longPressTask = new KlineAutoRefreshTask(this);
    private GestureDetector gestureDetector;
    private float longPressX;
    /**
     * False from startLongPress until onTouchEvent sees the finger lift or the gesture cancel.
     */
    private boolean longPressEnded = true;
    private int indexType;
    /**
     * Width of the price-scale column, also the chart's left offset.
     */
    private int numberWidth;
    private int fontHeight;
    private int textSize;
    /**
     * Layout fields set only in onSizeChanged; they are zero before the first layout, which makes
     * onDraw stop early.
     */
    private int chartLeft;
    private int chartWidth;
    private int priceTop;
    private int priceHeight;
    private int indexAreaLeft;
    private int indexAreaTop;
    private int indexAreaWidth;
    private int indexAreaHeight;

    public KlineView(Context context) {
        super(context);
        init();
    }

    public KlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Focusable in touch mode, so onKeyDown receives D-pad keys.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        gestureDetector = new GestureDetector(getContext(), new KlineGestureListener(this));
        numberWidth = getResources().getDimensionPixelSize(R.dimen.fenshidata_numwidth);
        fontHeight = getResources().getDimensionPixelSize(R.dimen.fenshidata_fontheight);
        textSize = getResources().getDimensionPixelSize(R.dimen.fenshi_price_text_size);
    }

    /**
     * Static getters taking the view give code outside the class read access to private fields.
     */
    public static QuoteKlinePacket getKlineData(KlineView view) {
        return view.klineData;
    }

    public static int getChartLeft(KlineView view) {
        return view.chartLeft;
    }

    public static int getChartWidth(KlineView view) {
        return view.chartWidth;
    }

    public static int getIndexAreaLeft(KlineView view) {
        return view.indexAreaLeft;
    }

    public static int getIndexAreaTop(KlineView view) {
        return view.indexAreaTop;
    }

    public static int getIndexAreaWidth(KlineView view) {
        return view.indexAreaWidth;
    }

    public static int getIndexAreaHeight(KlineView view) {
        return view.indexAreaHeight;
    }

    public static int getIndexType(KlineView view) {
        return view.indexType;
    }

    public static Handler getRefreshHandler(KlineView view) {
        return view.refreshHandler;
    }

    public static Runnable getLongPressTask(KlineView view) {
        return view.longPressTask;
    }

    public static float getLongPressX(KlineView view) {
        return view.longPressX;
    }

    public static boolean isLongPressEnded(KlineView view) {
        return view.longPressEnded;
    }

    /**
     * Records where a long press began and marks it active until the finger lifts.
     */
    public static void startLongPress(KlineView view, float x) {
        view.longPressX = x;
        view.longPressEnded = false;
    }

    /**
     * Bars that fit in the chart with a 1-pixel gap each. Example: width 419 and candle width 5
     * give 419/6 = 69.
     */
    public static int getVisibleCount(KlineView view) {
        return view.chartWidth / (view.candleWidth + 1);
    }

    /** 光标移到x处; x在图左、右之外时各平移一根 */
    public static void moveCursorTo(KlineView view, float x) {
        if (view.klineData == null) {
            return;
        }
        // Outside the chart the window scrolls one bar and the cursor keeps its slot. Inside, the
        // slot is the pixel offset over the bar pitch plus 1. Example: chartLeft 60, candle width
        // 5 and x 90 give 30/6 + 1 = 6.
        if (x < view.chartLeft) {
            view.shift(-1);
        } else if (x >= view.chartLeft + view.chartWidth) {
            view.shift(1);
        } else {
            view.selectedIndex = (int) ((x - view.chartLeft) / (view.candleWidth + 1)) + 1;
        }
        view.refresh();
    }

    /** 左右键移动光标(到边时平移), 上键放大、下键缩小蜡烛 */
    public static void handleKeyMove(KlineView view, int keyCode) {
        if (view.klineData == null) {
            return;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // At the first slot, or with no cursor, left scrolls back one bar and puts the
                // cursor in slot 1.
                if (view.selectedIndex > 1) {
                    view.selectedIndex--;
                } else {
                    view.shift(-1);
                    view.selectedIndex = 1;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // At the last visible slot, right scrolls instead of moving the cursor.
                if (view.selectedIndex < getVisibleCount(view)) {
                    view.selectedIndex++;
                } else {
                    view.shift(1);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Zoom steps by 2 pixels within 1 to 15, for example 5 to 7, which changes how
                // many bars fit.
                view.candleWidth = Math.min(view.candleWidth + 2, 15);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                view.candleWidth = Math.max(view.candleWidth - 2, 1);
                break;
            default:
                // Any other key changes nothing and skips the redraw.
                return;
        }
        // Re-clamp after every key, because a new width changes the visible count.
        view.shift(0);
        view.refresh();
    }

    /** 平移step根, 并把起点、光标限制在数据之内 */
    private void shift(int step) {
        // Needs klineData set. Example: 100 bars, 69 visible, start 25 and step 10 give min(35,
        // 31) = 31; with fewer bars than fit, the start stays 0.
        int size = klineData.getDataSize();
        startIndex = Math.max(0, Math.min(startIndex + step, size - getVisibleCount(this)));
        // Caps the cursor slot at the number of bars left from startIndex, so it cannot point past
        // the last bar.
        selectedIndex = Math.min(selectedIndex, size - startIndex);
    }

    public void setIndexType(int type) {
        indexType = type;
    }

    public void setKlineData(QuoteKlinePacket packet, Handler handler) {
        klineData = packet;
        priceHandler = handler;
        // The packet must not be null because shift reads its size; this clamps the window to the
        // new data but does not redraw by itself.
        shift(0);
    }

    public void setStock(StockQuote stock) {
        this.stock = stock;
        refresh();
    }

    /** 横屏时K线占满屏幕, 周期按钮不显示 */
    public void setFunctionButtons(LinearLayout buttons) {
        hideInLandscape(buttons);
    }

    /** 横屏时价格栏不显示 */
    public void setStockTable(LinearLayout table) {
        hideInLandscape(table);
    }

    private void hideInLandscape(View view) {
        // The orientation is read only when this is called.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        view.setVisibility(landscape ? View.GONE : View.VISIBLE);
    }

    /** 重画, 并把光标所在(无光标时为最近)一根的价格送到价格栏 */
    public void refresh() {
        // The redraw is posted even when there is no data or no price handler.
        refreshHandler.post(new KlineViewInvalidator(this));
        if (priceHandler == null || klineData == null || klineData.getDataSize() == 0) {
            return;
        }
        int size = klineData.getDataSize();
        // With no cursor, the latest bar is used; otherwise the cursor's bar, capped at the last
        // one.
        int index = selectedIndex == 0 ? size - 1 : Math.min(size - 1, startIndex + selectedIndex - 1);
        float base = 0;
        // The change base is the previous bar's close, read before the cursor moves to this bar.
        // The first bar falls back to the stock's previous close, or to 0 without a stock, which
        // shows the range as --.
        if (index > 0) {
            klineData.setIndex(index - 1);
            base = klineData.getClosePrice();
        } else if (stock != null) {
            base = stock.getPreviousClose();
        }
        klineData.setIndex(index);
        DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(klineData.getCodeInfo());
        float close = klineData.getClosePrice();
        Bundle data = new Bundle();
        data.putString("openPrice", format.format(klineData.getOpenPrice()));
        data.putInt("openPriceColor", ColorPalette.getChangeColor(klineData.getOpenPrice(), base));
        data.putString("maxPrice", format.format(klineData.getMaxPrice()));
        data.putInt("maxPriceColor", ColorPalette.getChangeColor(klineData.getMaxPrice(), base));
        data.putString("minPrice", format.format(klineData.getMinPrice()));
        data.putInt("minPriceColor", ColorPalette.getChangeColor(klineData.getMinPrice(), base));
        // Example: base 10.00 and close 10.50 pass 0.05 to formatPercent.
        data.putString("range", base > 0 ? QuoteUtils.formatPercent((close - base) / base) : "--");
        data.putInt("rangeColor", ColorPalette.getChangeColor(close, base));
        data.putString("money", QuoteUtils.formatAmount(klineData.getTotalMoney()));
        data.putInt("moneyColor", ColorPalette.colorWhite);
        data.putString("amount", QuoteUtils.formatVolume(klineData.getTotalDealAmount(), 0L));
        data.putInt("amountColor", ColorPalette.colorWhite);
        Message message = priceHandler.obtainMessage(9999);
        message.setData(data);
        // sendToTarget delivers the Bundle on priceHandler's thread.
        message.sendToTarget();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 左侧留价格刻度, 上2/3为蜡烛图, 下1/3为指标区, 最下一行写日期
        chartLeft = numberWidth;
        // Example: w 480, h 600, numberWidth 60 and fontHeight 20 give chartWidth 419, priceHeight
        // 396, indexAreaTop 411 and indexAreaHeight 167.
        chartWidth = w - numberWidth - 1;
        priceTop = 5;
        priceHeight = (h - 5) * 2 / 3;
        indexAreaLeft = chartLeft;
        // A 10-pixel gap separates the candles from the panel.
        indexAreaTop = priceTop + priceHeight + 10;
        indexAreaWidth = chartWidth;
        indexAreaHeight = h - indexAreaTop - fontHeight - 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 长按后跟随手指移动光标, 抬起时结束
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Position and end flag are updated before the detector runs, so its listener sees the
            // current finger x.
            longPressX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            longPressEnded = true;
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_DPAD_UP to KEYCODE_DPAD_RIGHT are the consecutive codes 19 to 22, so this range
        // covers exactly the four arrows.
        if (keyCode >= KeyEvent.KEYCODE_DPAD_UP && keyCode <= KeyEvent.KEYCODE_DPAD_RIGHT) {
            handleKeyMove(this, keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(ColorPalette.colorSteelBlue);
        // The whole view is filled first, so an empty chart still shows its background.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (klineData == null || klineData.getDataSize() == 0 || chartWidth <= 0) {
            return;
        }
        int size = klineData.getDataSize();
        // Candle width 0 means fit all bars: chartWidth divided by size, minus the gap, at least
        // 1. Example: 419 pixels and 60 bars give 5; shift then re-clamps for the new visible
        // count.
        if (candleWidth <= 0) {
            candleWidth = Math.max(1, chartWidth / size - 1);
            shift(0);
        }
        int end = Math.min(size, startIndex + getVisibleCount(this));
        // All bars are read, not only the visible ones, because the indicators are computed from
        // the first bar onward.
        float[][] bars = new float[4][size];
        for (int i = 0; i < size; i++) {
            klineData.setIndex(i);
            bars[0][i] = klineData.getOpenPrice();
            bars[1][i] = klineData.getMaxPrice();
            bars[2][i] = klineData.getMinPrice();
            bars[3][i] = klineData.getClosePrice();
        }
        // The cursor x is taken before drawing; drawCandles returns its y as the selected bar's
        // close.
        float crossX = centerX(startIndex + selectedIndex - 1);
        float crossY = drawCandles(canvas, paint, bars, end);
        drawIndexArea(canvas, paint, bars, end);
        paint.setColor(ColorPalette.colorIvory);
        paint.setTextAlign(Paint.Align.LEFT);
        // The dates of the first and last visible bars go along the bottom edge.
        klineData.setIndex(startIndex);
        canvas.drawText(String.valueOf(klineData.getDate()), chartLeft, getHeight() - 2, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        klineData.setIndex(end - 1);
        canvas.drawText(String.valueOf(klineData.getDate()), chartLeft + chartWidth, getHeight() - 2, paint);
        // The cursor is drawn only when it is set and inside the data; its vertical line spans the
        // candles and the panel.
        if (selectedIndex != 0 && startIndex + selectedIndex <= size) {
            paint.setColor(ColorPalette.colorSnow);
            canvas.drawLine(crossX, priceTop, crossX, indexAreaTop + indexAreaHeight, paint);
            canvas.drawLine(chartLeft, crossY, chartLeft + chartWidth, crossY, paint);
            klineData.setIndex(startIndex + selectedIndex - 1);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(String.valueOf(klineData.getDate()), chartLeft + 3, priceTop + fontHeight, paint);
        }
    }

    /**
     * 画蜡烛图与价格刻度; 收盘不低于开盘为红(空心), 否则为绿(实心)
     *
     * @return 光标所在一根收盘价的y
     */
    private float drawCandles(Canvas canvas, Paint paint, float[][] bars, int end) {
        // Only visible bars set the price scale.
        List<Float> highs = new ArrayList<Float>();
        List<Float> lows = new ArrayList<Float>();
        for (int i = startIndex; i < end; i++) {
            highs.add(bars[1][i]);
            lows.add(bars[2][i]);
        }
        float max = QuoteTool.getTopValue(highs).floatValue();
        float min = QuoteTool.getBottomValue_largerZero(lows).floatValue();
        // Equal ends are widened by 0.01 so the divisions below are never by zero.
        if (max <= min) {
            max = min + 0.01f;
        }
        drawFrame(canvas, paint, priceTop, priceHeight, 4);
        DecimalFormat format = QuoteSimpleInitPacket.getDecimalFormat(klineData.getCodeInfo());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorPalette.colorIvory);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Five labels at quarter steps; the top one moves down one font height to stay inside the
        // view.
        for (int i = 0; i <= 4; i++) {
            float value = max - (max - min) * i / 4;
            canvas.drawText(format.format(value), chartLeft - 2, priceTop + priceHeight * i / 4 + (i == 0 ? fontHeight : 0), paint);
        }
        float crossY = 0;
        for (int i = startIndex; i < end; i++) {
            float center = centerX(i);
            float x = center - candleWidth / 2;
            // Price maps to y as priceTop + (max - price) * priceHeight / (max - min). Example:
            // max 12, min 10, height 400 and price 11 give priceTop + 200.
            float open = priceTop + (max - bars[0][i]) * priceHeight / (max - min);
            float close = priceTop + (max - bars[3][i]) * priceHeight / (max - min);
            boolean rise = bars[3][i] >= bars[0][i];
            paint.setColor(rise ? ColorPalette.gradientPair[0] : ColorPalette.gradientPair[1]);
            paint.setStyle(rise ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawLine(center, priceTop + (max - bars[1][i]) * priceHeight / (max - min),
                    center, priceTop + (max - bars[2][i]) * priceHeight / (max - min), paint);
            // The body spans open to close plus 1 pixel, so a bar whose open equals its close
            // still shows a line.
            canvas.drawRect(x, Math.min(open, close), x + candleWidth - 1, Math.max(open, close) + 1, paint);
            // crossY stays 0 when the cursor's bar is not drawn.
            if (i == startIndex + selectedIndex - 1) {
                crossY = close;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        return crossY;
    }

    /** 画指标区: 柱(成交量、成交额、MACD)从0画起, 线用三种颜色 */
    private void drawIndexArea(Canvas canvas, Paint paint, float[][] bars, int end) {
        float[][] series = computeIndex(bars);
        // Starting max and min at 0 keeps zero inside the scale. Example: volumes from 100 to 500
        // scale from 0 to 500.
        float max = 0, min = 0;
        for (int s = 0; s < series.length; s++) {
            // Null series, the missing bar series of KDJ and RSI, are skipped.
            for (int i = startIndex; series[s] != null && i < end; i++) {
                max = Math.max(max, series[s][i]);
                min = Math.min(min, series[s][i]);
            }
        }
        // Max is at least 0 and min at most 0, so this happens only when every value is 0.
        if (max <= min) {
            max = min + 1;
        }
        drawFrame(canvas, paint, indexAreaTop, indexAreaHeight, 2);
        // y of the zero line, where the bars start.
        float zero = indexAreaTop + max * indexAreaHeight / (max - min);
        for (int i = startIndex; series[0] != null && i < end; i++) {
            float center = centerX(i);
            // MACD bars are colored by sign; volume and amount bars by whether that candle rose.
            boolean rise = indexType == 2 ? series[0][i] >= 0 : bars[3][i] >= bars[0][i];
            paint.setColor(rise ? ColorPalette.gradientPair[0] : ColorPalette.gradientPair[1]);
            canvas.drawLine(center, zero, center, indexAreaTop + (max - series[0][i]) * indexAreaHeight / (max - min), paint);
        }
        // Line series start at position 1: MACD has two, KDJ and RSI three, volume and amount
        // none.
        for (int s = 1; s < series.length; s++) {
            paint.setColor(ColorPalette.sequenceWarm[s - 1]);
            for (int i = startIndex + 1; i < end; i++) {
                canvas.drawLine(centerX(i - 1), indexAreaTop + (max - series[s][i - 1]) * indexAreaHeight / (max - min),
                        centerX(i), indexAreaTop + (max - series[s][i]) * indexAreaHeight / (max - min), paint);
            }
        }
        paint.setColor(ColorPalette.colorIvory);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Volume and amount show max through formatVolume and 0 at the bottom; the others show max
        // and min with two decimals.
        boolean volume = indexType < 2;
        canvas.drawText(volume ? QuoteUtils.formatVolume((long) max, 0L) : QuoteSimpleInitPacket.DECIMALFORMAT_2.format(max),
                chartLeft - 2, indexAreaTop + fontHeight, paint);
        canvas.drawText(volume ? "0" : QuoteSimpleInitPacket.DECIMALFORMAT_2.format(min), chartLeft - 2, indexAreaTop + indexAreaHeight, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(INDEX_NAMES[indexType], chartLeft + 3, indexAreaTop + fontHeight, paint);
    }

    /** 第i根的中线x */
    private int centerX(int i) {
        // Example: chartLeft 60, startIndex 10, candle width 5 and i 12 give 60 + 1 + 12 + 2 = 75;
        // bars before startIndex fall left of the chart.
        return chartLeft + 1 + (i - startIndex) * (candleWidth + 1) + candleWidth / 2;
    }

    /** 边框与横向虚线(等分parts份) */
    private void drawFrame(Canvas canvas, Paint paint, int top, int height, int parts) {
        paint.setColor(ColorPalette.colorPale);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(chartLeft, top, chartLeft + chartWidth, top + height, paint);
        paint.setPathEffect(dashEffect);
        // Draws parts - 1 dashed lines, for example 3 for the price area's quarters.
        for (int i = 1; i < parts; i++) {
            canvas.drawLine(chartLeft, top + height * i / parts, chartLeft + chartWidth, top + height * i / parts, paint);
        }
        // Path effect and style are reset so later drawing with the shared Paint is solid and
        // filled.
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 按indexType算指标, 第0项为柱(没有时为null), 其后各项为线
     *
     * @param bars 各根的开、高、低、收
     */
    private float[][] computeIndex(float[][] bars) {
        int size = bars[3].length;
        float[] close = bars[3];
        switch (indexType) {
            case 2: {
                // MACD: DIF=EMA12-EMA26, DEA=DIF的9日EMA, 柱=2*(DIF-DEA)
                float[][] result = new float[3][size];
                // The EMAs start at the first close, with weights 2/13 and 2/27; DEA starts at 0
                // with weight 2/10. Example: constant closes keep DIF and the bars at 0.
                float ema12 = close[0], ema26 = close[0], dea = 0;
                for (int i = 0; i < size; i++) {
                    ema12 = ema12 * 11 / 13 + close[i] * 2 / 13;
                    ema26 = ema26 * 25 / 27 + close[i] * 2 / 27;
                    float dif = ema12 - ema26;
                    dea = dea * 8 / 10 + dif * 2 / 10;
                    result[0][i] = 2 * (dif - dea);
                    result[1][i] = dif;
                    result[2][i] = dea;
                }
                return result;
            }
            case 3: {
                // KDJ: RSV取9日高低, K、D为3日平滑, J=3K-2D
                float[][] result = new float[4][];
                for (int s = 1; s < 4; s++) {
                    result[s] = new float[size];
                }
                float k = 50, d = 50;
                for (int i = 0; i < size; i++) {
                    float high = bars[1][i], low = bars[2][i];
                    // A window of up to 9 bars, from i - 8 to i.
                    for (int j = Math.max(0, i - 8); j < i; j++) {
                        high = Math.max(high, bars[1][j]);
                        low = Math.min(low, bars[2][j]);
                    }
                    // A flat window gives RSV 50. Example: K = D = 50 and RSV 80 give K 60, D
                    // 53.33 and J 73.33.
                    float rsv = high > low ? (close[i] - low) * 100 / (high - low) : 50;
                    k = (2 * k + rsv) / 3;
                    d = (2 * d + k) / 3;
                    result[1][i] = k;
                    result[2][i] = d;
                    result[3][i] = 3 * k - 2 * d;
                }
                return result;
            }
            case 4: {
                // RSI(n) = n日平滑涨幅 / n日平滑振幅 * 100
                int[] days = {6, 12, 24};
                float[][] result = new float[4][];
                for (int s = 1; s < 4; s++) {
                    result[s] = new float[size];
                    float up = 0, all = 0;
                    for (int i = 0; i < size; i++) {
                        // The first bar has no change, so every RSI starts at 50. Example, n = 6:
                        // a rise of 1 on the next bar gives up = all = 1/6, so RSI is 100.
                        float diff = i == 0 ? 0 : close[i] - close[i - 1];
                        up = (up * (days[s - 1] - 1) + Math.max(diff, 0)) / days[s - 1];
                        all = (all * (days[s - 1] - 1) + Math.abs(diff)) / days[s - 1];
                        result[s][i] = all == 0 ? 50 : up * 100 / all;
                    }
                }
                return result;
            }
            default: {
                float[][] result = new float[1][size];
                for (int i = 0; i < size; i++) {
                    // Moves the packet cursor to each bar; indexType 0 reads volume, and any other
                    // value here reads amount.
                    klineData.setIndex(i);
                    result[0][i] = indexType == 0 ? klineData.getTotalDealAmount() : (float) klineData.getTotalMoney();
                }
                return result;
            }
        }
    }
}
