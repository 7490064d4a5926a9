/*
 * Routes every touch on the view it is attached to into the activity's gesture detector. The touch
 * counts as consumed only when the detector returns true; false leaves the view to handle it as
 * usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

public class ChengjiaomingxiTouchListener implements View.OnTouchListener
{
    final ChengjiaomingxiActivity activity;

    public ChengjiaomingxiTouchListener(ChengjiaomingxiActivity paramChengjiaomingxiActivity)
    {
        this.activity = paramChengjiaomingxiActivity;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        return ChengjiaomingxiActivity.getGestureDetector(this.activity).onTouchEvent(paramMotionEvent);
    }
}
