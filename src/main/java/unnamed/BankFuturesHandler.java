/*
 * Handles network replies for the bank-futures transfer screen. Each reply carrying an
 * INetworkEvent first hides the loading dialog, and a nonzero return code shows an alert whose
 * close button finishes the activity. A reply with function id 452 is parsed as the bank-account
 * list and copied into the activity's parallel arrays, after which onBankDataLoaded runs. A reply
 * with function id 1011 is parsed as the transfer result and reported in an alert. Other function
 * ids, and messages without an event, are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankAccountQuery;
import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.futures.BankFuturesActivity;

public class BankFuturesHandler extends Handler {
	final BankFuturesActivity outerActivity;

	public BankFuturesHandler(BankFuturesActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages without an INetworkEvent payload do nothing here, and they leave the loading
		// dialog on screen.
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			this.outerActivity.hideLoadingDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			if (event.getReturnCode() != 0) {
				// The error text is stored in warningTitle as well as shown, so the activity's
				// field holds the latest message.
				outerActivity.warningTitle = event.getErrorInfo();
				AlertDialog alert = new AlertDialog.Builder(outerActivity)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setNegativeButton("关闭", new BankFuturesCloseListener(this))
						.setTitle("银期转账").setMessage(outerActivity.warningTitle)
						.show();
				// Returning here skips body parsing, so a failed reply never touches the bank
				// arrays.
				return;
			}

			int functionId = event.getFunctionId();
			byte[] bytes = event.getMessageBody();

			if (functionId == 452) {
				FutsBankAccountQuery result = new FutsBankAccountQuery(bytes);
				String errorNum = result.getErrorNum();
				int rowCount = result.getRowCount();
				// Rewinding the cursor lets the loop's first nextRow land on the first row.
				result.beforeFirst();
				// Failure is either no rows or an errorNum set to anything but "0". An empty or
				// null errorNum with rows counts as success.
				if (rowCount == 0
						|| (!TextUtils.isEmpty(errorNum) && !errorNum.equals("0"))) {
					String errorInfo = result.getErrorInfo();
					// A fixed no-bank message is used when the reply gives no error text.
					outerActivity.warningTitle = TextUtils.isEmpty(errorInfo) ? "您没有银期转账相关银行！请确认"
							: errorInfo;
					AlertDialog alert = new AlertDialog.Builder(outerActivity)
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton("关闭", new BankFuturesErrorCloseListener(this))
							.setTitle("银期转账").setMessage(outerActivity.warningTitle)
							.show();
				} else {
					// Each bank row holds the bank name, the money-type code, the bank number and
					// the password requirement, in that order. The spinner listener and the
					// submit click depend on this order.
					BankFuturesActivity.setBankRows(outerActivity, new String[rowCount][4]);

					// Every array is sized to rowCount, so index i in bankRows, bankNames and
					// accountCodes describes the same row.
					BankFuturesActivity.setAccountNames(outerActivity, new String[rowCount]);
					BankFuturesActivity.setAccountCodes(outerActivity, new String[rowCount]);
					BankFuturesActivity.setBankNames(outerActivity, new String[rowCount]);

					// Example: with rowCount 2, nextRow runs twice and fills rows 0 and 1 in reply
					// order. A bank name may appear on several rows, and the spinner listener
					// later groups those rows into that bank's currencies.
					for (int row = 0; row < rowCount; row++) {
						result.nextRow();
						BankFuturesActivity.getBankRows(outerActivity)[row][0] = result.getBankName();
						BankFuturesActivity.getBankRows(outerActivity)[row][1] = result.getMoneyType();
						BankFuturesActivity.getBankRows(outerActivity)[row][2] = result.getBankNo();

						BankFuturesActivity.getBankNames(outerActivity)[row] = result.getBankName();
						BankFuturesActivity.getAccountCodes(outerActivity)[row] = result.getMoneyType();
						// The password mode is taken from the row when its bank is selected.
						BankFuturesActivity.getBankRows(outerActivity)[row][3] = result.getBankPasswordRequire();
					}

					// This runs only after every row is filled, so whatever it drives sees
					// complete arrays.
					BankFuturesActivity.onBankDataLoaded(outerActivity);
				}
			} else if (functionId == 1011) {
				FutsBankFutuTransBillPacket result = new FutsBankFutuTransBillPacket(
						bytes);
				// Success means errorNum is exactly "0". Any other value shows the failure alert.
				if (result.getErrorNum().equals("0")) {
					AlertDialog alert = new AlertDialog.Builder(outerActivity)
							.setIcon(android.R.drawable.ic_menu_agenda)
							.setNegativeButton("关闭", null).setTitle("银期转账")
							.setMessage("转账申请已经提交！").show();
					// 转账成功,刷新输入框
					BankFuturesActivity.getFundPasswordEdit(outerActivity).setText("");
					// The inputs are cleared only on success. After a failure they stay in place
					// for correction.
					BankFuturesActivity.getBankPasswordEdit(outerActivity).setText("");
					BankFuturesActivity.getAmountEdit(outerActivity).setText("");
				} else {
					AlertDialog alert = new AlertDialog.Builder(outerActivity)
							.setIcon(android.R.drawable.ic_menu_agenda)
							.setNegativeButton("关闭", null).setTitle("银期转账")
							.setMessage("转账失败！").show();
				}
			}
		}
	}
}
