/*
 * Acts only on the positive button of the cancel dialog. It reads entrust_no from the order
 * screen's query packet, stops with a message if that is null or blank, and otherwise shows the
 * loading dialog and sends a cancel packet. The reply goes to the screen's result handler, and
 * other buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustCancelPacket;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChaCheWeiTuo;

public class ChaCheCancelConfirmListener implements DialogInterface.OnClickListener {
	final FuturesChaCheWeiTuo tuo;
	
	public ChaCheCancelConfirmListener(FuturesChaCheWeiTuo t)
	{
		this.tuo = t;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:

			String entrustNo = tuo.getQueryPacket(tuo)
					.getInfoByParam("entrust_no");
			// A value made only of spaces counts as empty after trim.
			if (entrustNo == null || (entrustNo != null && entrustNo.trim().length() <= 0)) {
				tuo.showMessage("委托编号为空！");
				return;
			}

			tuo.showLoadingDialog();

			FutsEntrustCancelPacket ceps = new FutsEntrustCancelPacket();
			ceps.setEntrustNo(entrustNo);
			
			RequestHelper.sendFutsEntrustCancel(ceps, FuturesChaCheWeiTuo.getResultHandler(tuo));

			break;
		default:
			break;
		}
	}
};
