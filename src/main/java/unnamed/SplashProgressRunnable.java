/*
 * Advances the splash progress bar by one and, while the activity is launching, schedules
 * connectTimeoutTask again after 100 ms.
 */
package unnamed;

import com.wellebex.winner.application.splash.SplashActivity;

public class SplashProgressRunnable implements Runnable
{
    final SplashActivity activity;

    public SplashProgressRunnable(SplashActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        // At 99 or more the bar resets to 1 before the increment, so it cycles from 2 up to 99
        // instead of stopping when full.
        if (SplashActivity.getProgressBar(activity).getProgress() >= 99)
        {
            SplashActivity.getProgressBar(activity).setProgress(1);
        }
        SplashActivity.getProgressBar(activity).incrementProgressBy(1);

        if (SplashActivity.isLaunching(activity))
        {
            this.activity.handler.postDelayed(activity.connectTimeoutTask, 100);
        }
    }
}
