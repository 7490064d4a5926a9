/*
 * Closes the futures detail screen when the cancel-result dialog's button is pressed. It first
 * sets the static refresh flags shared with the two order-list screens.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesWeiTuoActivity;

class CancelResultDialogListener implements DialogInterface.OnClickListener 
{
	final FuturesDetailResultHandler owner;
	
	CancelResultDialogListener(FuturesDetailResultHandler o)
	{
		this.owner = o;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		FuturesChaCheWeiTuo.needRefresh = true;
		FuturesWeiTuoActivity.needsRefresh = true;
		// The screen is reached through the handler that built this dialog.
		owner.activity.finish();
	}
}
