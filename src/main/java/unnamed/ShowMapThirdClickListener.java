/*
 * Opens the map screen with the "mapsite" int extra set to 3; the sibling listeners pass 1 and 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.map.ShowMapActivity;
import com.wellebex.winner.application.hsactivity.map.ShowMapListActivity;

public class ShowMapThirdClickListener implements View.OnClickListener {
	final ShowMapListActivity activity;

	public ShowMapThirdClickListener(ShowMapListActivity activity) {
		this.activity = activity;
		
	}
	
	
	@Override
	public void onClick(View v) {
		// The list activity is not finished, so it stays on the back stack beneath the map screen.
		Intent toWebViewIntent = new Intent(activity, ShowMapActivity.class);
		toWebViewIntent.putExtra("mapsite", 3);
		activity.startActivity(toWebViewIntent);
	}
}
