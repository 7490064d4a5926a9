/*
 * Builds and sends the margin login request when the OK button is pressed. It reads the client id
 * and password, creates a fresh MarginLoginPacket stored on the activity, fills it from the trade
 * config and the phone IMEI, shows a cancelable progress dialog and passes the packet to
 * RequestHelper with the activity's handler, which receives the answer.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginLoginPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;

public class DBWLoginClickListener implements View.OnClickListener {
    final DBWLoginActivity activity;

    public DBWLoginClickListener(DBWLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
		switch(v.getId()) {
		case (R.id.ok_button):
			String ClientId = DBWLoginActivity.getClientIdText(activity).getText().toString();
			// A new packet replaces any from an earlier attempt, so no field from a previous login
			// carries over into this request.
			DBWLoginActivity.setLoginPacket(activity, new MarginLoginPacket());
			DBWLoginActivity.getLoginPacket(activity).setEntrustSafety(DBWLoginActivity.getTradeConfig(activity).getCode());
			String password=DBWLoginActivity.getPasswordEt(activity).getText().toString();
			// An empty client id or password stops here with an alert, before the progress dialog
			// is shown or any request is sent.
			if (ClientId.length() == 0 || password.length() == 0) {
				new AlertDialog.Builder(activity)
				.setMessage(R.string.longin_invalid_dialog_text)
				.setPositiveButton(
						R.string.dialog_ok_btn_text, null)
				.show();
				return;
			}
			
			DBWLoginActivity.setProgressDialog(activity, ProgressDialog.show(activity, null, "登录中...", true));
		    DBWLoginActivity.getProgressDialog(activity).setCancelable(true);
		    
		    String inputType="";
		    
		    // Without login inputs, the input type falls back to "1:0" (input content 1, content
		    // type 0). Otherwise it is the first configured login input.
		    String[][] settings=DBWLoginActivity.getTradeConfig(activity).getConditionTable();
		    if(settings==null){
		    	inputType="1:0";
		    }else{
		    	inputType=settings[1][0]+":"+settings[2][0];
		    }
			
			// Example: first-column entries "1" and "0" give "1:0", which splits into input
			// content "1" and content type "0".
			String[] temp=inputType.split(":");
			
			DBWLoginActivity.getLoginPacket(activity).setInputContent(temp[0]);
			DBWLoginActivity.getLoginPacket(activity).setPassword(password);
			DBWLoginActivity.getLoginPacket(activity).setContentType(temp[1]);

			DBWLoginActivity.getLoginPacket(activity).setAccountContent(ClientId);
			
			DBWLoginActivity.getLoginPacket(activity).setCommPwd("");
			DBWLoginActivity.getLoginPacket(activity).setDynPwd("");
			
			DBWLoginActivity.getLoginPacket(activity).setOpStation(activity.getWinnerApp().getConnectionManager().getPhoneImei());
			RequestHelper.sendMarginLogin(DBWLoginActivity.getLoginPacket(activity),activity.handler);

			break;
		}
    }

}
