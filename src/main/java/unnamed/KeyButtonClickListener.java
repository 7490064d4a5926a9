/*
 * Key handler that passes the tapped button's label to the owner's insertText, leaving the field's
 * existing content in place.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

class KeyButtonClickListener implements View.OnClickListener {

	// 按键按钮事件
	KeyButtonClickListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onClick(View v) {
		String text = ((Button) v).getText().toString();
		if (text != null) {
			owner.insertText(text);
		}
	}

}
