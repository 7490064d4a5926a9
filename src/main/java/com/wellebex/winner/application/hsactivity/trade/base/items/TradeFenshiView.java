/*
 * Draws an intraday chart inside a rounded panel: the stock name, three header figures, five price
 * labels on the left, time labels along the bottom, a grid, and two polylines for price and
 * average price. setData stores the arrays and asks for a redraw. Each onDraw first derives the
 * axis from both series in computeAxisRange and sizes the label column in measureYLabels. It then
 * lays everything out from the clip bounds. Values are coloured against baseValue: red above it,
 * green below, black when equal.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.text.DecimalFormat;

public class TradeFenshiView extends View {

    // Constant Setting of View Property
    public static final Typeface serifTypeface = Typeface.create(
            Typeface.SERIF, Typeface.NORMAL);
    public static final Typeface serifTypefaceCopy = Typeface.create(
            Typeface.SERIF, Typeface.NORMAL);

    private int labelTextSize = 11;
    private int titleTextSize = 13;

    // Set by measureYLabels
    private int headerHeight;
    private int footerHeight;

    /**
     * Pixel width of the left price labels, set by measureYLabels; it offsets both the time axis
     * and the plot.
     */
    private int yLabelWidth;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private double[] yAxisValues;
    /**
     * 分时图数据
     */
    private double[] priceData = new double[] { 0.0, 0.0 };
    private double[] avgData = new double[] { 0.0, 0.0 };
    /**
     * 上层显示
     */
    private double[] topValues = new double[] { 0.0, 0.0, 0.0 };
    private String[] topLabels = new String[] { "现价", "涨跌", "涨跌幅" };
    /**
     * 时间数据
     */
    private String[] timeLabels = new String[] { "9:30", "10:30",
            "11:30/13:00", "14:00", "15:00" };

    private String stockName;
    private Rect clipRect = new Rect();
    /**
     * Reference price for the colours: values above it are red and values below it green.
     */
    private double baseValue;

    /**
     * Bounds from the first draw; a later draw whose clip is narrower or shorter falls back to
     * them, so a partial redraw still lays out the whole chart.
     */
    private int savedLeft;
    private int savedTop;
    private int savedWidth;
    private int savedHeight;

    public TradeFenshiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {

    }

    /**
     * 画矩形图
     */
    private void drawBorder(Canvas canvas, Paint paint, final int left,
                            final int top, final int width, final int height) {
        paint.setColor(0xFFECECEC);
        paint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, 10, 10, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rect, 10, 10, paint);
    }

    /**
     * 计算左侧坐标文字宽度及上下边距
     *
     * @param paint
     */
    private void measureYLabels(Paint paint) {
        // Measures the top axis value formatted to two decimals plus one extra digit as padding,
        // so "12.50" is measured as "12.500".
        yLabelWidth = (int) paint.measureText(decimalFormat
                .format(yAxisValues[0]) + "0");

        footerHeight = 16;
        headerHeight = 22;
    }

    /**
     * Finds the overall minimum and maximum of both series and splits that range into five evenly
     * spaced labels, highest first. For prices from 10 to 12 the step is 0.5 and the labels are
     * 12, 11.5, 11, 10.5 and 10.
     */
    private void computeAxisRange() {
        double dMin = Double.MAX_VALUE;
        // Starts at the most negative double so any value, including negative or zero, raises it.
        double dMax = -Double.MAX_VALUE;

        for (int i = 0; i < priceData.length; i++) {
            if (dMax < priceData[i]) {
                dMax = priceData[i];
            }
            if (dMin > priceData[i]) {
                dMin = priceData[i];
            }
        }

        for (int i = 0; i < avgData.length; i++) {
            if (dMax < avgData[i]) {
                dMax = avgData[i];
            }
            if (dMin > avgData[i]) {
                dMin = avgData[i];
            }
        }

        // A flat series would give a zero span, and the plot divides by that span; widening by 1
        // on each side turns a constant 5 into labels from 6 down to 4.
        if (dMax == dMin) {
            dMax += 1.0;
            dMin -= 1.0;
        }

        int ySize = 5;
        double step = (dMax - dMin) / (ySize - 1);
        yAxisValues = new double[ySize];
        for (int i = 0; i < (ySize - 1); i++) {
            yAxisValues[i] = dMax - i * step;
        }
        // Set straight to dMin rather than computed, so rounding in the step cannot move the
        // bottom label off the minimum.
        yAxisValues[ySize - 1] = dMin;
    }

    public void setData(double[] data, double[] hsGrayData, double[] avgData,
                        String stockName, float baseValue) {
        // onDraw indexes topValues up to 2 and reads avgData over priceData's length, so topValues
        // needs three entries and avgData must be at least as long as priceData.
        this.topValues = data;
        this.priceData = hsGrayData;
        this.avgData = avgData;
        // invalidate only queues the redraw, so stockName and baseValue, set just after, are in
        // place when onDraw runs.
        invalidate();
        this.stockName = stockName;
        this.baseValue = baseValue;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // x y w h定位矩形框

        int y, x, w, h;

        clipRect = new Rect();
        canvas.getClipBounds(clipRect);
        y = clipRect.top;
        x = clipRect.left;
        w = clipRect.width();
        h = clipRect.height();

        // A zero savedWidth marks the first draw.
        if (savedWidth == 0) {
            savedWidth = w;
            savedTop = y;
            savedHeight = h;
            savedLeft = x;
        } else {
            if (w < savedWidth || h < savedHeight) {
                w = savedWidth;
                y = savedTop;
                h = savedHeight;
                x = savedLeft;
            }
        }
        Paint paint = new Paint();

        paint.setTextSize(labelTextSize);
        paint.setTypeface(serifTypeface);
        paint.setAntiAlias(true);
        drawBorder(canvas, paint, x, y, w, h);
        computeAxisRange();

        measureYLabels(paint);
        int titleY = y + 16;

        if (!TextUtils.isEmpty(stockName)) {
            Log.d("TradeFenshiView", "StockName: " + stockName);
            paint.setAntiAlias(true);
            paint.setTextSize(titleTextSize);
            paint.setColor(0xFF0000EE);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(stockName, x + 10, titleY, paint);
        }

        // 决定上边的交易信息的字体格式
        int l = w - 60;
        // After a 60 px inset the header is split into three columns of l/3. Each label is
        // right-aligned and each value left-aligned at its column centre, so they meet there. For
        // w = 420, l is 360 and the centres fall 60, 180 and 300 px right of leftX.
        int leftX = x + 60;
        int l1 = l / 6;
        paint.setTextSize(titleTextSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(Color.BLACK);
        for (int i = 0; i < 3; i++) {
            canvas.drawText(topLabels[i], leftX + l1, titleY, paint);
            l1 += l / 3;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        l1 = l / 6;
        if (topValues[0] > baseValue) {
            paint.setColor(0xFFE50D22);
        } else if (topValues[0] < baseValue) {
            paint.setColor(0xFF097C25);
        } else {
            paint.setColor(Color.BLACK);
        }
        Log.d("TradeFenshiVIew", "mTopValue 0 = " + topValues[0]);
        canvas.drawText(decimalFormat.format(topValues[0]), l1 + leftX, titleY,
                paint);

        l1 = l / 2;
        canvas.drawText(decimalFormat.format(topValues[1]), l1 + leftX, titleY,
                paint);

        l1 = l * 5 / 6;
        canvas.drawText(decimalFormat.format(topValues[2]) + "%", l1 + leftX, titleY,
                paint);

        // Vertical spacing of the five price labels, taken from the height left between header and
        // footer.
        int l3 = (h - headerHeight - footerHeight) / 4;
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(labelTextSize);
        // 绘制左侧坐标轴的数字
        int leftY = y + headerHeight + 10;
        // Index 0, the maximum, lands on the top row and index 4, the minimum, at leftY + 4 * l3.
        for (int i = 4; i >= 0; i--) {
            if (yAxisValues[i] > baseValue) {
                paint.setColor(Color.RED);
            } else if (yAxisValues[i] < baseValue) {
                paint.setColor(0xFF097C25);
            } else {
                paint.setColor(Color.BLACK);
            }
            // Right-aligned at yLabelWidth, so labels of different lengths share one right edge.
            canvas.drawText(
                    decimalFormat.format(yAxisValues[i]), x
                    + yLabelWidth, leftY + l3 * i, paint);
        }
        // 绘制底部时间坐标轴
        int l2 = (w - yLabelWidth) / 4;
        // The first time label is left-aligned at the plot edge, the middle three are centred at
        // quarter points of (w - yLabelWidth), and the last is right-aligned at the panel's right
        // edge.
        paint.setColor(Color.DKGRAY);
        x += yLabelWidth;
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(timeLabels[0], x, y + h - 4, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 1; i < 4; i++) {
            canvas.drawText(timeLabels[i], x + l2 * i, y + h - 4, paint);
        }

        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(timeLabels[4], x - yLabelWidth + w, y + h - 4, paint);
        // Shrinks the box to the plot area: 4 px in from the label column, 4 px short of the right
        // edge, and between header and footer.
        x += 4;
        y += headerHeight;
        w -= yLabelWidth + 8;
        h -= (headerHeight + footerHeight);

        int bottom = y + h;
        int right = x + w;

        // Painting background and grid
        float width, height;
        width = right - x;
        height = bottom - y;

        // Price span covered by the plot height. A value v maps to bottom - height * (v - min) /
        // span, so with min 10, span 2 and height 200, v = 11 lands 100 px above the bottom.
        float valAxisSpan = (float) (yAxisValues[0] - yAxisValues[4]);

        paint.setColor(0xff666666);
        paint.setAntiAlias(false);
        canvas.drawRect(x, y, right, bottom, paint);
        // Only the three inner lines are drawn in each direction; the rectangle above gives the
        // outer edges.
        for (int i = 1; i < (5 - 1); i++) {
            canvas.drawLine(x, (height * i) / 4.f + y, right, (height * i) / 4.f + y,
                    paint);
        }
        for (int i = 1; i < 4; i++) {
            canvas.drawLine((width * i) / 4.f + x, y, (width * i) / 4.f + x,
                    bottom, paint);
        }
        paint.setColor(Color.BLUE);
        Path path = new Path();

        // Line Display Position
        path.moveTo(x, (float) (bottom - height
                * (priceData[0] - yAxisValues[4]) / valAxisSpan));
        // Points are spaced width / 240 apart, so the x scale is a fixed 240 steps whatever the
        // array length; with a width of 480 each point moves 2 px.
        for (int i = 1; i < priceData.length; i++) {
            path.lineTo(x + i * width / 240.0f, (float) (bottom - height
                    * (priceData[i] - yAxisValues[4]) / valAxisSpan));
        }
        canvas.drawPath(path, paint);

        paint.setColor(Color.CYAN);

        Path path2 = new Path();
        path2.moveTo(x, (float) (bottom - height
                * (avgData[0] - yAxisValues[4]) / valAxisSpan));
        // Drawn after the price line with the same x spacing, so it paints over the price line
        // where the two cross.
        for (int i = 1; i < priceData.length; i++) {
            path2.lineTo(x + i * width / 240.0f, (float) (bottom - height
                    * (avgData[i] - yAxisValues[4]) / valAxisSpan));
        }
        canvas.drawPath(path2, paint);

    }
}
