/*
 * Snaps the chart's scroll offset to the nearest whole multiple of the chart width once a drag
 * ends. It moves there in ten equal steps on its own thread and stops early when interrupted.
 */
package unnamed;

class ChartScrollAnimator implements Runnable
{
    final ChartSurfaceView chart;

    ChartScrollAnimator(ChartSurfaceView chart)
    {
        this.chart = chart;
    }

    public void run()
    {
        int delay = 30;
        float currentOff = this.chart.scrollOffset / this.chart.chartWidth;
        float targetOff;
        // Fractions above one half round up: offset 200 on width 320 gives 0.625, so the target is
        // 320.
        if (currentOff - (int)currentOff > 0.5D)
        {
            targetOff = (int)currentOff + 1;
        }
        else
        {
            targetOff = (int)currentOff;
        }
        float totalStep = 10.0f;

        targetOff *= this.chart.chartWidth;
        float step = (targetOff - this.chart.scrollOffset) / totalStep;

        int i = 0;
        while (true)
        {
            if (i >= totalStep)
                return;
            this.chart.scrollOffset += step;
            this.chart.redraw();
            try
            {
                // Each pause is 3 ms shorter than the one before, from 30 ms down to 3 ms.
                Thread.sleep(delay - i * 3);
                i++;
            }
            catch (InterruptedException ie)
            {
                return;
            }
        }
    }
}
