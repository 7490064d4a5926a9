package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

/**
 * Posted to the list activity so contentListView is offered focus once it can take it.
 */
public class FocusListRunnable implements Runnable {
	final AbstractListActivity activity;

	public FocusListRunnable(AbstractListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contentListView.focusableViewAvailable(activity.contentListView);
	}

}
