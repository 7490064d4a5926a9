/*
 * Preference click handler that asks the settings activity to check for an update.
 */
package unnamed;

import android.preference.Preference;

import com.wellebex.winner.application.setting.UserSetActivity;

public class DefaultPreferenceClickListener implements Preference.OnPreferenceClickListener {

	final UserSetActivity activity;

	public DefaultPreferenceClickListener(UserSetActivity userSetActivity) {
		this.activity = userSetActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		activity.checkForUpdate();
		// Returning true reports the click as handled by this listener.
		return true;
	}

}
