/*
 * Back button for the HTML screen. It steps back through the web view's history, and closes the
 * screen once there is no earlier page.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.other.HtmlActivity;

public class HtmlBackClickListener implements View.OnClickListener {
	final HtmlActivity activity;

	public HtmlBackClickListener(HtmlActivity orig) {
		activity = orig;
	}

	@Override
	public void onClick(View v) {
		if (HtmlActivity.getWebViewField(activity).canGoBack()) {
			HtmlActivity.getWebViewField(activity).goBack();
		} else {
			activity.finish();
		}
	}
}
