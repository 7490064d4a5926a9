/*
 * Routes every touch on the attached view into the activity's GestureDetector, and reports the
 * event as consumed only when the detector does.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;

public class KlineTouchListener implements View.OnTouchListener {
    final KlineActivity activity;

    public KlineTouchListener(KlineActivity klineActivity) {
        this.activity = klineActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return KlineActivity.getGestureDetector(activity).onTouchEvent(motionEvent);
    }
}
