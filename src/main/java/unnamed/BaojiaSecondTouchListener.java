/*
 * Forwards each touch on its view to the activity's index gesture detector, and reports the
 * detector's result back as whether the touch was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.price.BaojiaActivity;

public class BaojiaSecondTouchListener implements View.OnTouchListener {

    public BaojiaSecondTouchListener(BaojiaActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return BaojiaActivity.getGestureDetectorOfIndex(activity).onTouchEvent(event);
    }

    final BaojiaActivity activity;
}
