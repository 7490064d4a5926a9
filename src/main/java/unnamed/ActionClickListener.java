/*
 * Click handler that resets the owning stock keyboard whenever its view is tapped.
 */
package unnamed;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

	ActionClickListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onClick(View v) {
		owner.reset();
	}

}
