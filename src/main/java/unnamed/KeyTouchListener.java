/*
 * Shows the owner's press preview when a key goes down and schedules the preview to hide when the
 * key comes up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class KeyTouchListener implements View.OnTouchListener {

	KeyTouchListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.showPressPreview(v);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			owner.scheduleHide();
		}
		// Returning false lets the key's click listener still receive the touch.
		return false;
	}

}
