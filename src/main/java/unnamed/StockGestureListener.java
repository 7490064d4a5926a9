/*
 * Turns horizontal flings on a stock screen into moves to the previous or next page of an
 * AbstractStockActivity.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;

public class StockGestureListener extends GestureDetector.SimpleOnGestureListener {

	final AbstractStockActivity activity;

	public StockGestureListener(AbstractStockActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
		boolean result = false;
		// A fling with more vertical than horizontal speed is not consumed.
		if (Math.abs(vX) < Math.abs(vY)) {
			return result;
		}
		// A rightward fling faster than 20 opens the previous page, and a leftward one past -20
		// opens the next page. A vX of 15, or a missing neighbour class, leaves result false.
		if (vX > 20) {
			if (this.activity.getPreviousActivityClass() != null) {
				this.activity.openPreviousPage();
				result = true;
			}
		} else if (vX < -20) {
			if (this.activity.getNextActivityClass() != null) {
				this.activity.openNextPage();
				result = true;
			}
		}
		return result;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}
}
