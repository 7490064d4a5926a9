/*
 * Empties the keyboard's target field, either the focused view or the owner's code field when
 * useCodeEdit is set. In code-field mode it also drops the suggestion list.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

class ClearInputClickListener implements View.OnClickListener {

	ClearInputClickListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onClick(View v) {
		View focus = owner.activity.getCurrentFocus();
		if (owner.useCodeEdit) {
			focus = owner.codeEdit;
		}

		// A null focus or one that is not an EditText is skipped, because instanceof is false for
		// null.
		if (focus instanceof EditText) {
			((EditText) focus).setText("");
		}
		if (owner.useCodeEdit) {
			owner.stockList.setAdapter(null);
		}
	}

}
