/*
 * Turns drag gestures on the chart view into a horizontal scroll offset, keeps it between zero and
 * one chart width, and repaints the chart after each move. The other callbacks only report the
 * event as handled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ChartGestureListener implements GestureDetector.OnGestureListener
{
    final ChartSurfaceView chart;

    ChartGestureListener(ChartSurfaceView chart)
    {
        this.chart = chart;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // ChartSurfaceView.onTouchEvent returns this true result for the down event, so the view
        // keeps receiving the moves that drive onScroll.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        this.chart.scrollOffset += distanceX;
        if (this.chart.scrollOffset < 0.0f)
            this.chart.scrollOffset = 0;
        // The offset is capped at chartWidth: 350 on a 320-wide chart becomes 320.
        if (this.chart.scrollOffset > this.chart.chartWidth) {
            this.chart.scrollOffset = this.chart.chartWidth;
        }
        this.chart.redraw();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return true;
    }
}
