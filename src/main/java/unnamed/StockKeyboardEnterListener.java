/*
 * Enter key handler. Outside code-field mode it moves focus to the next view below. In code-field
 * mode it submits the typed text to the owner, but only while the suggestion list has entries.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.xhqh.R;

class StockKeyboardEnterListener implements View.OnClickListener {

	StockKeyboardEnterListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onClick(View v) {
		if (!owner.useCodeEdit) {
			// 焦点移到下一个输入控件
			View focus = owner.activity.getCurrentFocus();
			// This searches downward from the current focus when one exists.
			focus = focus != null ? focus.focusSearch(View.FOCUS_DOWN) : null;
			if (focus != null) {
				focus.requestFocus();
			}
		} else {
			// When the owner has not stored the code field yet, it is looked up lazily from the
			// popup's content view and kept on the owner.
			if (owner.codeEdit == null) {
				View contentView = owner.popup.getContentView();
				owner.codeEdit = (EditText) contentView.findViewById(R.id.code_edit);
			}
			if (owner.codeEdit != null) {
				String text = owner.codeEdit.getText().toString();

				// An empty suggestion list makes Enter do nothing in code-field mode.
				if (owner.stockList.getCount() != 0) {
					owner.onCodeEntered(text);
				}
			}
		}
	}

}
