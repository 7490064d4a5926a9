/*
 * Handles the answer to the margin login request. It dismisses the progress dialog and shows the
 * server's error text on a nonzero return code. A successful function 200 answer with a non-blank
 * fund account opens DanBWDActivity, stores the fund account if none is stored yet and finishes
 * the login screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;

public class DBWLoginHandler extends Handler {
    final DBWLoginActivity activity;

    public DBWLoginHandler(DBWLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);

		INetworkEvent event = (INetworkEvent) msg.obj;
		// Dismissed before any branch, so the dialog also closes on errors and on answers of other
		// functions.
		DBWLoginActivity.getProgressDialog(activity).dismiss();
		if (event.getReturnCode() != 0) {
			Toast.makeText(activity, event.getErrorInfo(),
					Toast.LENGTH_SHORT).show();;
		}
		else {
			// Of the two tests only the second decides: an id equal to 200 is never 722, so only
			// function 200 gets through.
			if (event.getFunctionId() != 722 && event.getFunctionId() == 200) {
				MarginLoginPacket account = new MarginLoginPacket(event.getMessageBody());
				if (account != null&&account.getAnsDataObj() != null) {
					Intent intent = new Intent();
					if (DBWLoginActivity.isDbwLogin(activity))
					{
						intent.putExtra("dbw",true);
					}
					else
					{
						intent.putExtra("dbw",false);
					}
					intent.setClass(activity.getApplicationContext(),DanBWDActivity.class);
					String fundAccount = account.getFundAccount();
					if (fundAccount != null && fundAccount.trim().length() > 0) {
						
						// Stops before starting the next screen if the login screen is already
						// closing.
						if (activity.isFinishing()) 
							return;
						activity.startActivity(intent);
						activity.showMessage("登录成功！");
						
						// Fills fund_account only when no value is stored, so an earlier value is
						// kept.
						if(KeyValueStore.getInstance(activity.getApplicationContext()).getValue("fund_account")
								== null &&
								(fundAccount != null && fundAccount.trim().length() > 0)){
							KeyValueStore.getInstance(activity.getApplicationContext()).replace("fund_account", fundAccount, null);
						}
						
						activity.finish();
					}
					else {
						Toast.makeText(activity,"柜台没有返回资金帐号！",Toast.LENGTH_SHORT).show();;
					}
				
				}
			}
		}
    }

}
