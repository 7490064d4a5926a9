/*
 * Maps gestures on the video screen: a double tap toggles PlayVideoActivity's layout, and a
 * confirmed single tap toggles the video view's controller. Both return true to consume the event.
 * A long press does nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wellebex.winner.application.hsactivity.other.PlayVideoActivity;

public class PlayVideoGestureListener extends GestureDetector.SimpleOnGestureListener {

	final PlayVideoActivity activity;

	public PlayVideoGestureListener(PlayVideoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		PlayVideoActivity.callToggleLayout(this.activity);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		PlayVideoActivity.getVideoViewField(this.activity).toggleController();		
		return true;
	}
}
