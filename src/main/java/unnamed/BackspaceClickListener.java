/*
 * Deletes text in the keyboard's target field: one character before the cursor, or the whole
 * selection. The target is the focused view, or the owner's code field when useCodeEdit is set. If
 * the field ends up empty, the suggestion list is cleared in modes 1 and 2. If text remains and
 * code-field mode is on, a new code query is sent, and its reply comes back through
 * owner.hideHandler.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.application.base.WinnerApplication;

class BackspaceClickListener implements View.OnClickListener {

	BackspaceClickListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onClick(View v) {
		View focus = owner.activity.getCurrentFocus();
		if (owner.useCodeEdit) {
			focus = owner.codeEdit;
		}

		if ((focus != null) && (focus instanceof EditText)) {
			EditText editView = (EditText) focus;
			String s = editView.getText().toString();
			int start = editView.getSelectionStart();
			int end = editView.getSelectionEnd();
			// A bare cursor deletes the previous character: text 600519 with the cursor at 3
			// becomes 60519 with the cursor at 2. With a cursor at 0 and no selection, the else
			// branch runs with start equal to end, so the text is set unchanged.
			if (start == end && start != 0) {
				String newString = s.substring(0, start - 1)
						+ s.substring(end);
				editView.setText(newString);
				editView.setSelection(start - 1);
				if (newString.equals("")) {
					if (owner.mode == 2
							|| owner.mode == 1) {
						owner.stockList.setAdapter(null);
					}
				} else {
					if (owner.useCodeEdit) {
						// The stock_quote config flag chooses which query argument is passed,
						// 65541 when true and 1 otherwise.
						if (WinnerApplication.getInstance().getConfig()
								.getBooleanValue("stock_quote")) {
							RequestHelper.queryMacsCode(owner.hideHandler,
									65541, newString);
						} else {
							RequestHelper.queryMacsCode(owner.hideHandler,
									1, newString);
						}
					}
				}
			} else {
				// A backward selection can report start after end, so the two are swapped before
				// cutting.
				if (start > end) {
					int tmp = start;
					start = end;
					end = tmp;
				}
				String newString = s.substring(0, start) + s.substring(end);
				editView.setText(newString);
				editView.setSelection(start);
				if (newString.equals("")) {
					if (owner.mode == 2
							|| owner.mode == 1) {
						owner.stockList.setAdapter(null);
					}
				} else {
					if (owner.useCodeEdit) {
						if (WinnerApplication.getInstance().getConfig()
								.getBooleanValue("stock_quote")) {
							RequestHelper.queryMacsCode(owner.hideHandler,
									65541, newString);
						} else {
							RequestHelper.queryMacsCode(owner.hideHandler,
									1, newString);
						}
					}
				}
			}
		}
	}

}
