/*
 * Sends every touch on its view into the activity's stock gesture detector, and the returned
 * boolean tells Android whether the detector consumed the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.price.BaojiaActivity;

public class BaojiaThirdTouchListener implements View.OnTouchListener {

    public BaojiaThirdTouchListener(BaojiaActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return BaojiaActivity.getGestureDetectorOfStock(activity).onTouchEvent(event);
    }

    final BaojiaActivity activity;
}
