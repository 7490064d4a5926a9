/*
 * Forwards info-level messages to android.util.Log under the given tag.
 */
package unnamed;

import android.util.Log;

public class LogUtil {

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}
}
