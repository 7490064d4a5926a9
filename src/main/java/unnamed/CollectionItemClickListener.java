/*
 * Opens the full content of one saved item when its row is clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

class CollectionItemClickListener implements View.OnClickListener {

	final CollectionAdapter adapter;
	// row this listener was created for
	final int position;
	
	CollectionItemClickListener(CollectionAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		
		if (adapter.items != null){
			// The item is split again at click time, so parts 1 to 3 come from the list's current
			// entry at this index.
			String[] lines = adapter.items.get(position).split("\\|");
			if (lines.length > 4){
				// The adapter's context must be an Activity.
				ActivityNavigator.openDisplayContent((Activity)adapter.context, 0,lines[1],lines[2],lines[3],position);
			}
		}
	}
}
