/*
 * Runnable that uses the home activity's NotificationManager to cancel the notification whose id
 * is the R.drawable.icon resource value. That id must match the one used when the notification was
 * shown.
 */
package unnamed;

import android.app.NotificationManager;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;

public class NotificationCancelTask implements Runnable {
    final HomeConfigActivity activity;

    public NotificationCancelTask(HomeConfigActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // 取消通知
        NotificationManager nm = (NotificationManager) activity.getSystemService(activity.NOTIFICATION_SERVICE);
        nm.cancel(R.drawable.icon);
    }
}
