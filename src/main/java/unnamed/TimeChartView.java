/*
 * A view tied to a ChartSurfaceView. In its default mode it points its paint canvas at the chart's
 * price bitmap, fills it yellow and writes a blue label into it. Otherwise it copies its own
 * bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

class TimeChartView extends View
{
    final ChartSurfaceView chart;

    private int unusedIndex = 0;
    private Bitmap bitmap = null;

    private boolean drawTimeLine = true;

    public TimeChartView(ChartSurfaceView chart, Context context)
    {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        Paint paint = new Paint();

        if (this.drawTimeLine)
        {
            this.bitmap = null;
            paint.setColor(Color.BLUE);
            paint.setTextSize(24);
            // From here on the canvas draws into priceBitmap, so the chart's first paint must
            // already have built that bitmap.
            canvas.setBitmap(chart.priceBitmap);
            canvas.drawColor(Color.YELLOW);
            canvas.drawText("分时图", 50, 50, paint);
        }
        else
        {
            canvas.drawBitmap(this.bitmap, 0, 0, paint);
        }
    }
}
