/*
 * Dialog button listener that submits one confirmed futures order: the first click dismisses the
 * dialog, shows the activity's loading dialog and sends the stored confirmation packet, with
 * replies routed to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;

public class EntrustConfirmListener implements DialogInterface.OnClickListener
{
	private boolean clicked;
	final FutsEntrustConfirmPacket packet;
	final FuturesPuTongWeiTuoActivity activity;
	
	
	public EntrustConfirmListener(FuturesPuTongWeiTuoActivity futuesActivity, FutsEntrustConfirmPacket confirmPacket)
	{
		this.activity=futuesActivity;
		packet=confirmPacket;
		clicked=false;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		// The flag makes sending one-shot for this instance; any later click, whatever its id,
		// does nothing.
		if (!clicked)
		{
			clicked = true;
			dialog.dismiss();
			// 显示loading对话框
			activity.showLoadingDialog();
			// 开始委托请求
			RequestHelper.sendFutsEntrustConfirm(packet, FuturesPuTongWeiTuoActivity.getHandler(activity));
		}
	}
}
