/*
 * Long-press form of the clear action. It empties the focused field or the owner's code field, and
 * removes the suggestion list in code-field mode.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

class ClearInputLongClickListener implements View.OnLongClickListener {

	ClearInputLongClickListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public boolean onLongClick(View v) {
		View focus = owner.activity.getCurrentFocus();
		if (owner.useCodeEdit) {
			focus = owner.codeEdit;
		}

		if (focus instanceof EditText) {
			((EditText) focus).setText("");
		}
		if (owner.useCodeEdit) {
			owner.stockList.setAdapter(null);
		}
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
