/*
 * Touch listener that swallows every touch on its view by returning true, so the view's own touch
 * handling never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

	ConsumeTouchListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
