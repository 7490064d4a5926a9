/*
 * Draws an intraday chart as an Android view: a price pane over the top two-thirds and a volume
 * pane beneath it. The data comes from either a trend packet or a lead trend packet, stored by
 * setTrendData or setLeadData, and isLeadData selects which one drawing and realtime updates use.
 * setStockInfo supplies the previous close, which centres the price scale and colours the first
 * volume bar, and the session length, which sets horizontal spacing. Both draw methods read
 * stockInfo without a null check, so it must be set before a packet is drawn.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.initdata.SecuTypeTime;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendAbstractPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.stockwinner.xhqh.R;

import java.util.List;

import unnamed.StockQuote;
import unnamed.ColorPalette;

public class ColligateFenshiView extends View {

    /**
     * Passed through to both draw methods, which take it as a parameter but never read it.
     */
    public int displayMode;
    /**
     * Pixel gap above the price pane and between the price and volume panes.
     */
    private final int margin = 5;
    private final int zeroValue = 0;
    /**
     * Largest number of open/close sessions setStockInfo will sum; longer lists fall back to
     * defaultMinutes.
     */
    private final int dividerCount = 3;

    private Handler handler = new Handler();
    private Context context = null;
    private StockQuote stockInfo = null;
    private QuoteTrendPacket trendPacket = null;
    private QuoteLeadTrendPacket leadTrendPacket = null;
    /**
     * Dash pattern of 2 pixels drawn and 1 skipped, used for the grid lines.
     */
    private DashPathEffect dashEffect = new DashPathEffect(new float[]{2, 1}, 0);
    /**
     * Number of data points plotted, refreshed from the active packet's getDataSize whenever data
     * is set or pushed.
     */
    private int pointCount = 0;
    /**
     * Horizontal slots across a pane: point i sits at paneX + i * paneW / tradingMinutes, so with
     * paneW 482 and 241 slots the points are 2 px apart.
     */
    private int tradingMinutes = 241;
    private int priceTextSize = 14;
    private int fontHeight = 0;
    private int numWidth = 0;
    private int dataWidth = 80;
    private float scaleFactor = 0;
    private final int defaultMinutes = 241;
    private boolean isLeadData = false;

    private String[] labels = null;
    private List<SecuTypeTime> openCloseTimes = null;

    public ColligateFenshiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        this.setClickable(true);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // Text size comes from a dimension resource, so it is already in pixels.
        this.priceTextSize = getResources().getDimensionPixelSize(R.dimen.fenshi_price_text_size);
    }

    private void clearArea(Canvas canvas, Paint p, int x, int y, int w, int h) {
        p.setColor(android.graphics.Color.TRANSPARENT);
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + w, y + h, p);
    }

    /**
     * Bars are scaled so the period's largest volume reaches the top of the pane: its top is at
     * paneY + paneH * (volumeMax - v) / volumeMax. With volumeMax 2000 and v 500, the bar covers
     * the lower quarter.
     */
    private void drawVolumeChart(Canvas canvas, Paint p, int x, int y, int w, int h, int displayMode) {
        QuoteTrendAbstractPacket data = null;

        data = isLeadData ? this.leadTrendPacket : this.trendPacket;

        if (data == null)
            return;

        float volumeMax = data.getTopDealAmountDuringPointedTimes();

        Paint localPaint = p;

        int paneX = x + 0;
        int paneY = y + 0;
        int paneW = w - 1;
        int paneH = h - 0;


        //pane frame line
        localPaint.setColor(ColorPalette.colorPale);
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setAntiAlias(false);
        // The frame is drawn on the outer rectangle, then the pane is shrunk by one pixel on each
        // side so the grid and bars stay inside it.
        canvas.drawRect(paneX, paneY, paneX + paneW, paneY + paneH, localPaint);
        paneX++;
        paneY++;
        paneW -= 2;
        paneH -= 2;

        //dash lines
        PathEffect effect = localPaint.getPathEffect();
        localPaint.setPathEffect(dashEffect);
        // One dashed horizontal line at half height, then three dashed verticals at quarter
        // widths.
        for (int i = 1; i < 2; i++) {
            canvas.drawLine(paneX, paneY + paneH * i / 2f, paneX + paneW, paneY + paneH * i / 2f, localPaint);
        }

        int xDiv = paneW / 4;
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(paneX + xDiv * i, paneY, paneX + xDiv * i, paneY + paneH, localPaint);
        }
        localPaint.setAntiAlias(true);
        // Puts back the paint's earlier path effect so later solid strokes are not dashed.
        localPaint.setPathEffect(effect);

        int volumeColor = ColorPalette.gradientPair[1];

        data.setIndex(0);
        data.getCurrentVolume();
        int baseLine = this.pointCount;
        p.setStyle(Paint.Style.STROKE);
        p.setColor(ColorPalette.colorOrange);
        float avgprice = 0;

        // Colour rule: the first point is compared with the previous close, and each later point
        // with the price of the last point that had volume. A rise uses gradientPair[0], a fall
        // gradientPair[1], and an equal price keeps the previous colour. With a previous close of
        // 10.00 and a first price of 10.05, the first bar takes gradientPair[0].
        for (int i = 0; i < baseLine; i++) {
            data.setIndex(i);
            if (i == 0) {
                avgprice = data.getCurrentPrice();
                if (stockInfo.getPreviousClose() > data.getCurrentPrice()) {
                    volumeColor = ColorPalette.gradientPair[1];
                    p.setColor(ColorPalette.gradientPair[1]);
                } else {
                    volumeColor = ColorPalette.gradientPair[0];
                    p.setColor(ColorPalette.gradientPair[0]);
                }
            } else {
                if (avgprice > data.getCurrentPrice()) {
                    volumeColor = ColorPalette.gradientPair[1];
                    p.setColor(ColorPalette.gradientPair[1]);
                } else if (avgprice == data.getCurrentPrice()) {
                    p.setColor(volumeColor);
                } else if (avgprice < data.getCurrentPrice()) {
                    volumeColor = ColorPalette.gradientPair[0];
                    p.setColor(ColorPalette.gradientPair[0]);
                }
            }
            long newVolume = data.getCurrentVolume();

            // Points with zero volume draw nothing and do not move the comparison price.
            if (newVolume > 0) {
                float newX = paneX + (float) i * paneW / this.tradingMinutes;
                canvas.drawLine(newX, paneY + paneH * (volumeMax - newVolume) / volumeMax, newX, paneY + paneH, p);
                avgprice = data.getCurrentPrice();
            }
        }

        // Redraws the bottom edge in the frame colour over the bar ends.
        localPaint.setColor(ColorPalette.colorPale);
        canvas.drawLine(paneX, paneY + paneH, paneX + paneW, paneY + paneH, localPaint);
    }

    /**
     * Reads the layout dimensions again on each draw; of these, onDraw uses only fontHeight, which
     * it takes off the volume pane's height.
     */
    private void loadDimensions() {
        Paint p = new Paint();
        this.numWidth = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_numwidth);
        this.dataWidth = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_datawidth);
        this.fontHeight = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_fontheight);

    }

    private void drawPriceChart(Canvas canvas, Paint p, int x, int y, int w, int h, int displayMode) {
        QuoteTrendAbstractPacket data = null;

        data = isLeadData ? this.leadTrendPacket : this.trendPacket;
        if (data == null)
            return;

        Paint localPaint = p;

        int paneX = x + 0;
        int paneY = y + 0;
        int paneW = w - 1;
        int paneH = h;

        //pane frame line
        localPaint.setColor(ColorPalette.colorPale);
        localPaint.setStyle(Paint.Style.STROKE);
        localPaint.setStrokeWidth(0);
        localPaint.setAntiAlias(false);
        canvas.drawRect(paneX, paneY, paneX + paneW, paneY + paneH, localPaint);
        paneX++;
        paneY++;
        paneH -= 2;
        paneW -= 2;

        // Three dashed horizontal lines at quarter heights, then a solid line at paneH / 2, which
        // is where the previous close falls once the range is made symmetric.
        int yDiv = paneH / 4;
        localPaint.setPathEffect(dashEffect);
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(paneX, paneY + yDiv * i, paneX + paneW, paneY + yDiv * i, localPaint);
        }
        localPaint.setPathEffect(null);
        canvas.drawLine(paneX, paneY + paneH / 2, paneX + paneW, paneY + paneH / 2, localPaint);

        int xDiv = paneW / 4;
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(paneX + xDiv * i, paneY, paneX + xDiv * i, paneY + paneH, localPaint);
        }

        localPaint.setAntiAlias(true);
        double high = data.getMaxPrice();
        double low = data.getMinPrice();
        double mid = stockInfo.getPreviousClose();


        if (isLeadData == true) {
            QuoteLeadTrendPacket leadData = (QuoteLeadTrendPacket) data;

            // Lead values are in ten-thousandths relative to the previous close: price = mid * (n
            // + 10000) / 10000. With mid 3000 and a top lead of 150 this gives 3045, which widens
            // high if it is larger. The long cast drops any fraction.
            long leadHigh = (long) ((mid * (leadData.getTopNLead() + 10000L)) / 10000.0);
            if (leadHigh > high) {
                high = leadHigh;
            }

            long leadLow = (long) ((mid * (leadData.getBottomNLead() + 10000L)) / 10000.0);
            if (leadLow < low) {
                low = leadLow;
            }
        }

        // keep the range symmetric around the previous close
        if ((high - mid) > (mid - low)) {
            low = mid - (high - mid);
        } else {
            high = mid + (mid - low);
        }
        // a flat range is opened around the previous close so equal prices sit on the middle line
        if (high == low) {
            high = mid + 1;
            low = mid - 1;
        }


        localPaint.setAntiAlias(false);

        // The lead line is drawn only in lead mode, and only for the two codes tested here.
        if (isLeadData == true
                && data instanceof QuoteLeadTrendPacket
                && (stockInfo.getCode().compareTo("1A0001") == 0 || stockInfo.getCode().compareTo("2A01") == 0)
                ) {
            QuoteLeadTrendPacket leadData = (QuoteLeadTrendPacket) data;
            leadData.setIndex(0);

            localPaint.setColor(ColorPalette.colorLightGrey);

            Path ccpPath = new Path();
            float initX = paneX;
            // Price to y: y = paneY + paneH * (high - price) / (high - low). With high 10.3, low
            // 9.7 and paneH 300, a price of 10.0 maps to paneY + 150.
            float lastY = (float) (paneY + (float) paneH * (high - (float) ((leadData.getCurrentNLead() + 10000f) * mid / 10000.0)) / (high - low));


            ccpPath.moveTo(initX, lastY);

            for (int i = 1; i < pointCount; i++) {
                leadData.setIndex(i);
                float newX = paneX + (float) i * paneW / this.tradingMinutes;
                float sn = (float) ((leadData.getCurrentNLead() + 10000f) * mid / 10000.0);
                float newY = (float) (paneY + (float) paneH * (high - sn) / (high - low));

                // A y above the view's top edge is pinned 3 px above the pane bottom.
                if (newY < 0) {
                    newY = paneY + paneH - 3;
                }
                // a zero value keeps the previous point's height
                if (0f != sn) {
                    lastY = newY;
                }
                ccpPath.lineTo(newX, lastY);
            }
            canvas.drawPath(ccpPath, localPaint);
        }


        // The average-price line is drawn only for trend data, never in lead mode.
        if (data != null && isLeadData == false) {
            localPaint.setColor(ColorPalette.colorLightGrey);
            localPaint.setStrokeWidth(1);

            Path aspPath = new Path();
            float initX = paneX;
            data.setIndex(0);
            // The starting height falls back from the average price to the open price, then to the
            // previous close, taking whichever is first non-zero.
            float columnPrice = data.getCurrentAveragePrice();
            if (0.0f == columnPrice) {
                columnPrice = data.getOpenPrice();
            }
            float lastY = (float) (paneY + paneH * (high - (0.0f == columnPrice ? stockInfo.getPreviousClose() : columnPrice)) / (high - low));


            aspPath.moveTo(initX, lastY);

            for (int i = 1; i < pointCount; i++) {
                data.setIndex(i);
                float newX = paneX + (float) i * paneW / this.tradingMinutes;
                float newY = (float) (paneY + paneH * (high - data.getCurrentAveragePrice()) / (high - low));
                // A zero average extends the line flat at the last height instead of dropping it
                // to the price zero.
                if (0.0 != data.getCurrentAveragePrice()) {
                    lastY = newY;
                }
                aspPath.lineTo(newX, lastY);
            }
            canvas.drawPath(aspPath, localPaint);
        }


        // The price line is drawn last so it sits on top of the average and lead lines; it uses
        // the same fallbacks and zero handling as the average line.
        localPaint.setColor(ColorPalette.colorWhite);

        Path apthPath = new Path();
        float initX = paneX;
        data.setIndex(0);
        float columnPrice = data.getCurrentPrice();
        if (0.0f == columnPrice) {
            columnPrice = data.getOpenPrice();
        }
        float lastY = (float) (paneY + paneH * (high - (0.0f == columnPrice ? stockInfo.getPreviousClose() : columnPrice)) / (high - low));
        apthPath.moveTo(initX, lastY);

        for (int i = 1; i < pointCount; i++) {
            data.setIndex(i);
            float newX = paneX + (float) i * paneW / this.tradingMinutes;
            float newY = (float) (paneY + paneH * (high - data.getCurrentPrice()) / (high - low));
            if (0.0f != data.getCurrentPrice()) {
                lastY = newY;
            }
            apthPath.lineTo(newX, lastY);
        }
        canvas.drawPath(apthPath, localPaint);

        localPaint.setAntiAlias(true);
    }

    /**
     * Switches the view to lead mode. pointCount follows the new packet, and a tradingMinutes of
     * zero or less is replaced with the default so the x spacing stays finite and positive.
     */
    public void setLeadData(QuoteLeadTrendPacket trendPacket, CodeInfo ansCodeInfo) {
        this.leadTrendPacket = trendPacket;
        this.leadTrendPacket.setAnsCodeInfo(ansCodeInfo);
        this.isLeadData = true;

        this.pointCount = trendPacket.getDataSize();

        if (this.tradingMinutes <= 0) {
            this.tradingMinutes = this.defaultMinutes;
        }
    }


    /**
     * Merges pushed data only into the packet for the current mode; a null packet, or no packet
     * for that mode, changes nothing. The view does not redraw itself here.
     */
    public void updateRealtimeData(QuoteRtdAutoPacket packet, CodeInfo kind) {
        if (null != packet) {
            if (isLeadData && null != leadTrendPacket) {
                this.leadTrendPacket.updateAutoPushData(packet);
                this.leadTrendPacket.setAnsCodeInfo(kind);
                this.pointCount = this.leadTrendPacket.getDataSize();

            } else if (!isLeadData && null != trendPacket) {
                trendPacket.updateAutoPushData(packet);
                trendPacket.setAnsCodeInfo(kind);
                this.pointCount = trendPacket.getDataSize();
            }
        }
    }

    /**
     * Switches the view to trend mode, with the same pointCount and tradingMinutes handling as
     * setLeadData.
     */
    public void setTrendData(QuoteTrendPacket packet, CodeInfo ansCodeInfo) {
        this.trendPacket = packet;
        this.trendPacket.setAnsCodeInfo(ansCodeInfo);
        this.isLeadData = false;

        this.pointCount = packet.getDataSize();

        if (this.tradingMinutes <= 0) {
            this.tradingMinutes = this.defaultMinutes;
        }

    }

    public void setStockInfo(StockQuote stockInfo) {
        this.stockInfo = stockInfo;
        // Without code info or the shared init packet, tradingMinutes keeps its current value.
        if (null == this.stockInfo.getCodeInfo() || null == QuoteSimpleInitPacket.getInstance())
            return;

        List<SecuTypeTime> timeList = QuoteSimpleInitPacket.getInstance().getOpenCloseTime(this.stockInfo.getCodeType());

        // One to three sessions are summed as close minus open. Sessions 570 to 690 and 780 to 900
        // give 120 + 120 = 240 slots; an empty, null or longer list falls back to 241.
        if (null != timeList && timeList.size() <= dividerCount && timeList.size() > 0) {
            this.tradingMinutes = 0;
            for (int i = 0; i < timeList.size(); i++) {
                SecuTypeTime time = timeList.get(i);
                this.tradingMinutes += time.getCloseTime() - time.getOpenTime();
            }
        } else {
            this.tradingMinutes = this.defaultMinutes;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        QuoteTrendAbstractPacket data = null;

        data = this.isLeadData ? this.leadTrendPacket : this.trendPacket;

        // Nothing is drawn until a packet exists for the current mode.
        if (data == null) {
            return;
        }

        this.loadDimensions();

        int fh = this.fontHeight;
        int width = getWidth();
        int height = getHeight();

        Paint p = new Paint();

        p.setAntiAlias(true);
        clearArea(canvas, p, 0, 0, width, height);

        p.setTextSize(this.priceTextSize);

        // Layout example: with a height of 605, chartHeight is 600. The price pane starts at y 5
        // and is 400 tall; the volume pane starts at 405 and is 200 - fontHeight tall, leaving
        // that strip empty at the bottom.
        int chartHeight = height - margin;
        drawPriceChart(canvas, p, 0, margin, width, chartHeight * 2 / 3, displayMode);
        drawVolumeChart(canvas, p, 0, chartHeight * 2 / 3 + margin, width, chartHeight / 3 - fh, displayMode);
    }


}
