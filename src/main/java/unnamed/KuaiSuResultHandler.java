package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesKuaiSuWeiTuoActivity;

/**
 * Shows the answer to a quick order: the error text, or the entrust number.
 */
public class KuaiSuResultHandler extends Handler
{

	final FuturesKuaiSuWeiTuoActivity activity;

	public KuaiSuResultHandler(FuturesKuaiSuWeiTuoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		TMTBuySellHandler.showOrderResult(activity, msg, FutsEntrustConfirmPacket.FUNCTION_ID);
	}

}
