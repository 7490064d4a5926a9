/*
 * Passes touches to the activity's gesture detector and reports them consumed only when the
 * detector handled them, so other touches fall through to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.finance.CaiwushujuActivity;

public class CaiwushujuTouchListener implements View.OnTouchListener {
	final CaiwushujuActivity activity;

	public CaiwushujuTouchListener(CaiwushujuActivity activity) {
		super();
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (CaiwushujuActivity.getGestureDetector(activity).onTouchEvent(event)) {
			return true;
		} else {
			return false;
		}
	}
}
