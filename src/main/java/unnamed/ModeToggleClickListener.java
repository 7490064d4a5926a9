/*
 * Flips the keyboard between paired modes, 1 and 2 or 0 and 3, then redisplays it in full.
 */
package unnamed;

import android.view.View;

class ModeToggleClickListener implements View.OnClickListener {

	ModeToggleClickListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onClick(View v) {
		int newMode;
		if (owner.mode == 2) {
			newMode = 1;
		} else if (owner.mode == 1) {
			newMode = 2;
		} else if (owner.mode == 0) {
			newMode = 3;
		} else if (owner.mode == 3) {
			newMode = 0;
		} else {
			newMode = 0;
		}
		owner.setMode(newMode);
		owner.showFull();
	}

}
