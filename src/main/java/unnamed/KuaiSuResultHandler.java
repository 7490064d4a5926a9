package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsEntrustConfirmPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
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
		activity.hideLoadingDialog();
		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			activity.showMessage(event.getErrorInfo());
		} else if (event.getMessageBody() != null) {
			activity.showMessage("委托成功,委托编号：" + new FutsEntrustConfirmPacket(event.getMessageBody()).getEntrustNo());
		}
	}

}
