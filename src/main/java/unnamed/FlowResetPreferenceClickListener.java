/*
 * Preference click handler that asks the user to confirm a traffic-statistics reset. Only the OK
 * button, through FlowResetConfirmListener, performs the reset; Cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.setting.UserSetActivity;

/**
 * 流量重置点击事件
 */
public class FlowResetPreferenceClickListener implements Preference.OnPreferenceClickListener {

	// 流量重置
	final UserSetActivity activity;

	public FlowResetPreferenceClickListener(UserSetActivity userSetActivity) {
		this.activity = userSetActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// The confirm listener reaches the activity through this instance, which is why it
		// receives this rather than the activity.
		new AlertDialog.Builder(activity)
				.setTitle("流量重置")
				.setMessage("确定重置流量统计？")
				.setPositiveButton(R.string.dialog_ok_btn_text,
						new FlowResetConfirmListener(this))
				.setNegativeButton(R.string.dialog_cancel_btn_text, null)
				.show();

		return true;
	}

}
