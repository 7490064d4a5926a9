/*
 * On any button of its dialog, sets the static refresh flags of FuturesChaCheWeiTuo and
 * FuturesWeiTuoActivity, without closing the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesWeiTuoActivity;

public class ChaCheConfirmFlagListener implements DialogInterface.OnClickListener 
{
	final FuturesChaCheWeiTuo tuo;
	
	public ChaCheConfirmFlagListener(FuturesChaCheWeiTuo t)
	{
		this.tuo = t;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		FuturesChaCheWeiTuo.needRefresh = true;
		FuturesWeiTuoActivity.needsRefresh = true;
	}

	
}
