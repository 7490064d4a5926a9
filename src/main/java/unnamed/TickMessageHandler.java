/*
 * Processes quote network events for the tick screen on the handler's thread, choosing the work by
 * function id. Return code 1 shows the error text; any other code is read as an answer whose body
 * is parsed into a packet, checked against the current stock's code info, and handed to the
 * activity's static load, refresh and append methods. The loading dialog is hidden after every
 * INetworkEvent except one whose message body is null.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteLimitTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSearchTickPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteStockTickPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;

public class TickMessageHandler extends Handler {
	final ChengjiaomingxiActivity activity;

	public TickMessageHandler(ChengjiaomingxiActivity activity){
		this.activity=activity;
	}
	
	public void handleMessage(final android.os.Message msg) {
    	super.handleMessage(msg);
    	
    	// Messages without an object are ignored and leave the loading dialog shown.
    	if (msg.obj == null) {
    		return;
    	}
    	
    	if (msg.obj instanceof INetworkEvent) {
	    	INetworkEvent e = (INetworkEvent) msg.obj;
	    	if (e.getReturnCode() == 1)
	    	{
	    		Toast.makeText(this.activity, e.getErrorInfo(), Toast.LENGTH_LONG).show();
	    	}
	    	else
	    	{
		    	if (e.getMessageBody() == null) {
		    		return;
		    	}
		    	
		    	byte[] ret = e.getMessageBody();
		    	switch (e.getFunctionId()) {
		    	// Limit tick answer: the stock and its ticks load only when the packet accepts the
		    	// current stock's code info.
		    	case 1539: {
		    		QuoteLimitTickPacket packet = new QuoteLimitTickPacket(ret);
		    		if (packet!=null&&packet.getAnsDataObj()!=null){	
		    		if (true == packet.setAnsCodeInfo(ChengjiaomingxiActivity.getStockKey(activity).getCodeInfo())) {
		    			ChengjiaomingxiActivity.loadStock(this.activity,ChengjiaomingxiActivity.getStockKey(activity));
		    			ChengjiaomingxiActivity.loadStockTicks(this.activity,ChengjiaomingxiActivity.getStockKey(activity), packet);	    			
		    		}
		    	}
		    	}
		    	break;
		    	// Realtime push for the shown stock: the change-rate text is cleared and the new
		    	// price set before the reload, then the tick is appended to the list.
		    	case 101:{
		    		QuoteRtdAutoPacket packet = new QuoteRtdAutoPacket(e.getMessageBody());
		    		if (packet.getAnsDataObj()!=null&&true == packet.setAnsCodeInfo(ChengjiaomingxiActivity.getStockKey(activity).getCodeInfo())) {
		    			ChengjiaomingxiActivity.getStockKey(activity).setChangeRateText(null);
		    			ChengjiaomingxiActivity.getStockKey(activity).setPrice(packet.getNewPrice());
		    			ChengjiaomingxiActivity.reloadStock(this.activity, ChengjiaomingxiActivity.getStockKey(activity));
		    			ChengjiaomingxiActivity.appendRealtimeDataFor(this.activity,packet);	    			
		    		}
		    	}
		    	break;
				case 1537:
					QuoteStockTickPacket packet = new QuoteStockTickPacket(ret);
					
					if (packet != null && packet.getAnsDataObj() != null) {           	        
						if (true == packet.setAnsCodeInfo(ChengjiaomingxiActivity.getStockKey(activity).getCodeInfo())) {
							ChengjiaomingxiActivity.refreshStock(this.activity,ChengjiaomingxiActivity.getStockKey(activity));
							ChengjiaomingxiActivity.loadStockTicks(activity,ChengjiaomingxiActivity.getStockKey(activity), packet);
						}
					}
					break;
				// Search answer: stored on the activity first so refreshSearchResultFor can read
				// it; unlike the other cases, no code info check is made.
				case 1548 :
					ChengjiaomingxiActivity.setSearchPacket(this.activity, new QuoteSearchTickPacket(ret));       
					if (null != ChengjiaomingxiActivity.getSearchPacket(this.activity)&& ChengjiaomingxiActivity.getSearchPacket(this.activity).getAnsDataObj() != null) {
						
						ChengjiaomingxiActivity.resetStock(this.activity, ChengjiaomingxiActivity.getStockKey(this.activity));                       
						ChengjiaomingxiActivity.refreshSearchResultFor(this.activity);
					}
					break;				
		    	}
	    	}

	    	this.activity.hideLoadingDialog();
    	}
    }
}
