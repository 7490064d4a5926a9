/*
 * Toggles the keyboard's keys between upper and lower case and flips the label on the toggle key.
 */
package unnamed;

import android.view.View;

class CaseToggleClickListener implements View.OnClickListener {

	CaseToggleClickListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onClick(View v) {
		// The label on key 52 drives the toggle. Reading 大写 uppercases the keys and relabels it
		// 小写, so the label names the next action.
		boolean isCaps = owner.keyButtons[52].getText().toString().equals("大写");
		if (isCaps) {// 当前为小写，则切换为大写
			owner.keyButtons[52].setText("小写");
		} else {// 当前为大写，则切换为小写
			owner.keyButtons[52].setText("大写");
		}
		// Only key indices 25 through 50 are recased. Other keys keep their text.
		for (int i = 25; i < 51; i++) {
			String s = owner.keyButtons[i].getText().toString();
			if (isCaps) {// 当前为小写，则切换为大写
				owner.keyButtons[i].setText(s.toUpperCase());
			} else {// 当前为大写，则切换为小写
				owner.keyButtons[i].setText(s.toLowerCase());
			}
		}
	}

}
