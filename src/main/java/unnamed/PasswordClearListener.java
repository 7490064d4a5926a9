/*
 * Resets the password form by emptying the old, new and confirm fields and selecting the first
 * password type in the spinner.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

public class PasswordClearListener implements View.OnClickListener {
	final PasswordActivity activity;
	
	public PasswordClearListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.getOldPwdEdit().setText("");
		activity.getNewPwdEdit().setText("");
		activity.getCheckPwdEdit().setText("");
		activity.getPwdTypeSpinner().setSelection(0);
		
	}

}
