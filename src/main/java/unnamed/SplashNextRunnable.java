/*
 * Moves the splash activity on to its home screen when run, so this step can be posted to a
 * handler.
 */
package unnamed;

import com.wellebex.winner.application.splash.SplashActivity;

public class SplashNextRunnable implements Runnable
{
    final SplashActivity splashActivity;

    public SplashNextRunnable(SplashActivity splashActivity)
    {
        this.splashActivity = splashActivity;
    }

    public void run()
    {
        SplashActivity.callLaunchHome(this.splashActivity);
    }
}
