/*
 * Handles a tap on a top-level region. It records the position as the selected index, passes that
 * index to the list adapter for highlighting and empties the second-level items. It then shows the
 * loading dialog and queries the block classification for the tapped name, with the reply going to
 * the activity's handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.quote.block.RegionActivity;

public class RegionItemClickListener implements AdapterView.OnItemClickListener {
	
	final RegionActivity activity;

	public RegionItemClickListener(RegionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RegionActivity.setSelectedIndex(this.activity, position);
		RegionActivity.getDirAdapter(this.activity).setSelectedIndex(RegionActivity.getSelectedIndex(this.activity));
		RegionActivity.getSecondItems(this.activity).clear();
		this.activity.showLoadingDialog();
		RequestHelper.queryBlockClassify((String) RegionActivity.getItems(this.activity).get(position), this.activity.handler);
	}
}
