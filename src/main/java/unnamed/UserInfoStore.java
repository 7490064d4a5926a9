/*
 * Wraps the private "pref_user_info" SharedPreferences file in a lazily created instance shared
 * across the process. Reads go straight to the preferences, and each write or clear commits
 * synchronously before returning.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

	public class UserInfoStore {
		private static UserInfoStore instance;
		private SharedPreferences prefs = null;
		private Context context;

		private UserInfoStore(Context context) {
			this.context = context;
			prefs = context.getSharedPreferences(
					"pref_user_info", Context.MODE_PRIVATE);
		}

		/**
		 * The Context from the first call is the one kept; contexts passed in later calls are
		 * ignored.
		 */
		public static UserInfoStore getInstance(Context context) {
			if (instance == null) {
				instance = new UserInfoStore(context);
			}
			return instance;
		}

		public String getString(String key, String defValue) {
			return prefs.getString(key, defValue);
		}

		public Map<String, ?> getAll(){
			return prefs.getAll();
		}
		
		public void clearAll(){
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.commit();
		}
		
		public void putString(String key, String value) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}
