/*
 * Handles network replies for the XianJinHaiKuanActivity screen. Every reply hides the loading
 * dialog, and an error shows a toast. A successful reply is dispatched by function id: 705 fills
 * the two balance labels, 707 confirms a submitted MarginFinReturnPacket with its serial number,
 * and 407 stores holder accounts on the current page.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.wellebex.armo.sdk.common.busi.margin.MarginDebitSummaryQuery;
import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryHolderPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;

public class RepaymentHandler extends Handler {
	final XianJinHaiKuanActivity activity;

	public RepaymentHandler(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		INetworkEvent event = (INetworkEvent) msg.obj;
		// On error the loading dialog is hidden and a toast appears.
		if (event.getReturnCode() != 0) {
			activity.hideLoadingDialog();
			Toast.makeText(activity, event.getErrorInfo(), Toast.LENGTH_SHORT).show();
		} else {
			int function = event.getFunctionId();
			byte[] buffer = event.getMessageBody();

			activity.hideLoadingDialog();

			if (buffer != null) {
				MarginDebitSummaryQuery query = null;
				// hasData stays 0 when the summary has no rows, and then both labels show "--".
				// With one or more rows, the query's finance debit and enable balance fill them
				// instead.
				int hasData = 0;
				switch (function) {
				case 705:
					query = new MarginDebitSummaryQuery(buffer);
					// When the answer object is missing, the labels keep whatever they showed
					// before.
					if (query != null && query.getAnsDataObj() != null) {
						if (query.getRowCount() > 0) {
							hasData = 1;
							String yinhuan = query.getFinanceDebit();
							String kehuan = query.getEnableBalance();
							XianJinHaiKuanActivity.getYinhuanTextView(activity).setText(yinhuan);
							XianJinHaiKuanActivity.getKehuanTextView(activity).setText(kehuan);
						}

						if (hasData == 0) {
							XianJinHaiKuanActivity.getYinhuanTextView(activity).setText("--");
							XianJinHaiKuanActivity.getKehuanTextView(activity).setText("--");
						}
					}
					break;
				case 707:
					MarginFinReturnPacket finReturnPacket = new MarginFinReturnPacket(buffer);
					if (finReturnPacket != null && finReturnPacket.getAnsDataObj() != null) {
						String message = "还款成功！流水号为：" + finReturnPacket.getSerialNo();
						// The dialog's button has no listener, so it only closes the dialog.
						// clearFields runs right away rather than waiting for the dialog to be
						// dismissed.
						new AlertDialog.Builder(activity).setTitle(R.string.trade_dialog_title)
						.setNegativeButton("确定", null)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage(message).show();
						activity.clearFields();
					}
					break;
				case 407:
					QueryHolderPacket packet = new QueryHolderPacket(buffer);
					WinnerApplication.getInstance().getServiceManager().getCurrentPage().setStockAccounts(packet);
					break;
				default:
					break;
				}
			}
		}
	}

}
