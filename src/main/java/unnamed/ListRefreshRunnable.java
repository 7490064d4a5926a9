/*
 * Runnable that re-enables edge toasts on the given list activity when it runs, through the
 * activity class's static setter.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;

public class ListRefreshRunnable implements Runnable {

	final AbstractListActivity activity;
	public ListRefreshRunnable(AbstractListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		AbstractListActivity.setCanShowEdgeToast(activity, true);
	}

}
