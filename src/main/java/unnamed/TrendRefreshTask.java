/*
 * Invalidates the trend view when run, so it can be posted to redraw the chart later.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;

public class TrendRefreshTask implements Runnable {
	final FenshiView view;
	
	public TrendRefreshTask(FenshiView view){
		this.view=view;
	}
	
	 public void run(){
			 this.view.invalidate();
	 }

}
