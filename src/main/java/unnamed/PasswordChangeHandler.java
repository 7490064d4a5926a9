/*
 * Handles the reply to a password change. Any INetworkEvent hides the loader, and a non-zero
 * return code clears all three password fields and toasts the error. A 201 or 28018 reply with
 * answer data toasts the packet's own error unless its error number is "0". On "0" it reports
 * success, stores the new password in the current page's user fields and clears the form. Messages
 * without an INetworkEvent are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeBasePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

public class PasswordChangeHandler extends Handler{
	
	final PasswordActivity activity;
	
	public PasswordChangeHandler(PasswordActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		if (msg.obj!=null&&msg.obj instanceof INetworkEvent) {
			activity.hideLoadingDialog();
			INetworkEvent iNetworkEvent = (INetworkEvent) msg.obj;

			if (iNetworkEvent.getReturnCode() != 0) {
			
				activity.getOldPwdEdit().setText("");
				activity.getNewPwdEdit().setText("");
				activity.getCheckPwdEdit().setText("");
				// Toast
				Toast.makeText(activity,
						iNetworkEvent.getErrorInfo(), Toast.LENGTH_LONG)
						.show();
			} else

			{
				int what = iNetworkEvent.getFunctionId();
				byte[] buffer = iNetworkEvent.getMessageBody();
				switch (what) {

				case 201:
				case 28018:
					if (buffer != null) {

						TradeBasePacket packet = new TradeBasePacket(buffer);
						if (packet.getAnsDataObj() != null) {
							// getErrorNum must not be null here, since equals is called on it, and
							// "0" is the only success value.
							String err = packet.getErrorNum();
							if (!err.equals("0")) {
								Toast.makeText(
										activity,
										packet.getErrorInfo(),
										Toast.LENGTH_LONG).show();
								// Returning early keeps the typed passwords in the fields and
								// skips saving.
								return;
							}
							String title = activity.getSelectedType() + "修改成功";
							new AlertDialog.Builder(activity)
							.setIcon(android.R.drawable.ic_menu_agenda)
							
							.setNegativeButton("关闭", null)
							.setTitle("密码修改").setMessage(title)
							.show();
							
							// 保存新密码
							WinnerApplication
									.getInstance()
									.getServiceManager()
									.getCurrentPage()
									.getUserFields()
									.put(
											"password",
											activity.getNewPwdEdit().getText()
													.toString());
							//修改密码成功后，刷新输入框
							activity.getOldPwdEdit().setText("");
							// The new password was saved above before this clear; clearing it
							// first would store an empty string.
							activity.getNewPwdEdit().setText("");
							activity.getCheckPwdEdit().setText("");
						}

					}
					break;
				default:
					break;

				}
			}
		}

	}

}
