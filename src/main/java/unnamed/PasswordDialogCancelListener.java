/*
 * A dialog button listener whose click does nothing; any dismissal comes from the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;

public class PasswordDialogCancelListener implements DialogInterface.OnClickListener {
	final PasswordActivity activity;
	
	public PasswordDialogCancelListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
