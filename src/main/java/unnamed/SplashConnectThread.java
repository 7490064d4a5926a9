/*
 * Runs the splash screen's startup off the main thread. It posts status texts and tests the
 * connection to the saved site. It then schedules connectTimeoutTask, hooks the activity's handler
 * into the configuration, registers with the application, and finally schedules the launch delay
 * task.
 */
package unnamed;

import com.wellebex.winner.application.splash.SplashActivity;

public class SplashConnectThread extends Thread
{
    final SplashActivity activity;

    public SplashConnectThread(SplashActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void run()
    {
        SplashActivity.postStatus(activity, "连接服务器");

        // A network_type of "tcp" selects mode 1 for the test; any other value selects 0.
        boolean connected = NetworkHub.connectTest(SplashActivity.getApp(activity).getConfig().getValue("site_current"), SplashActivity.getApp(activity).getConfig().getValue("network_type").equals("tcp") ? 1 : 0);

        if (!connected)
        {
            SplashActivity.postStatus(activity, "连接服务器失败!");
        }
        SplashActivity.postStatus(activity, "启动中...");

        activity.handler.postDelayed(activity.connectTimeoutTask, 100);

        SplashActivity.getApp(activity).getConfig().setHandler(activity.handler);
        SplashActivity.getApp(activity).registerHandler();
        SplashActivity.getApp(activity).unregisterHandler();
        SplashActivity.getApp(activity).registerPushCodes();

        // splash_out_time is read in seconds and converted to milliseconds, so 3 gives 3000.
        activity.handler.postDelayed(SplashActivity.getLaunchDelayTask(activity), SplashActivity.getApp(activity).getConfig().getIntValue("splash_out_time") * 1000);
    }
}
