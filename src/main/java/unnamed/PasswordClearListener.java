package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

/**
 * Clears all three password fields and resets the type spinner to its first entry.
 */
public class PasswordClearListener implements View.OnClickListener {
	final PasswordActivity activity;
	
	public PasswordClearListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		PasswordActivity.getOldPwdEdit(activity).setText("");
		PasswordActivity.getNewPwdEdit(activity).setText("");
		PasswordActivity.getCheckPwdEdit(activity).setText("");
		PasswordActivity.getPwdTypeSpinner(activity).setSelection(0);
		
	}

}
