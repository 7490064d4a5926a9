/*
 * A single shared countdown whose length, in milliseconds, comes from the config key
 * "trade_timeinterval", ticking once a second. When it runs out it acts once: it closes all
 * activities unless the current one is HomeConfigActivity, pops the current service page, and
 * opens LoginActivity with the "ifshowdialog" extra. context and activity must be set before the
 * timer finishes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;

public class TradeTimeoutTimer extends CountDownTimer {

    public Context context ;  
    public AbstractActivity activity ;  
    /**
     * Only this class's onFinish sets it, to true, so that a second finish does nothing.
     */
    public boolean timedOut ;
	public static TradeTimeoutTimer instance ;
	private TradeTimeoutTimer(long millisInFuture, long countDownInterval){
		super(millisInFuture, countDownInterval);
	}

	/**
	 * The first call fixes the duration, so later config changes do not affect the existing
	 * instance.
	 */
	public  static TradeTimeoutTimer getInstance(){
		if(instance==null)
		instance = new TradeTimeoutTimer(WinnerApplication.getInstance().getConfig().getLong(
				"trade_timeinterval"), 1000);
		return instance ; 
	}
	
	public void onFinish() {
		// 倒计时结束后才锁定
		if (!timedOut) {
			timedOut = true;

			if (!(activity instanceof HomeConfigActivity)) {
				activity.getWinnerApp().finishAll();
			}
			WinnerApplication.getInstance().getServiceManager().popPage();
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("ifshowdialog", true);

			// Needed because context may not be an Activity, and starting an activity from any
			// other context requires a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
