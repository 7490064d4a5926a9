/*
 * Sends a cancel request for the order on the futures detail screen when the positive dialog
 * button is pressed. entrust_no comes from the screen's query packet, and a null or blank value
 * stops with a message. Otherwise the loading dialog opens and the reply goes to the screen's
 * result handler, while other buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesDetailActivity;

public class FuturesDetailCancelListener implements DialogInterface.OnClickListener 
{

	final FuturesDetailActivity activity;
	
	public FuturesDetailCancelListener(FuturesDetailActivity act)
	{
		this.activity = act;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			String entrustNo = FuturesDetailActivity.getQueryPacket(activity)
					.getInfoByParam("entrust_no");
			// A value made only of spaces counts as empty after trim.
			if (entrustNo == null || (entrustNo != null && entrustNo.trim().length() <= 0)) {
				activity.showMessage("委托编号为空！");
				return;
			}
			activity.showLoadingDialog();
			
			FutsEntrustCancelPacket ceps = new FutsEntrustCancelPacket();
			ceps.setEntrustNo(entrustNo);
			RequestHelper.sendFutsEntrustCancel(ceps, FuturesDetailActivity.getResultHandler(activity));
			
			break;
		default:
			break;
		}
	}

};
