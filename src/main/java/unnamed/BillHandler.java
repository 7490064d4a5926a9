/*
 * Handles network replies on the bill screen's handler thread and always dismisses the loading
 * dialog first. A nonzero return code shows the error text in a toast. A successful bill-query
 * reply with a body is rendered as HTML into the screen's content view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsClientBillQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.activity.BillConfirmActivity;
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
		super.handleMessage(msg);
		activity.hideLoadingDialog();
		// msg.obj must be an INetworkEvent, or this cast fails.
		INetworkEvent event = (INetworkEvent) msg.obj;
		// A successful reply with another function id or a null body changes nothing beyond hiding
		// the loading dialog.
		if (event.getReturnCode() != 0) {
			Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
		} else if (event.getFunctionId() == FutsClientBillQuery.FUNCTION_ID && event.getMessageBody() != null) {
			// The bill is shown as on the confirmation screen.
			String html = BillConfirmActivity.buildBillHtml(null, new FutsClientBillQuery(event.getMessageBody()));
			// With a null base URL, the HTML string is loaded directly as utf-8 text.
			BillActivity.getContentView(activity).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
	}

}
