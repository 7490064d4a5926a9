/*
 * Opens the map screen with the "mapsite" int extra set to 1; the sibling listeners pass 2 and 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.map.ShowMapActivity;
import com.wellebex.winner.application.hsactivity.map.ShowMapListActivity;

public class ShowMapFirstClickListener implements View.OnClickListener {
	final ShowMapListActivity activity;

	public ShowMapFirstClickListener(ShowMapListActivity activity) {
		this.activity = activity;
		
	}
	
	
	@Override
	public void onClick(View v) {
		// The list activity is not finished, so it stays on the back stack beneath the map screen.
		Intent toWebViewIntent = new Intent(activity, ShowMapActivity.class);
		toWebViewIntent.putExtra("mapsite", 1);
		activity.startActivity(toWebViewIntent);
	}
}
