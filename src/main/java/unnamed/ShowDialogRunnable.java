/*
 * When run, shows dialog 0 on the given activity, so that call can be posted or scheduled as a
 * Runnable.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class ShowDialogRunnable implements Runnable {
    final AbstractActivity activity;

    public ShowDialogRunnable(AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
		activity.showDialog(0);
    }

}
