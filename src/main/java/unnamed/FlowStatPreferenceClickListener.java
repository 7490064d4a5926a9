/*
 * Shows a dialog with this session's traffic, the accumulated traffic total and the last reset
 * time. The values are read from NetworkHub and from the settings activity's config.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.setting.UserSetActivity;

/**
 * 流量统计按钮点击事件
 */
public class FlowStatPreferenceClickListener implements Preference.OnPreferenceClickListener {

	// 流量统计
	final UserSetActivity activity;

	public FlowStatPreferenceClickListener(UserSetActivity userSetActivity) {
		this.activity = userSetActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		long currentFlow = NetworkHub.getFlux();
		// The history total is the stored flow_history plus the current session's flux, which is
		// read a second time here.
		long historyFlow = UserSetActivity.getConfig(activity)
				.getLong("flow_history")
				+ NetworkHub.getFlux();
		String lastResetTime = UserSetActivity.getConfig(activity)
				.getValue("flow_reset_time");
		// Counts are divided by 1024 with integer division and labelled KB. For example, 1500
		// shows as 1KB, and anything below 1024 shows as 0KB.
		String currentText = "本次访问流量        " + currentFlow / 1024 + "KB";
		String historyText = "历史访问总流量        " + historyFlow / 1024 + "KB";
		String resetText = "上次重置时间        " + lastResetTime;

		new AlertDialog.Builder(activity)
				.setTitle("流量统计")
				.setMessage(currentText + "\n" + historyText + "\n" + resetText)
				.setPositiveButton(R.string.dialog_ok_btn_text, null).show();
		return true;
	}

}
