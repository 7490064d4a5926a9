/*
 * Routes touch events from the view it is attached to into the activity's futures gesture
 * detector, and returns the detector's result to tell Android whether the touch was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.price.BaojiaActivity;

public class BaojiaFirstTouchListener implements View.OnTouchListener {

    public BaojiaFirstTouchListener(BaojiaActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return BaojiaActivity.getGestureDetectorOfFutures(activity).onTouchEvent(event);
    }

    final BaojiaActivity activity;
}
