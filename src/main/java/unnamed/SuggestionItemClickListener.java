/*
 * Submits the stock code of a tapped suggestion row to the owner's onCodeEntered.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

	SuggestionItemClickListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes codeNames directly, so the list's rows must follow the same order.
		// Positions past the end of the array are ignored.
		if (owner.codeNames != null && owner.codeNames.length >= position + 1) {
			int max = owner.codeNames[position].split(StockKeyboard.separator).length;
			if (max >= 1) {
				// Only the text before the first separator is sent: for an entry of code,
				// separator and name, that is the code alone.
				String code = owner.codeNames[position].split(StockKeyboard.separator)[0];
				if (code != null) {
					owner.onCodeEntered(code);
				}
			}
		}
	}

}
