/*
 * Switches the keyboard between its number and letter layouts. The eng_123 key swaps letters for
 * numbers, and the num_abc key swaps numbers for letters.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;

class KeyboardSwitchClickListener implements View.OnClickListener {

	KeyboardSwitchClickListener(StockKeyboard stockKeyboard) {
		this.owner = stockKeyboard;
	}
	final StockKeyboard owner;

	@Override
	public void onClick(View v) {
		View numberView = owner.contentView.findViewById(R.id.number);
		View englishView = owner.contentView.findViewById(R.id.english);
		if (v.getId() == R.id.eng_123) {
			// The swap happens only when the layout being left is visible, so a repeated tap
			// leaves both views unchanged.
			if (englishView.getVisibility() == View.VISIBLE) {
				englishView.setVisibility(View.GONE);
				numberView.setVisibility(View.VISIBLE);
			}
		} else if (v.getId() == R.id.num_abc) {
			if (numberView.getVisibility() == View.VISIBLE) {
				numberView.setVisibility(View.GONE);
				englishView.setVisibility(View.VISIBLE);
			}
		}
	}

}
