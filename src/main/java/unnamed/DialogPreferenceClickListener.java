/*
 * Preference click handler that opens the settings activity's dialog, whose id is read through
 * getConfirmDialogId.
 */
package unnamed;

import android.preference.Preference;

import com.wellebex.winner.application.setting.UserSetActivity;

/**
 * 自定义对话框事件监听器
 */
public class DialogPreferenceClickListener implements Preference.OnPreferenceClickListener {

	// 展示自定义对话框
	final UserSetActivity activity;

	public DialogPreferenceClickListener(UserSetActivity userSetActivity) {
		this.activity = userSetActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.showDialog(UserSetActivity.getConfirmDialogId(activity));
		// Returning true reports the click as handled, so no default preference action follows.
		return true;
	}

}
