/*
 * Applies network replies to ContractActivity, and every network event hides the loading dialog.
 * Failures toast the error text, function 101 updates the current price and 1039 sets the previous
 * close. Function 1510 builds the contract list adapter from a trade query.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;

public class ContractHandler extends Handler {
	final ContractActivity activity;

	public ContractHandler(ContractActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
			return;
		}
		INetworkEvent netWorkEvent = (INetworkEvent) msg.obj;
		if (netWorkEvent.getReturnCode() != 0) {
			activity.hideLoadingDialog();
			Toast.makeText(activity, netWorkEvent.getErrorInfo(), Toast.LENGTH_SHORT).show();
		} else {
			activity.hideLoadingDialog();

			switch (netWorkEvent.getFunctionId()) {
			case 101:
				QuoteRtdAutoPacket rtdAutoPacket = new QuoteRtdAutoPacket(netWorkEvent.getMessageBody());
				// Only a push for the activity's own stock changes it; pushes for other code info
				// are dropped.
				if (rtdAutoPacket.setAnsCodeInfo(ContractActivity.getStock(activity).getCodeInfo())) {
					ContractActivity.getStock(activity).setPrice(rtdAutoPacket.getNewPrice());
					ContractActivity.getStock(activity).setChangeRateText(null);
					ContractActivity.showStock(activity, ContractActivity.getStock(activity));
				}

				break;
			case 1039:
				QuoteFieldsPacket fieldsPacket = new QuoteFieldsPacket(netWorkEvent.getMessageBody());
				if (fieldsPacket != null && fieldsPacket.getAnsDataObj() != null) {
					if (fieldsPacket.setAnsCodeInfo(ContractActivity.getStock(activity).getCodeInfo())) {
						ContractActivity.getStock(activity).setPreviousClose(fieldsPacket.getPreClosePrice());
					}
					// This is called even when the code info did not match, so the activity
					// re-applies its stock whenever the packet has data.
					ContractActivity.setStock(activity, ContractActivity.getStock(activity));
				}
				break;
			case 1510:
				TradeQuery contractQuery = new TradeQuery(netWorkEvent.getMessageBody());
				if (contractQuery != null && contractQuery.getAnsDataObj() != null) {
					// The cursor is moved to the first row before the query is handed to the view
					// factory.
					contractQuery.setIndex(0);
					// The adapter is built with the application context and replaces any adapter
					// already on the list.
					ContractListAdapter adapter = ViewFactory.createQuoteQueryView(activity.getApplicationContext(), contractQuery);
					ContractActivity.getContractList(activity).setAdapter(adapter);

				} else {
					// Shown when the reply body parses to no data object.
					activity.showMessage("查询合约信息失败");

				}
				break;
			default:
				break;
			}
		}

	}

}
