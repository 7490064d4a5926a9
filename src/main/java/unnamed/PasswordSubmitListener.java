/*
 * Validates the password form and sends a change request. An empty field, a mismatched
 * confirmation, or a new password equal to the old one shows a message and stops, and the last two
 * cases also clear the new and confirm fields. The spinner text picks the type code and is stored
 * for PasswordChangeHandler's success message.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

public class PasswordSubmitListener implements View.OnClickListener {
	final PasswordActivity activity;
	
	public PasswordSubmitListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String oldPwdStr = activity.getOldPwdEdit().getText()
				.toString();
		String newPwdStr = activity.getNewPwdEdit().getText().toString();
		String chkPwdStr = activity.getCheckPwdEdit().getText()
				.toString();
		if (TextUtils.isEmpty(oldPwdStr)) {
			activity.showMessage("请输入旧密码!");
			return;
		}
		if (TextUtils.isEmpty(newPwdStr)) {
			activity.showMessage("请输入新密码!");
			return;
		}
		if (TextUtils.isEmpty(chkPwdStr)) {
			activity.showMessage("请输入确认密码!");
			return;
		}
		if (!newPwdStr.equals(chkPwdStr)) {
			activity.showMessage("密码输入不一致,请重试!");
			activity.getNewPwdEdit().setText("");
			activity.getCheckPwdEdit().setText("");
			return;
		}
		if (newPwdStr.equals(oldPwdStr)) {
			activity.showMessage("新旧密码不能相同,请重试!");
			activity.getNewPwdEdit().setText("");
			activity.getCheckPwdEdit().setText("");
			return;
		}
		// The spinner's selected view must be a TextView, or this cast throws.
		String spText = ((TextView)activity.getPwdTypeSpinner().getSelectedView()).getText().toString(); 
		// The communication-password label gives "3", the trade-password label gives "2", and any
		// other label keeps "1".
		String code = "1";
		if(spText.equals("通信密码"))code = "3";
		else if (spText.equals("交易密码"))code = "2";
		activity.setSelectedType(spText);
		activity.showLoadingDialog();
		RequestHelper.changePassword(chkPwdStr,oldPwdStr, newPwdStr,activity.getKeyTradeType(),code,activity.getHandler());
	
		
	}

}
