/*
 * Receives network replies for the futures detail screen on its handler thread and dismisses the
 * loading dialog. A nonzero return code shows the error text in a toast. A successful reply with a
 * body and function id 1005 is parsed as a cancel answer; when it carries answer data, a dialog
 * reports success and its button closes the screen through CancelResultDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesDetailActivity;

public class FuturesDetailResultHandler extends Handler 
{
	final FuturesDetailActivity activity;
	
	public FuturesDetailResultHandler(FuturesDetailActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void handleMessage(Message message) 
	{
		super.handleMessage(message);
		activity.hideLoadingDialog();
		// message.obj must be an INetworkEvent, or this cast fails.
		INetworkEvent event = (INetworkEvent) message.obj;
		if (event.getReturnCode() != 0) {
			activity.hideLoadingDialog();
			Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT)
					.show();
		} else {
			FutsEntrustCancelPacket pack = null;
			int iFunctionId = event.getFunctionId();
			byte[] data = event.getMessageBody();
			// A successful reply with a null body shows nothing.
			if (data != null) {
				activity.hideLoadingDialog();
				
				switch (iFunctionId) {
				// futures entrust cancel answer
				case 1005:
				{
					pack = new FutsEntrustCancelPacket(data);
					// No dialog appears when the parsed answer has no data object.
					if (pack != null
							&& pack.getAnsDataObj() != null) 
					{
						// Passing this handler lets the dialog listener reach the screen through
						// its activity field.
						new AlertDialog.Builder(activity)
								.setIcon(android.R.drawable.ic_menu_agenda)
								.setMessage("期货撤单成功！")
								.setTitle("撤单结果")
								.setPositiveButton("关闭",
										new CancelResultDialogListener(this)).show();
					} 
					break;
				}
				// Replies with any other function id are ignored.
				default:
					break;
				}
			}
		}
	}

}
