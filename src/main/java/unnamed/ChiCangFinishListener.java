/*
 * Closes the holdings screen when its dialog button is pressed, after setting the shared static
 * refresh flags of FuturesChaCheWeiTuo and FuturesWeiTuoActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChiCangActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesWeiTuoActivity;

public class ChiCangFinishListener implements DialogInterface.OnClickListener {
	final FuturesChiCangActivity activity;
	
	public ChiCangFinishListener(FuturesChiCangActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flags are set before finish(), so they are already in place when either screen next
		// checks them.
		FuturesChaCheWeiTuo.needRefresh = true;
		FuturesWeiTuoActivity.needsRefresh = true;
		activity.finish();
	}
}
