/*
 * Draws an intraday chart for one security on a custom view: a price panel scaled around the
 * previous close, an optional lead-indicator line, an average-price line and a price line, then a
 * volume panel, a time axis and, when a point is selected, a crosshair with a data box.
 * setQuoteInfo has to run before the first draw, because it loads the trading sessions, time-zone
 * settings and axis labels that drawTimeAxis reads. setTrendPacket or setLeadPacket then supplies
 * the minute data and picks the mode, and updateRealtimeData merges pushed data into whichever
 * packet is active. onDraw calls the panels in an order that matters: drawPriceChart records
 * crossX and the chart bounds that drawPopup and the static accessors read afterwards. Keys,
 * trackball and gestures move the shared selectedIndex, which the next draw turns into the
 * crosshair.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.stockwinner.xhqh.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorPalette;
import unnamed.QuoteUtils;
import unnamed.StockQuote;
import unnamed.TrendGestureListener;
import unnamed.TrendRefreshTask;

public class FenshiView extends View {

    /**
     * Dash pattern of 2 px drawn and 1 px skipped, used for the inner grid lines of both panels.
     */
    private DashPathEffect dashEffect = new DashPathEffect(new float[]{2.0f, 1.0f}, 0.0f);
    /**
     * One typeface shared by every instance; style 0 is Typeface.NORMAL.
     */
    public static final Typeface typeface = Typeface.create(
            Typeface.DEFAULT, 0);
    private Context context;
    private QuoteTrendPacket trendPacket;
    private QuoteLeadTrendPacket leadPacket;
    private GestureDetector gestureDetector;
    private StockQuote quoteInfo;
    /**
     * Number of minute points in the active packet, refreshed by the setters and by
     * updateRealtimeData; it bounds every drawing loop and the selection range.
     */
    private int dataCount;
    /**
     * Chooses which packet every draw method reads: leadPacket when true, trendPacket when false.
     */
    private boolean isLeadMode;
    private int priceTextSize = 14;
    /**
     * chartLeft and chartWidth are written by drawPriceChart on each draw and read back through
     * getChartLeft and getChartWidth.
     */
    private int chartWidth;
    /**
     * Popup bounds are recorded by drawPopup and tested by isInsidePopup; the static setters can
     * overwrite them from outside.
     */
    private int popupLeft;
    private int popupTop;
    private int popupWidth;
    private int popupHeight;
    private int fontHeight;
    private int chartLeft;
    private Bitmap redPointBitmap;

    private int numberWidth;
    private int dataWidth = 80;
    /**
     * X of the crosshair from the last price-panel draw; drawPopup uses it to choose the side the
     * box sits on.
     */
    private float crossX;
    /**
     * 0 means nothing is selected; otherwise it is a 1-based point index, so point selectedIndex -
     * 1 is the one shown.
     */
    public int selectedIndex;
    /**
     * Multiplied by 60 in toLocalMinute, so a value of 1 shifts the labels by one hour.
     */
    private int summerTimeFlag;
    /**
     * Time-zone offset in minutes, built in setQuoteInfo from the hhmm-style zone value.
     */
    private int timeZoneOffset = 1;
    private boolean timeZoneEnabled = true;
    private boolean timeZoneValid = true;
    /**
     * Total trading minutes across all sessions; every x position is i * width / sessionMinutes,
     * so it has to stay positive.
     */
    private int sessionMinutes = 241;
    /**
     * The box in drawPopup draws these titles in order; index 4 is skipped for special and market
     * codes.
     */
    private final String[] headerLabels = {"时间", "现价", "涨跌", "幅度", "均价"};
    private String[] timeLabels;
    /**
     * Fallback axis labels, used only when buildTimeLabels produces no label from the session
     * list.
     */
    private final String[] sessionLabels = new String[]{"9:30", "11:30/13:00", "15:00"};
    private final int topMargin = 5;
    private final int bottomMargin = 10;
    private final int leftMargin = 5;
    private final int minutesPerDay = 241;
    private List<SecuTypeTime> sessionTimes;
    /**
     * With at least tickCount + 1 labels, drawTimeAxis leaves out the second-to-last label and its
     * grid line.
     */
    private final int tickCount = 3;
    private Handler handler;

    /**
     * Keeps the quote and, when it has code info, rebuilds the session list, the total minutes,
     * the time-zone settings and the axis labels. Without code info it returns early and keeps the
     * previous sessions.
     */
    public void setQuoteInfo(StockQuote security) {
        this.quoteInfo = security;
        CodeInfo codeInfo = this.quoteInfo.getCodeInfo();
        if (codeInfo == null) {
            return;
        }
        // A new list is built each call, so sessions of a previously shown security never carry
        // over.
        this.sessionTimes = new ArrayList<SecuTypeTime>();
        List<SecuTypeTime> list = QuoteSimpleInitPacket.getInstance() != null ? QuoteSimpleInitPacket
                .getInstance().getOpenCloseTime(
                        codeInfo.getCodeType()) : null;
        if (list != null && list.size() > 0) {
            // Reset before summing, so the total covers only this security's sessions.
            this.sessionMinutes = 0;
            for (int i = 0; i < list.size(); i++) {
                SecuTypeTime time = list.get(i);
                this.sessionMinutes += time.getCloseTime() - time.getOpenTime();
                this.sessionTimes.add(new SecuTypeTime(time
                        .getOpenTime(), time.getCloseTime()));
            }
        } else {
            // The defaults are minutes of the day: buildTimeLabels formats them with /60 and %60,
            // so 570 gives 9:30 and 900 gives 15:00.
            this.sessionMinutes = minutesPerDay;
            this.sessionTimes.add(new SecuTypeTime((short) 570, (short) 690));
            this.sessionTimes.add(new SecuTypeTime((short) 780, (short) 900));
        }
        int zone = QuoteSimpleInitPacket.getInstance().getTimeZone(
                this.quoteInfo.getCodeInfo());
        // -1 marks a missing zone; the conversion in convertMinute is then turned off through
        // timeZoneValid.
        if (-1 != zone) {
            this.timeZoneValid = true;
            // Turns an hhmm-style value into minutes: 800 gives 8 * 60 + 0 = 480, and 530 gives 5
            // * 60 + 30 = 330.
            this.timeZoneOffset = zone / 100 * 60 + (zone % 100);
            this.summerTimeFlag = QuoteSimpleInitPacket.getInstance()
                    .getSummerTimeFlag(
                            this.quoteInfo.getCodeInfo());
        } else {
            this.timeZoneValid = false;
        }
        // Labels depend on the sessions and zone settings set above, so they are rebuilt last.
        this.buildTimeLabels();
    }

    /**
     * Returns the change from the previous close as a ratio (not multiplied by 100) formatted by
     * QuoteUtils, or "--" when the previous close is not positive, which also avoids dividing by
     * zero.
     */
    private String formatPercent(double price) {
        double prevClose = this.quoteInfo.getPreviousClose();
        if (prevClose > 0) {
            double percent = (price - prevClose) / (prevClose);
            return QuoteUtils.formatPercent(percent);
        }
        return "--";
    }

    /**
     * Posts the refresh task to the handler created in the constructor, so it runs on the looper
     * of the thread that built the view.
     */
    public void refresh() {
        handler.post(new TrendRefreshTask(this));
    }

    /**
     * Draws nothing until the packet for the current mode is set. The height below the 5 px top
     * margin is split two thirds price and one third volume minus one font height for the time
     * axis; with height 305, the price panel is 200 px tall at y 5 and the volume panel starts at
     * y 205.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if ((this.isLeadMode ? this.leadPacket : this.trendPacket) != null) {
            // Reloads the label column width, popup width and font height from resources on each
            // draw, before any of them is used for layout.
            this.initPaint();
            int bottomHeight = this.fontHeight;
            int viewWidth = this.getWidth();
            int viewHeight = this.getHeight();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            this.fillBackground(canvas, paint, 0, 0, viewWidth, viewHeight);
            paint.setTextSize(this.priceTextSize);
            paint.setTypeface(FenshiView.typeface);
            viewHeight -= 5;
            this.drawPriceChart(canvas, paint, 0, 5, viewWidth, viewHeight * 2 / 3,
                    this.selectedIndex);
            this.drawVolume(canvas, paint, 0, 5 + viewHeight * 2 / 3, viewWidth, viewHeight
                            / 3 - bottomHeight,
                    this.selectedIndex);
            this.drawTimeAxis(canvas, paint, 0, 5, viewWidth, viewHeight);
            // The popup needs crossX, which drawPriceChart has just set for the same selection, so
            // it has to come after the price panel.
            if (this.selectedIndex != 0) {
                this.drawPopup(canvas, paint, 0, 7, viewWidth, viewHeight,
                        this.selectedIndex);
            }

        }
    }

    private void initPaint() {
        Paint paint = new Paint();
        paint.setTextSize(this.priceTextSize);
        paint.setTypeface(FenshiView.typeface);
        this.numberWidth = this.context.getResources().getDimensionPixelSize(
                R.dimen.fenshidata_numwidth);
        this.dataWidth = this.context.getResources().getDimensionPixelSize(
                R.dimen.fenshidata_datawidth);
        this.fontHeight = this.context.getResources().getDimensionPixelSize(
                R.dimen.fenshidata_fontheight);
    }

    /**
     * Recycles the previous bitmap before decoding a new one, so repeated crosshair draws keep
     * only one copy in memory.
     */
    private Bitmap loadRedPointBitmap() {
        if (this.redPointBitmap != null) {
            this.redPointBitmap.recycle();
        }
        this.redPointBitmap = BitmapFactory.decodeResource(
                getResources(), R.drawable.redpoint);
        return this.redPointBitmap;
    }

    /**
     * func is the left x of the panel. The method shifts it past the label column of width
     * numberWidth, draws the frame and grid, makes the price range symmetric about the previous
     * close, writes five price labels on the left and their percentages on the right, then draws
     * the lead, average and price lines and, for a nonzero selection, the crosshair.
     */
    private void drawPriceChart(Canvas canvas, Paint paint, int func,
                                int top, int width, int height, int selection) {
        QuoteTrendAbstractPacket packet = this.isLeadMode ? this.leadPacket
                : this.trendPacket;
        if (packet != null) {
            func += this.numberWidth;
            width -= this.numberWidth + 1;
            paint.setColor(ColorPalette.colorPale);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0.0f);
            paint.setAntiAlias(false);
            canvas.drawRect(func, top, func + width, top + height, paint);
            // Stored for the static accessors; these are the frame's bounds, one pixel outside the
            // plotting area used below.
            this.chartLeft = func;
            this.chartWidth = width;
            int chartX = func + 1;
            int chartY = top + 1;
            int innerHeight = height - 2;
            int innerWidth = width - 2;
            // Height of a quarter; the dashed lines sit at 1/4, 2/4 and 3/4 of the plotting area.
            int chartHeight = innerHeight / 4;
            paint.setPathEffect(dashEffect);
            for (int i = 1; i < 4; i += 1) {
                canvas.drawLine(chartX, chartHeight * i + chartY,
                        chartX + innerWidth, chartHeight * i + chartY, paint);
            }
            // The solid middle line is drawn over the dashed one and marks the previous close,
            // because the range is made symmetric below.
            paint.setPathEffect(null);
            canvas.drawLine(chartX, innerHeight / 2 + chartY, chartX
                    + innerWidth, innerHeight / 2 + chartY, paint);

            paint.setAntiAlias(true);
            double highPrice = packet.getMaxPrice();
            double lowPrice = packet.getMinPrice();
            double prevClose = this.quoteInfo.getPreviousClose();
            // A packet with no high or low gets a band of 1 percent around the previous close: for
            // 10.00 that is 10.10 and 9.90.
            if (highPrice == 0) {
                highPrice = prevClose + prevClose * 0.01;
            }
            if (lowPrice == 0) {
                lowPrice = prevClose - prevClose * 0.01;
            }
            if (this.isLeadMode) {
                // Lead values are offsets on a base of 10000: a lead of 200 with a previous close
                // of 10 gives 10200 * 10 / 10000 = 10.2, which the cast to long truncates to 10.
                long leadHigh = (long) ((((QuoteLeadTrendPacket) packet)
                        .getTopNLead() + 10000L)
                        * (prevClose) / 10000.0);
                if (leadHigh > highPrice) {
                    highPrice = leadHigh;
                }
                long leadLow = (long) ((((QuoteLeadTrendPacket) packet)
                        .getBottomNLead() + 10000L)
                        * (prevClose) / 10000.0);
                if (leadLow < lowPrice) {
                    lowPrice = leadLow;
                }
            }
            // Widens the smaller side to match the larger one so the previous close sits exactly
            // in the middle. With close 10, high 10.5 and low 9.8, the upper gap 0.5 wins and low
            // becomes 9.5; with high 10.1 and low 9.7, high becomes 10.3.
            if ((highPrice - prevClose) > (prevClose - lowPrice)) {
                lowPrice = prevClose - (highPrice - prevClose);// calc min_price from max_price
            } else {
                highPrice = prevClose - lowPrice + prevClose;// calc max_price from min_price
            }
            // A flat day (all prices at the previous close) gets the same one percent band.
            if (highPrice == lowPrice) {
                highPrice = prevClose + prevClose * 0.01;
                lowPrice = prevClose - prevClose * 0.01;
            }

            paint.setColor(ColorPalette.colorIvory);
            paint.setTextAlign(Paint.Align.RIGHT);

            String text_candidate = "--";
            if (0 != prevClose) {
                text_candidate = QuoteSimpleInitPacket
                        .getDecimalFormat(this.quoteInfo.getCodeInfo())
                        .format((prevClose));
            }
            // Price labels end 5 px left of the plotting area, inside the label column.
            int horizon = chartX - 5;
            paint.setTextAlign(Paint.Align.RIGHT);
            // 价格文字放不下时改为左对齐贴边
            boolean align = true;
            // Only the high-price text is measured, and the alignment chosen here is reused for
            // all five price labels so they line up.
            if (paint.measureText(QuoteSimpleInitPacket.getDecimalFormat(this.quoteInfo.getCodeInfo()).format(highPrice)) > horizon - 10) {
                paint.setTextAlign(Paint.Align.LEFT);
                align = false;
                horizon = 1;
            }
            canvas.drawText(text_candidate, horizon, innerHeight / 2 + chartY, paint);
            // Percent labels are right-aligned 2 px from the view's right edge, drawn over the
            // chart area.
            int zero = getWidth() - 2;
            paint.setTextAlign(Paint.Align.RIGHT);
            // The middle line is the previous close, so its change is fixed at zero.
            canvas.drawText("0.00%", zero, innerHeight / 2 + chartY, paint);
            paint.setColor(ColorPalette.gradientPair[0]);
            String text = QuoteSimpleInitPacket
                    .getDecimalFormat(this.quoteInfo.getCodeInfo())
                    .format((highPrice));
            if (align) {
                paint.setTextAlign(Paint.Align.RIGHT);
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
            }
            canvas.drawText(text, horizon, this.fontHeight + chartY - 2, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(this.formatPercent((highPrice)), zero,
                    this.fontHeight + chartY - 2, paint);
            paint.setColor(ColorPalette.gradientPair[0]);
            // Quarter line: halfway between the high and the previous close; with close 10 and
            // high 10.5, it shows 10.25.
            text = QuoteSimpleInitPacket.getDecimalFormat(
                    this.quoteInfo.getCodeInfo()).format(
                    ((highPrice + prevClose) / 2));
            if (align) {
                paint.setTextAlign(Paint.Align.RIGHT);
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
            }
            canvas.drawText(text, horizon, chartHeight + chartY, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(this.formatPercent((highPrice + prevClose) / 2),
                    zero, chartHeight + chartY, paint);

            paint.setColor(ColorPalette.gradientPair[1]);
            text = QuoteSimpleInitPacket
                    .getDecimalFormat(this.quoteInfo.getCodeInfo())
                    .format((lowPrice));
            if (align) {
                paint.setTextAlign(Paint.Align.RIGHT);
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
            }
            canvas.drawText(text, horizon, innerHeight + chartY, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(this.formatPercent((lowPrice)), zero,
                    innerHeight + chartY, paint);

            paint.setColor(ColorPalette.gradientPair[1]);
            // Three-quarter line: halfway between the low and the previous close, the mirror of
            // the upper quarter label.
            text = QuoteSimpleInitPacket.getDecimalFormat(
                    this.quoteInfo.getCodeInfo()).format(
                    ((prevClose - lowPrice) / 2 + lowPrice));
            if (align) {
                paint.setTextAlign(Paint.Align.RIGHT);
            } else {
                paint.setTextAlign(Paint.Align.LEFT);
            }
            canvas.drawText(text, horizon, innerHeight * 3 / 4 + chartY, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(this.formatPercent(((prevClose - lowPrice) / 2 + lowPrice)), zero, innerHeight * 3 / 4 + chartY, paint);

            paint.setAntiAlias(false);
            double price;
            // The lead line is drawn only for two listed codes, turning each point's lead value
            // into a price with the same base-10000 formula as the range above.
            if (this.isLeadMode && packet instanceof QuoteLeadTrendPacket) {// 画领先指标线
                if (this.quoteInfo.getCode().compareTo("1A0001") == 0
                        || this.quoteInfo.getCode().compareTo("2A01") == 0) {
                    QuoteLeadTrendPacket trendPacket = (QuoteLeadTrendPacket) packet;
                    trendPacket.setIndex(0);
                    paint.setColor(ColorPalette.colorLightGrey);
                    Path path = new Path();
                    float x = chartX;
                    price = (float) ((trendPacket.getCurrentNLead() + 10000.0f)
                            * (prevClose) / 10000.0);
                    float y = (float) (chartY + innerHeight
                            * ((highPrice) - price) / (highPrice - lowPrice));
                    path.moveTo(x, y);
                    // 遍历数据，根据最高价和最低价计算线的坐标
                    for (int i = 1; i < this.dataCount; ++i) {
                        trendPacket.setIndex(i);
                        // Points are spaced by minute: with innerWidth 480 and 240 session
                        // minutes, point 60 sits 120 px right of chartX.
                        x = (float) i * innerWidth / this.sessionMinutes + chartX;
                        price = (float) ((trendPacket.getCurrentNLead() + 10000.0f)
                                * (prevClose) / 10000.0);
                        // Maps highPrice to the top of the plotting area and lowPrice to its
                        // bottom, linearly in between.
                        float nextY = (float) (chartY + innerHeight
                                * ((highPrice) - price) / (highPrice - lowPrice));
                        // A point above the view's top is pulled down to 3 px above the bottom of
                        // the plotting area.
                        if (nextY < 0) {
                            nextY = chartY + innerHeight - 3;
                        }
                        // 无数据时沿用上一个点的高度
                        if (0 != price) {
                            y = nextY;
                        }
                        path.lineTo(x, y);
                    }

                    canvas.drawPath(path, paint);// 画线
                }
            }

            // The average-price line is left out in lead mode and for special codes.
            if (packet != null && !this.isLeadMode
                    && !QuoteUtils.isSpecialCode(this.quoteInfo.getCodeType())) {
                paint.setColor(ColorPalette.colorLightGrey);
                paint.setStrokeWidth(1);
                Path path = new Path();
                packet.setIndex(0);
                float x = chartX;
                // The first point falls back from the average price to the open price, then to the
                // previous close, so the line never starts at a zero price.
                price = packet.getCurrentAveragePrice();
                if (0 == price) {
                    price = packet.getOpenPrice();
                }
                float y = (float) (chartY + innerHeight
                        * (highPrice - ((0 == price) ? this.quoteInfo
                        .getPreviousClose() : price))
                        / (highPrice - lowPrice));
                path.moveTo(x, y);
                for (int i = 1; i < this.dataCount; i++) {
                    packet.setIndex(i);
                    x = (float) i * innerWidth / this.sessionMinutes + chartX;
                    price = packet.getCurrentAveragePrice();
                    float nextY = (float) (chartY + innerHeight
                            * (highPrice - price)
                            / (highPrice - lowPrice));
                    // A minute with a zero average keeps the previous height, so gaps in the data
                    // draw a flat segment instead of a drop to zero.
                    if (0 != packet.getCurrentAveragePrice()) {
                        y = nextY;
                    }
                    path.lineTo(x, y);
                }
                canvas.drawPath(path, paint);
            }

            paint.setColor(ColorPalette.colorWhite);
            Path path = new Path();
            packet.setIndex(0);
            float x = chartX;
            // The price line always runs and uses the same fallbacks as the average line: current
            // price, then open, then previous close.
            price = packet.getCurrentPrice();
            if (0 == price) {
                price = packet.getOpenPrice();
            }
            float y = (float) (chartY + innerHeight
                    * (highPrice - ((0 == price) ? this.quoteInfo
                    .getPreviousClose() : price))
                    / (highPrice - lowPrice));
            path.moveTo(x, y);
            for (int i = 1; i < this.dataCount; i++) {
                packet.setIndex(i);
                x = (float) i * innerWidth / this.sessionMinutes + chartX;
                price = packet.getCurrentPrice();
                float nextY = (float) (chartY + innerHeight
                        * (highPrice - price)
                        / (highPrice - lowPrice));
                if (0 != packet.getCurrentPrice()) {
                    y = nextY;
                }
                path.lineTo(x, y);
            }
            canvas.drawPath(path, paint);

            paint.setAntiAlias(true);
            if (selection != 0) {
                // Selection is 1-based, so the packet index is one less; the crosshair x uses the
                // same minute spacing as the lines.
                packet.setIndex(selection - 1);
                paint.setAntiAlias(true);
                paint.setColor(ColorPalette.colorSnow);
                this.crossX = chartX + (float) (selection - 1) * innerWidth
                        / this.sessionMinutes;
                canvas.drawLine(this.crossX, chartY, this.crossX, chartY
                        + innerHeight, paint);
                double value = packet.getCurrentPrice();
                float ecenterverticale = chartY + innerHeight / 2;
                float target;
                // Places the horizontal crosshair piecewise, each half scaled on its own side of
                // the close. With chartY 0, middle 100, close 10, high 10.5 and price 10.25, it is
                // 100 - 100 * 0.25 / 0.5 = 50.
                if (value > (prevClose)) {
                    target = (float) (ecenterverticale - (ecenterverticale - (chartY))
                            * (value - (prevClose))
                            / (highPrice - (prevClose)));
                } else if (value < (prevClose)) {
                    target = (float) (ecenterverticale + (chartY + innerHeight - ecenterverticale)
                            * ((prevClose) - value)
                            / ((prevClose) - lowPrice));
                } else {
                    target = ecenterverticale;
                }
                // 无价格时横线停在中线
                if (0 != value) {
                    ecenterverticale = target;
                }
                canvas.drawLine(chartX, ecenterverticale, chartX
                        + innerWidth, ecenterverticale, paint);
                // The red point is centred on the crossing of the two crosshair lines.
                this.redPointBitmap = this.loadRedPointBitmap();
                canvas.drawBitmap(this.redPointBitmap, this.crossX
                        - this.redPointBitmap.getWidth() / 2, ecenterverticale
                        - this.redPointBitmap.getHeight() / 2, paint);
            }

        }
    }

    /**
     * Draws one vertical bar per minute with positive volume, scaled against the packet's top deal
     * amount; bars are coloured by price movement, then come the two axis labels and the
     * crosshair's vertical line.
     */
    private void drawVolume(Canvas canvas, Paint paint, int func, int offset,
                            int width, int height, int position) {
        QuoteTrendAbstractPacket packet = this.isLeadMode ? this.leadPacket
                : this.trendPacket;
        if (packet != null) {

            // The tallest bar fills the panel; every bar height is volume / limit of the inner
            // height.
            float limit = packet.getTopDealAmountDuringPointedTimes();
            func += this.numberWidth;
            width -= this.numberWidth + 1;
            paint.setColor(ColorPalette.colorPale);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(false);
            // The volume frame starts 10 px below the panel's top, which leaves a gap under the
            // price panel.
            offset += 10;
            height -= 10;
            canvas.drawRect(func, offset, func + width, offset + height, paint);
            func += 1;
            offset += 1;
            width -= 2;
            height -= 2;

            PathEffect effect = paint.getPathEffect();
            paint.setPathEffect(dashEffect);
            // Runs only for q = 1, giving a single dashed line at half height.
            for (int q = 1; q < 2; q += 1) {
                canvas.drawLine(func, height * q / 2.0f + offset, func
                        + width, height * q / 2.0f + offset, paint);
            }
            paint.setPathEffect(effect);
            long sn = 0;

            int color = ColorPalette.gradientPair[1];
            float price_prev = 0;
            packet.setIndex(0);
            sn = packet.getCurrentVolume();
            int maxIndex = this.dataCount;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ColorPalette.colorOrange);
            // Colour rules: the first bar compares its price with the previous close; later bars
            // compare with the price of the last bar that had volume, and an equal price keeps the
            // last colour.
            for (int i = 0; i < maxIndex; i++) {
                packet.setIndex(i);
                if (i == 0) {
                    // 首根以昨收价判断涨跌颜色
                    price_prev = packet.getCurrentPrice();
                    if (this.quoteInfo.getPreviousClose() > packet
                            .getCurrentPrice()) {
                        paint.setColor(ColorPalette.gradientPair[1]);// 跌
                        color = ColorPalette.gradientPair[1];
                    } else {
                        paint.setColor(ColorPalette.gradientPair[0]);// 涨
                        color = ColorPalette.gradientPair[0];
                    }
                } else {
                    if (price_prev > packet.getCurrentPrice()) {
                        paint.setColor(ColorPalette.gradientPair[1]);// 跌
                        color = ColorPalette.gradientPair[1];
                    } else if (price_prev == packet.getCurrentPrice()) {
                        // 价格相同，沿用上一根的颜色
                        paint.setColor(color);
                    } else if (price_prev < packet.getCurrentPrice()) {
                        paint.setColor(ColorPalette.gradientPair[0]);// 涨
                        color = ColorPalette.gradientPair[0];
                    }
                }
                sn = packet.getCurrentVolume();
                if (sn > 0) {
                    // With an inner height of 100, a limit of 5000 and a volume of 1250, y sits 75
                    // px below the top, so the bar is 25 px tall.
                    float x = (float) i * width / this.sessionMinutes + func;
                    float y = offset + (float) height * (limit - (sn))
                            / limit;
                    canvas.drawLine(x, y, x, offset + height, paint);
                    // Updated only when a bar is drawn, so minutes without volume do not become
                    // the reference price.
                    price_prev = packet.getCurrentPrice();
                }
            }
            paint.setColor(ColorPalette.colorPale);
            canvas
                    .drawLine(func, offset + height, func + width, offset
                            + height, paint);

            paint.setColor(ColorPalette.colorOrange);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setAntiAlias(true);
            int horizon = func - 3;
            String txt = QuoteUtils.formatVolume((int) limit, 0L);
            // When the top label does not fit in the label column, both labels switch to left
            // alignment at x 1.
            boolean flag = paint.measureText(txt) > horizon;
            if (flag) {
                paint.setTextAlign(Paint.Align.LEFT);
                horizon = 1 + 0;
            }
            // Labels the top (the full limit) and the middle (half the limit), each one font
            // height below its line.
            for (int q = 0; q < 2; q += 1) {
                txt = QuoteUtils
                        .formatVolume((int) (limit - limit * q / 2), 0L);
                canvas.drawText(txt, horizon,
                        offset + height * q / 2.0f + this.fontHeight, paint);

            }
            // 十字线竖线
            if (position != 0) {
                paint.setColor(ColorPalette.colorSnow);
                // Same minute-to-x mapping as the bars, so this line lines up with the selected
                // bar and with the price panel's crosshair.
                float crossLine = (float) (position - 1) * width
                        / this.sessionMinutes + func;
                canvas.drawLine(crossLine, offset, crossLine,
                        offset + height, paint);
                paint.setAntiAlias(true);
            }
        }
    }

    /**
     * Draws the box of values for point pos - 1: titles in the odd rows, right-aligned values in
     * the even rows below them.
     */
    private void drawPopup(Canvas canvas, Paint paint, int x, int y, int w,
                           int h, int pos) {
        QuoteTrendAbstractPacket packet = (this.isLeadMode) ? this.leadPacket
                : this.trendPacket;
        if (packet == null) {
            return;
        }
        int fontH = this.fontHeight;
        int lineNum = 8;
        // Lead mode gets two fewer rows; the normal box keeps room for the average-price row.
        int boxHeight = (this.isLeadMode) ? fontH * lineNum + 4 : fontH
                * (lineNum + 2) + 4;
        int startX;
        // 十字线在左半边时，盒子显示在右半边
        if (this.crossX < (this.numberWidth + (w - this.numberWidth) / 2)) {
            startX = this.numberWidth + (w - this.numberWidth) / 2 + 3;
        } else {// 否则显示在左半边
            startX = this.numberWidth + (w - this.numberWidth) / 2
                    - this.dataWidth - 5;
        }
        // Records the box bounds for isInsidePopup; the border drawn below is 1 px larger than
        // these bounds.
        this.popupLeft = startX;
        this.popupTop = y;
        this.popupHeight = boxHeight;
        this.popupWidth = this.dataWidth;
        paint.setAntiAlias(false);
        paint.setColor(ColorPalette.colorGrey);// 盒子边框颜色
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(startX, y, startX + this.dataWidth + 1, y
                + boxHeight + 1, paint);
        paint.setColor(ColorPalette.colorShade);// 盒子填充颜色
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(startX + 1, y + 1, startX + this.dataWidth, y
                + boxHeight, paint);
        paint.setAlpha(255);
        paint.setColor(ColorPalette.colorIvory);// 标题色
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        int fontY = fontH + 1;
        String[] barTitles = this.headerLabels;
        // Title rows are two font heights apart; skipping index 4 leaves no row for the average
        // title.
        for (int i = 0; i < barTitles.length; i++) {
            if ((QuoteUtils.isSpecialCode(this.quoteInfo.getCodeType()) || QuoteUtils
                    .isMarketFlag(this.quoteInfo.getCodeType()))
                    && 4 == i) {
                continue;
            }
            canvas.drawText(barTitles[i], startX + 3, y + fontY, paint);
            fontY += fontH * 2;
        }
        int right = startX + this.dataWidth;
        paint.setTextAlign(Paint.Align.RIGHT);
        int pointIndex = pos - 1;
        packet.setIndex(pointIndex);// 重置定位
        double prevClose = this.quoteInfo.getPreviousClose();
        // The time shown is converted with the security's zone and summer-time flag only when both
        // flags allow it, matching the axis labels.
        String time = (this.timeZoneEnabled && this.timeZoneValid) ? packet.getFocusTime(
                this.summerTimeFlag, this.timeZoneOffset) : packet
                .getFocusTime();
        canvas.drawText(time, right, y + 1 + fontH * 2, paint);
        double price = packet.getCurrentPrice();
        // The price colour also stays for the change and percent rows drawn after it.
        if (price == prevClose) {
            paint.setColor(ColorPalette.colorIvory);
        } else {
            paint.setColor((price > prevClose) ? ColorPalette.gradientPair[0]
                    : ColorPalette.gradientPair[1]);
        }
        String priceStr = QuoteSimpleInitPacket.getDecimalFormat(
                this.quoteInfo.getCodeInfo()).format(price);
        fontY = fontH * 4 + 1;
        canvas.drawText(priceStr, right, y + fontY, paint);
        fontY += fontH * 2;
        double diff = price - prevClose;
        priceStr = QuoteSimpleInitPacket.getDecimalFormat(
                this.quoteInfo.getCodeInfo()).format(diff);
        canvas.drawText(priceStr, right, y + fontY, paint);
        fontY += fontH * 2;
        // Unlike formatPercent, this one is multiplied by 100 and printed with two decimals plus
        // "%", e.g. a change of 0.25 on 10 gives 2.50%.
        double pec = (prevClose > 0) ? (diff * 100) / prevClose : 0;
        if (prevClose > 0) {
            priceStr = QuoteSimpleInitPacket.DECIMALFORMAT_2.format(pec)
                    + "%";
        } else {
            priceStr = "--";
        }
        canvas.drawText(priceStr, right, y + fontY, paint);
        // The average-price value is drawn only where its title was drawn, so rows and titles stay
        // matched.
        if (!QuoteUtils.isSpecialCode(this.quoteInfo.getCodeType())
                && !QuoteUtils
                .isMarketFlag(this.quoteInfo.getCodeType())) {
            fontY += fontH * 2;
            priceStr = QuoteSimpleInitPacket.getDecimalFormat(
                    this.quoteInfo.getCodeInfo()).format(
                    packet.getCurrentAveragePrice());
            canvas.drawText(priceStr, right, y + fontY, paint);
        }
    }

    /**
     * Walks the labels left to right, with min holding the x offset of the current session
     * boundary: the first label is left-aligned, the last right-aligned, the rest centred on their
     * boundary with a vertical grid line.
     */
    private void drawTimeAxis(Canvas canvas, Paint paint, int func, int offset,
                              int width, int height) {
        paint.setColor(ColorPalette.colorSlate);
        int y = offset + height - 5;
        int min = 0;
        int max = this.sessionTimes.size();
        int startX = func + this.numberWidth;
        int sn = this.timeLabels.length;
        for (int xi = 0; xi < sn; xi++) {
            if (xi == 0) {
                paint.setTextAlign(Paint.Align.LEFT);
            } else if ((sn - 1) == xi) {
                paint.setTextAlign(Paint.Align.RIGHT);
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
            }
            if (sn < this.tickCount + 1 || xi != sn - 2) {
                canvas.drawText(this.timeLabels[xi], startX + min, y, paint);
            }
            int distance = 0;
            // Labels past the last session have no length, so the final label adds no width.
            if (xi < max) {
                distance = this.sessionTimes.get(xi).getCloseTime()
                        - this.sessionTimes.get(xi).getOpenTime();
            }
            if (xi > 0 && xi < sn - 1
                    && (sn < this.tickCount + 1 || xi != sn - 2)) {
                paint.setColor(ColorPalette.colorPale);
                canvas.drawLine(startX + min, offset, startX + min,
                        offset + height - this.fontHeight, paint);
                paint.setColor(ColorPalette.colorSlate);
            }
            // Scales by 100 before dividing to keep integer precision: with 480 px, 240 minutes
            // and a 120-minute session, 48000 / 240 = 200, times 120 is 24000, over 100 is 240 px.
            min += (width - this.numberWidth) * 100 / this.sessionMinutes
                    * distance / 100;
        }
    }

    /**
     * Converts a session minute from the fixed base of 480 minutes (8 * 60) into the security's
     * zone. With offset 480 and flag 0, minute 570 stays 570; with offset 0, it becomes 1050.
     * Results are wrapped into one day.
     */
    private int toLocalMinute(int minute) {
        int sys = 8 * 60;
        int time = sys
                - ((this.timeZoneOffset + this.summerTimeFlag * 60)) + minute;// 时区时间
        return (time < 0) ? (time + 24 * 60) % (24 * 60)
                : time % (24 * 60);
    }

    /**
     * Wraps a minute into a day without zone conversion: -30 becomes 1410, and 1500 becomes 60.
     */
    private int normalizeMinute(int minute) {
        return (minute < 0) ? (minute + 24 * 60) % (24 * 60) : minute
                % (24 * 60);
    }

    private int convertMinute(int minute) {
        return (this.timeZoneEnabled && this.timeZoneValid) ? this
                .toLocalMinute(minute) : this.normalizeMinute(minute);
    }

    /**
     * Builds one label per session boundary: the first open, then "close/open" for each break
     * between sessions, then the last close. The default sessions give "9:30", "11:30/13:00",
     * "15:00". Minutes are padded to two digits, hours are not.
     */
    private void buildTimeLabels() {
        String t = "";
        int max = this.sessionTimes.size();
        List<String> times = new ArrayList<String>();
        for (int i = 0; i < max; i++) {
            SecuTypeTime st = this.sessionTimes.get(i);
            // A single session takes only this branch, since i == 0 is tested first, so its close
            // is added after the loop.
            if (i == 0) {
                int h = convertMinute(st.getOpenTime()) / 60;
                int m = convertMinute(st.getOpenTime()) % 60;
                if (m < 10) {
                    times.add(h + ":0" + m);
                } else {
                    times.add(h + ":" + m);
                }
                int nh = convertMinute(st.getCloseTime()) / 60;
                int nm = convertMinute(st.getCloseTime()) % 60;
                t = nm < 10 ? nh + ":0" + nm : nh + ":" + nm;
            } else if ((max - 1) == i) {
                int h = convertMinute(st.getOpenTime()) / 60;
                int m = convertMinute(st.getOpenTime()) % 60;
                if (m < 10) {
                    times.add(t + "/" + h + ":0" + m);
                } else {
                    times.add(t + "/" + h + ":" + m);
                }
                int nh = convertMinute(st.getCloseTime()) / 60;
                int nm = convertMinute(st.getCloseTime()) % 60;
                if (nm < 10) {
                    times.add(nh + ":0" + nm);
                } else {
                    times.add(nh + ":" + nm);
                }
            } else {
                int h = convertMinute(st.getOpenTime()) / 60;
                int m = convertMinute(st.getOpenTime()) % 60;
                if (m < 10) {
                    times.add(t + "/" + h + ":0" + m);
                } else {
                    times.add(t + "/" + h + ":" + m);
                }
                int nh = convertMinute(st.getCloseTime()) / 60;
                int nm = convertMinute(st.getCloseTime()) % 60;
                t = nm < 10 ? nh + ":0" + nm : nh + ":" + nm;
            }
        }
        if (1 == max) {
            times.add(t);
        }
        String[] valueTime = this.sessionLabels;
        int size = times.size();
        // With no sessions, nothing is collected and the fixed fallback labels are used.
        if (size > 0) {
            valueTime = new String[size];
            for (int j = 0; j < size; j++) {
                valueTime[j] = times.get(j);
            }
        }
        this.timeLabels = valueTime;
    }

    /**
     * Acts only on purely horizontal trackball motion (Y exactly 0): a positive X moves the
     * selection right, a negative one moves it left, and the view redraws.
     */
    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        boolean handled = false;
        float y = event.getX();
        if (0 == event.getY()) {
            if (y > 0) {
                this.moveSelectionRight();
            } else if (y < 0) {
                this.moveSelectionLeft();
            }
            this.invalidate();
            handled = true;
        } else {
            handled = super.onTrackballEvent(event);
        }
        return handled;
    }

    /**
     * Moving left from no selection jumps to the last point, and stepping left from 1 wraps to
     * dataCount instead of 0, so this never clears the selection. It does nothing when there is no
     * data.
     */
    private void moveSelectionLeft() {
        if (this.dataCount != 0) {
            if (this.selectedIndex == 0) {
                this.selectedIndex = this.dataCount;// 焦点移在集合右侧
            } else {
                --this.selectedIndex;
            }
            if (this.selectedIndex == 0) {
                this.selectedIndex = this.dataCount;
            }
        }
    }

    /**
     * Wraps from the last point to 1; from no selection (0) it selects point 1.
     */
    private void moveSelectionRight() {
        if (this.dataCount != 0) {
            if (this.selectedIndex == this.dataCount) {
                this.selectedIndex = 1;
            } else {
                ++this.selectedIndex;
            }
        }
    }

    /**
     * The release moves the selection too but does not call invalidate, so this step shows on the
     * next draw.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            this.moveSelectionLeft();
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            this.moveSelectionRight();
            handled = true;
        } else {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            this.moveSelectionLeft();
            this.invalidate();
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            this.moveSelectionRight();
            this.invalidate();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Switches to trend mode and takes the point count from the packet; sessionMinutes is kept
     * positive because it divides every x position.
     */
    public void setTrendPacket(QuoteTrendPacket trend, CodeInfo codeInfo) {
        this.trendPacket = trend;
        this.trendPacket.setAnsCodeInfo(codeInfo);
        this.isLeadMode = false;
        this.dataCount = trend.getDataSize();
        if (this.sessionMinutes <= 0) {
            this.sessionMinutes = minutesPerDay;
        }
    }

    /**
     * Switches to lead mode with the same count and divisor handling as setTrendPacket.
     */
    public void setLeadPacket(QuoteLeadTrendPacket trend, CodeInfo codeInfo) {
        this.leadPacket = trend;
        this.leadPacket.setAnsCodeInfo(codeInfo);
        this.isLeadMode = true;
        this.dataCount = trend.getDataSize();
        if (this.sessionMinutes <= 0) {
            this.sessionMinutes = minutesPerDay;
        }
    }

    /**
     * Merges pushed data only into the packet of the current mode and ignores it when that packet
     * is not set yet; it does not redraw by itself.
     */
    public void updateRealtimeData(QuoteRtdAutoPacket data, CodeInfo codeInfo) {
        if (data != null) {
            if (this.isLeadMode && this.leadPacket != null) {
                this.leadPacket.updateAutoPushData(data);
                this.leadPacket.setAnsCodeInfo(codeInfo);
                this.dataCount = this.leadPacket.getDataSize();
            } else if (!this.isLeadMode && this.trendPacket != null) {
                this.trendPacket.updateAutoPushData(data);
                this.trendPacket.setAnsCodeInfo(codeInfo);
                this.dataCount = this.trendPacket.getDataSize();
            }
        }
    }

    /**
     * Clickable and focusable settings let the view receive key, trackball and touch input. The
     * gesture listener field is already set here, because field initializers run before the
     * constructor body that calls init.
     */
    private void init() {
        this.setClickable(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.gestureDetector = new GestureDetector(this.gestureListener);
        this.priceTextSize = this.getResources().getDimensionPixelSize(
                R.dimen.fenshi_price_text_size);
    }

    private GestureDetector.OnGestureListener gestureListener = new TrendGestureListener(
            this);

    public FenshiView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        this.handler = new Handler();
        this.init();
    }

    /**
     * Static accessors give other code read and write access to the popup bounds and chart
     * geometry; each setter returns the value it assigned.
     */
    public static int setPopupLeft(FenshiView view, int left) {
        view.popupLeft = left;
        return left;
    }

    public static StockQuote getQuoteInfo(FenshiView view) {
        return view.quoteInfo;
    }

    public static boolean popupContains(FenshiView view, float x, float y) {
        return view.isInsidePopup(x, y);
    }

    public static int getChartLeft(FenshiView view) {
        return view.chartLeft;
    }

    public static int setPopupTop(FenshiView view, int top) {
        view.popupTop = top;
        return top;
    }

    public static int getChartWidth(FenshiView view) {
        return view.chartWidth;
    }

    public static int setPopupWidth(FenshiView view, int width) {
        view.popupWidth = width;
        return width;
    }

    public static int getSessionMinutes(FenshiView view) {
        return view.sessionMinutes;
    }

    public static int setPopupHeight(FenshiView view, int height) {
        view.popupHeight = height;
        return height;
    }

    public static int getDataCount(FenshiView view) {
        return view.dataCount;
    }

    /**
     * All touches go to the gesture detector, and its result is the view's result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    private void fillBackground(Canvas canvas, Paint paint, int left, int top,
                                int width, int height) {
        paint.setColor(ColorPalette.colorSteelBlue);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top, left + width, top + height, paint);
    }

    /**
     * Inclusive on all four edges, tested against the bounds from the last drawPopup or the static
     * setters.
     */
    private boolean isInsidePopup(float x, float y) {
        return x >= this.popupLeft && x <= this.popupLeft + this.popupWidth
                && y >= this.popupTop && y <= this.popupTop + this.popupHeight;
    }
}
