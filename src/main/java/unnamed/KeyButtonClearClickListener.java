/*
 * Key handler that replaces the target field's content with the tapped button's label. It clears
 * the focused field or the owner's code field, drops the suggestion list in code-field mode, then
 * inserts the label through the owner.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class KeyButtonClearClickListener implements View.OnClickListener {

	// 按键按钮事件，先清空输入
	KeyButtonClearClickListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onClick(View v) {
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
		// The clicked view must be a Button for this cast to hold.
		String text = ((Button) v).getText().toString();
		if (text != null) {
			owner.insertText(text);
		}
	}

}
