/*
 * Preference click handler that saves site_select_show as true through the activity's saveSetting
 * and confirms with a toast.
 */
package unnamed;

import android.preference.Preference;
import android.widget.Toast;

import com.wellebex.winner.application.setting.UserSetActivity;

/**
 * 站点选择按钮点击事件
 */
public class SiteSelectPreferenceClickListener implements Preference.OnPreferenceClickListener {

	// 显示站点选择
	final UserSetActivity activity;

	public SiteSelectPreferenceClickListener(UserSetActivity userSetActivity) {
		this.activity = userSetActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.saveSetting("site_select_show", "true");
		Toast.makeText(activity.getApplicationContext(), "设置成功！",
				Toast.LENGTH_SHORT).show();
		// Returning true reports the click as handled, so no default preference action follows.
		return true;
	}

}
