/*
 * A surface-backed chart that splits its area into a top strip with a price label and a lower area
 * holding a price bitmap. The price bitmap can slide left to reveal a second bitmap to its right.
 * The first paint builds and sizes the bitmaps, and later paints reuse them at the current
 * scrollOffset. While a drag goes on, ChartGestureListener moves scrollOffset; each finger lift
 * starts a ChartScrollAnimator thread that snaps the offset, and any other touch interrupts a snap
 * that is still running.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineView;

public class ChartSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
    private Bitmap topBitmap = null;
    Bitmap priceBitmap = null;
    private Bitmap shadowBitmap = null;

    private int[] pixels = null;

    private boolean useLargeRatio = true;

    /**
     * Set by the first full paint; it is both the upper limit for scrollOffset and the snap unit
     * used by ChartScrollAnimator.
     */
    int chartWidth;
    private int chartHeight;
    private int backgroundColor = Color.BLACK;

    /**
     * Leftward shift of the lower bitmaps in pixels; zero shows the price bitmap alone.
     */
    float scrollOffset = 0;

    /**
     * Becomes true once drawChart has run; after that, paints reuse the built bitmaps instead of
     * rebuilding them.
     */
    private boolean drawn = false;
    SurfaceHolder holder = null;

    TimeChartView timeView = null;
    KlineView klineView = null;

    private Thread animThread = null;

    private int topHeight = 0;
    private int bottomHeight = 0;
    private int unusedOffset = 0;

    private boolean animating = false;

    GestureDetector.OnGestureListener gestureListener = new ChartGestureListener(this);

    private GestureDetector gestureDetector = new GestureDetector(gestureListener);

    public ChartSurfaceView(Context context)
    {
        super(context);

        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setLongClickable(true);

        this.holder = getHolder();
        this.holder.addCallback(this);

        this.timeView = new TimeChartView(this, context);
        this.klineView = new KlineView(context);
    }

    private void drawChart(Canvas canvas, Paint paint)
    {
        paint.setColor(Color.YELLOW);
        Rect clip = new Rect();
        canvas.getClipBounds(clip);
        canvas.drawColor(this.backgroundColor);

        this.chartWidth = clip.width();
        this.chartHeight = clip.height();

        this.pixels = new int[this.chartWidth * this.chartHeight];
        // With the default ratio 0.85 and a height of 1000, topHeight is 150 and bottomHeight is
        // 850.
        this.topHeight = (int)(this.chartHeight * (1.0D - getRatio()));
        this.bottomHeight = (int)(this.chartHeight * getRatio());

        this.topBitmap = Bitmap.createBitmap(this.chartWidth, this.topHeight, Bitmap.Config.ARGB_8888);
        this.priceBitmap = Bitmap.createBitmap(this.chartWidth, this.bottomHeight, Bitmap.Config.ARGB_8888);
        this.shadowBitmap = Bitmap.createBitmap(this.chartWidth, this.bottomHeight, Bitmap.Config.ARGB_8888);

        Canvas tmpCanvas = new Canvas();

        tmpCanvas.setBitmap(this.topBitmap);
        paint.setTextSize(30f);
        Typeface typeFace = Typeface.create("Times New Roman", Typeface.BOLD);
        paint.setTypeface(typeFace);
        paint.setColor(getLineColor());

        // The text baseline sits two thirds of the way down the top strip.
        tmpCanvas.drawText(getPriceText(), 4, this.topHeight * 2 / 3, paint);
        canvas.drawBitmap(this.topBitmap, 0, 0, paint);

        if (this.scrollOffset == 0)
        {
            canvas.drawBitmap(this.priceBitmap, 0, this.topHeight, paint);
        }
        else
        {
            // The shadow bitmap is drawn exactly one width to the right of the price bitmap, so
            // the two stay edge to edge as they slide.
            canvas.drawBitmap(this.priceBitmap, -this.scrollOffset, this.topHeight, paint);
            canvas.drawBitmap(this.shadowBitmap, -this.scrollOffset + this.chartWidth, this.topHeight, paint);
        }
        this.drawn = true;
    }

    private int getLineColor()
    {
        return -65536;
    }

    private String getPriceText()
    {
        return "22.69";
    }

    public double getRatio()
    {
        return this.useLargeRatio ? 0.85D : 0.7D;
    }

    public void redraw()
    {
        // lockCanvas returns null when there is no surface to draw on, and then nothing is
        // painted.
        Canvas canvas = this.holder.lockCanvas();
        if (canvas == null)
            return;
        // Painting goes through onDraw, so the first call builds the bitmaps and later calls only
        // reuse them.
        onDraw(canvas);
        this.holder.unlockCanvasAndPost(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Paint paint = new Paint();

        if (this.drawn)
        {
            canvas.drawBitmap(this.topBitmap, 0, 0, paint);
            if (this.scrollOffset == 0)
            {
                canvas.drawBitmap(this.priceBitmap, 0, this.topHeight, paint);
            }
            else
            {
                canvas.drawBitmap(this.priceBitmap, -this.scrollOffset, this.topHeight, paint);
                canvas.drawBitmap(this.shadowBitmap, -this.scrollOffset + this.chartWidth, this.topHeight, paint);
            }
        }
        else
        {
            drawChart(canvas, paint);
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return super.onKeyUp(keyCode, event);
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        // A finger lift starts a new snap thread; every other action interrupts a snap still
        // running, so the finger takes over the offset.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            this.animThread = new Thread(new ChartScrollAnimator(this));
            this.animThread.start();
        }
        else
        {
            if ((this.animThread != null) && (this.animThread.isAlive()))
                this.animThread.interrupt();
        }
        return this.gestureDetector.onTouchEvent(event);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        // The first paint waits until the surface exists, because lockCanvas has nothing to lock
        // before then.
        redraw();
    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
    }
}
