/*
 * Handles network replies for QuanZhengActivity on its handler thread. Any error hides the loading
 * dialog and toasts the error text. A success is sent by function id to a packet parser, and each
 * case updates the activity. Reply 217 and reply 407 can start further work through
 * startQueryAccount and submitExercise. That lets a stock lookup lead to an account query, and a
 * holder reply resume an action the activity marked as pending.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.EntrustCfmPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.SellablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

public class QuanZhengHandler extends Handler {
    final QuanZhengActivity activity;

    public QuanZhengHandler(QuanZhengActivity dlg) {
	activity = dlg;
    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);

	// msg.obj must hold an INetworkEvent, or the cast throws.
	INetworkEvent networkEvent = (INetworkEvent) msg.obj;
	// 错误提示
	if (networkEvent.getReturnCode() != 0) {
	    activity.hideLoadingDialog();

	    Toast.makeText(activity, networkEvent.getErrorInfo(),
		    Toast.LENGTH_SHORT).show();
	} else {

	    int functionId = networkEvent.getFunctionId();
	    byte[] message = networkEvent.getMessageBody();
	    // With an empty body the loading dialog is left showing.
	    if (message == null) {
		// 如果数据为空的话，什么都不同做
		return;
	    }

	    activity.hideLoadingDialog();

	    switch (functionId) {
	    case 300: // 查询可用数量
	    {
		// Reply 300 fills in the enable amount and makes its row visible.
		SellablePacket pack = new SellablePacket(message);
		// 返回数据为空时
		if (pack == null || pack.getAnsDataObj() == null) {
		    return;
		}
		String enableCount = pack.getEnableAmount();

		activity.getAmountRow().setVisibility(
			View.VISIBLE);
		activity.getAmountEnableView()
			.setText(enableCount);
	    }
		break;

	    case 217: // 查找股票代码
	    {
		MacsStockExQuery pack = new MacsStockExQuery(message);

		if (pack == null || pack.getAnsDataObj() == null) {
		    return;
		}

		// 如果查找不到, 直接提示
		if (pack.getRowCount() <= 0) {
		    activity.showMessage("查找股票代码失败");
		    return;
		}

		// Rows are searched for one whose stock code equals getAccountCode(). The break keeps only
		// the first match; if no row matches, nothing changes.
		for (int i = 0; i < pack.getRowCount(); i++) {
		    pack.setIndex(i);
		    String gddm = activity.getAccountCode();
		    // 找到与输入代码一致的股票
		    if (gddm.equals(pack.getStockCode())) {
			// 存储股票信息
			activity.setStockInfo(new StockInfo(pack
				.getStockCode(), (short) pack
				.getStockType()));
			activity.getStockInfo().setStockName(
				pack.getStockName());
			// The exchange type is what is stored through setStockCode here.
			activity.setStockCode(pack
				.getExchangeType());

			activity.getAmountRow().setVisibility(
				View.GONE);
			activity.startQueryAccount();
			break;
		    }
		}
	    }
		break;

	    case 302: // 委托确认
	    {

		EntrustCfmPacket pack = new EntrustCfmPacket(message);

		// 返回数据为空时
		if (pack == null || pack.getAnsDataObj() == null) {
		    return;
		}

		activity.showMessage("委托成功！");
	    }
		break;

	    case 407: // 股东信息
	    {
		QueryHolderPacket pack = new QueryHolderPacket(message);
		// 返回数据为空时
		if (pack == null || pack.getAnsDataObj() == null) {
		    return;
		}

		// The holder packet is kept on the current page before the pending flags are checked. A
		// retrieve pending is resumed before a submit pending.
		if (pack.getRowCount() != 0) {
		    // 存储股东代码
		    WinnerApplication.getInstance().getServiceManager().getCurrentPage()
			    .setStockAccounts(pack);

		    if (activity.isPendingRetrieve()) {
			activity.startQueryAccount();
		    }

		    if (activity.isPendingSubmit()) {
			activity.submitExercise();
		    }
		}
	    }
		break;

	    default:
		break;
	    }
	}
    }
}
