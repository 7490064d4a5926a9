package unnamed;

import android.widget.TextView;

/**
 * Holds the text view of one row, so a row can be rebound without another lookup.
 */
class ItemViewHolder {
	final ItemAdapter owner;
	TextView textView;
	
	ItemViewHolder(ItemAdapter orig) {
		owner = orig;
	}
}
