package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesKuaiSuWeiTuoActivity;

/**
 * Takes the code table answer (217) to ask for the contract's quote, shows the quote (36862), and
 * shows the answer to a quick order: the error text, or the entrust number.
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
		// msg.obj must be an INetworkEvent; any other object makes this cast throw.
		INetworkEvent event = (INetworkEvent) msg.obj;
		// Both quote branches need return code 0. A failed reply skips them but still reaches the
		// order-result call below.
		if (event.getReturnCode() == 0 && event.getFunctionId() == MacsStockExQuery.FUNCTION_ID)
			activity.requestQuote(new MacsStockExQuery(event.getMessageBody()));
		else if (event.getReturnCode() == 0 && event.getFunctionId() == 36862)
			activity.updateQuote(new QuoteComboPacket(event.getMessageBody()));
		// Runs for every message, quote replies included, with the entrust-confirm function id as
		// its last argument.
		TMTBuySellHandler.showOrderResult(activity, msg, FutsEntrustConfirmPacket.FUNCTION_ID);
	}

}
