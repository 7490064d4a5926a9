/*
 * Timeout check for the tick screen: if the activity is not searching when it runs, the loading
 * dialog is hidden and a message is shown.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

public class TickTimeoutTask implements Runnable {
	final ChengjiaomingxiActivity activity;

	public TickTimeoutTask(ChengjiaomingxiActivity activity){
		this.activity=activity;
	}
	
	public void run() {
		if (!ChengjiaomingxiActivity.isSearching(this.activity)) {
			this.activity.hideLoadingDialog();
			activity.showMessage("接收数据超时！ ");
		} 
	}

}
