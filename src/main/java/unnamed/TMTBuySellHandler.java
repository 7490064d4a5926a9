package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.trade.thridmarket.TMTBuySellActivity;

/**
 * 三板交易处理Handler
 *
 */
public class TMTBuySellHandler extends Handler {
    final TMTBuySellActivity activity;

    public TMTBuySellHandler(TMTBuySellActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        showOrderResult(activity, msg, 330);
    }

    /**
     * 错误提示或委托(orderFunctionId)结果; 其他应答只关闭等待框
     */
    static void showOrderResult(AbstractActivity activity, Message msg, int orderFunctionId) {
        INetworkEvent networkEvent = (INetworkEvent) msg.obj;
        activity.hideLoadingDialog();
        if (networkEvent.getReturnCode() != 0) {
            Toast.makeText(activity, networkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
        } else if (networkEvent.getFunctionId() == orderFunctionId) {
            activity.showMessage("委托成功,委托编号：" + new TablePacket(networkEvent.getMessageBody()).getInfoByParam("entrust_no"));
        }
    }
}
