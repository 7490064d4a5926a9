package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

public class BillHandler extends Handler
{

	final BillActivity activity;
	
	public BillHandler(BillActivity act)
	{
		this.activity = act;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) 
	{
		// Only delegates to the base Handler, so messages posted here have no effect.
		super.handleMessage(msg);
	}

}
