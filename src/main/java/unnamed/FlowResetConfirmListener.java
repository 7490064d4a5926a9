/*
 * Positive-button handler of the traffic reset dialog. It zeroes NetworkHub's counter, stores 0 as
 * the traffic history and today's date as the reset time in the activity config, then shows a
 * confirmation toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.wellebex.winner.application.setting.UserSetActivity;

class FlowResetConfirmListener implements DialogInterface.OnClickListener {

	FlowResetConfirmListener(FlowResetPreferenceClickListener flowResetPreferenceClickListener) {
		this.parent = flowResetPreferenceClickListener;
	}

	final FlowResetPreferenceClickListener parent;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NetworkHub.resetFlux();

		// The statistics dialog adds flow_history to NetworkHub.getFlux. Both must be zeroed for
		// the history total to restart at 0.
		UserSetActivity.getConfig(parent.activity).setValue(
				"flow_history", "0");
		UserSetActivity.getConfig(parent.activity).setValue(
				"flow_reset_time", QuoteUtils.getTodayDate());
		Toast.makeText(parent.activity.getApplicationContext(),
				"流量重置成功", Toast.LENGTH_SHORT).show();
	}

}
