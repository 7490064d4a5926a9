/*
 * Handles replies for STWithdrawActivity. Errors hide the loading dialog and show a toast. A 304
 * reply means a withdraw went through and checkListView is called. A 401 reply replaces the
 * activity's query and redraws the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;

public class STWithdrawHandler extends Handler {
	final STWithdrawActivity activity;

	public STWithdrawHandler(STWithdrawActivity dlg) {
		activity = dlg;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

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
			case 304:// 撤单成功。
				activity.showMessage("撤单成功！");

				activity.checkListView();
				
				break;
			case 401:
				// The query is stored before its answer data is checked.
				// STWithdrawItemClickListener and STWithdrawConfirmListener read rows from this
				// stored query.
				STWithdrawActivity.setQuery(activity, new TradeQuery(message));
				if (STWithdrawActivity.getQuery(activity) != null && STWithdrawActivity.getQuery(activity).getAnsDataObj() != null) {
					if (STWithdrawActivity.getQuery(activity).getRowCount() == 0) {
						activity.showMessage("当前您没有可撤单！");
						// Clearing the adapter removes rows left from an earlier list.
						activity.setListAdapter((ListAdapter) null);
					} else {
						activity.showResult(STWithdrawActivity.getQuery(activity));
					}
				}
				break;
			}
		}
	}
}
