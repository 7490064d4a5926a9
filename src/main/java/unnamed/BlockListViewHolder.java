/*
 * Holds the text view of one row of a BlockListAdapter list, along with the adapter it belongs to.
 */
package unnamed;

import android.widget.TextView;

class BlockListViewHolder {
	final BlockListAdapter owner;
	TextView contentText;
	
	BlockListViewHolder(BlockListAdapter orig) {
		owner = orig;
	}
}
