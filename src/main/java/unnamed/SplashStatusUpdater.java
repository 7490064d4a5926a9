/*
 * Writes one stored status text into the splash screen's loading label when run, so the change can
 * be posted to the thread that owns the view.
 */
package unnamed;

import com.wellebex.winner.application.splash.SplashActivity;

public class SplashStatusUpdater implements Runnable
{
    final SplashActivity activity;
    final String text;

    public SplashStatusUpdater(SplashActivity activity, String text)
    {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run()
    {
        SplashActivity.getLoadingText(activity).setText(this.text);
    }
}
