/*
 * Dialog button callback that closes the CaiwushujuActivity for any button, since the which
 * argument is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.quote.finance.CaiwushujuActivity;

public class CaiwushujuCancelListener implements DialogInterface.OnClickListener {
	final CaiwushujuActivity activity;

	public CaiwushujuCancelListener(CaiwushujuActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
