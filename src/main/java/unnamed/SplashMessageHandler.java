/*
 * Handles network events posted to the splash screen's handler. A non-zero return code shows the
 * error text and, for some error numbers, opens the network dialog or the connect-failed dialog. A
 * successful function 300 answer loads the configuration, then either shows an upgrade dialog,
 * sends the active packet when logged in, or goes home. A successful function 210 answer either
 * clears the stored certificate and shows the expiry dialog, or goes home.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.splash.SplashActivity;

public class SplashMessageHandler extends Handler
{
    final SplashActivity activity;

    public SplashMessageHandler(SplashActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message)
    {
        // Messages whose obj is not a network event are ignored.
        if ((message.obj != null) && ((message.obj instanceof INetworkEvent)))
        {
            INetworkEvent event = (INetworkEvent)message.obj;
            if (event.getReturnCode() != 0)
            {
                Toast.makeText(this.activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
                // The error number must be integer text because it is parsed here; numbers not
                // listed below only get the toast.
                switch (Integer.parseInt(event.getErrorNo()))
                {
                case -10400:
                    Log.e("Error Message", "ErrorConstant.MOBILE_NETWORK_DISABLE");
                    SplashActivity.postNetworkDialog(this.activity, false);
                    break;
                case -10500:
                case -10300:
                case -10200:
                    Log.e("Error Message", "ErrorConstant.other");
                    this.activity.showConnectFailedDialog();
                    break;
                default:
                    break;
                }
                return;
            }
            if (event.getFunctionId() == 300)
            {
                SplashActivity.getApp(activity).getConfig().onNetworkEvent(event);
                // Removing the launch delay task cancels the delayed launch scheduled by
                // SplashConnectThread, so the branches below decide what happens next.
                activity.handler.removeCallbacks(SplashActivity.getLaunchDelayTask(activity));

                // The upgrade dialog opens when compareVersion ranks the fixed string below the
                // configured suggested version.
                if (QuoteUtils.compareVersion("5.1.2.5", SplashActivity.getApp(activity).getConfig().getValue("c_update_sug_ver")) < 0)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle("版本升级");
                    builder.setMessage("有版本更新");
                    builder.setCancelable(false);

                    // The "continue" choice is offered only when the forced version is not newer;
                    // otherwise connections are closed and upgrading is the only button.
                    if (QuoteUtils.compareVersion("5.1.2.5", SplashActivity.getApp(activity).getConfig().getValue("c_update_force_ver")) >= 0)
                    {
                        builder.setPositiveButton("升级版本", new UpgradeConfirmListener(this));
                        builder.setNegativeButton("继续使用", new UpdateCancelListener(this));
                    }
                    else
                    {
                        NetworkHub.closeAll();
                        builder.setNegativeButton("升级版本", new ForcedUpgradeListener(this));
                    }
                    builder.show();
                }
                else if (SplashActivity.getApp(activity).getConnectionManager().isLoggedIn())
                {
                    activity.sendActivePacket();
                }
                else
                {
                    SplashActivity.callLaunchHome(activity);
                }
            } else if (event.getFunctionId() == 210) {
                MacsRegOrActivePacket packet;
                packet = new MacsRegOrActivePacket(event.getMessageBody());
                System.out.println("error No:" + packet.getErrorNo() + " info:" + packet.getErrorInfo());
                // A non-zero error number in the packet clears user_cert before the expiry dialog
                // is shown.
                if (packet.getErrorNo() != 0) {
                    SplashActivity.getApp(activity).getConfig().setValue("user_cert", null);
                    SplashActivity.callShowCertExpiredDialog(activity);
                } else {
                    SplashActivity.callLaunchHome(activity);
                }
            }
        }
    }
}
