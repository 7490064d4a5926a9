package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.wellebex.winner.application.hsactivity.help.HelpActivity;

/**
 * Hotline button of the help screen: dials services_telephone.
 */
public class HelpCallClickListener implements View.OnClickListener {
	final HelpActivity activity;

	public HelpCallClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null number gives the URI "tel:null". ACTION_CALL places the call at once, with no
		// dialer step in between.
		Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + HelpActivity.getServicesTelephone(activity)));
		// Without call permission the user is asked to dial by hand.
		try {
			activity.startActivity(it);
		} catch (Exception e) {
			// Any exception from starting the call lands here, not only a missing permission.
			Toast.makeText(activity, "拨号失败，请手动拨打", Toast.LENGTH_SHORT).show();
		}
	}
}
