/*
 * Handles clicks on the FuZBDLSActivity screen. The search button runs checkListView, and any
 * other view starts a date pick for that field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FuZBDLSActivity;

public class SearchClickListener implements View.OnClickListener {
	final FuZBDLSActivity activity;

	public SearchClickListener(FuZBDLSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search_btn) {
			activity.checkListView();
		} else {
			// remember which date field was tapped, then open the date picker
			FuZBDLSActivity.setCurrentDateEt(activity, (EditText) v);
			activity.showDialog(4);
		}

	}
}
