/*
 * Processes network events for the bank-securities transfer screen. The function 452 reply fills
 * the activity's bank table with one four-column row per record and refreshes the bank spinner. If
 * no bank comes back, it instead shows an alert that ends the screen. The function 500 reply
 * reports transfer success or failure in a dialog. Any non-zero return code shows the server's
 * error text, and closing that alert finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.QueryBankAccountPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

public class BankSecuritiesHandler extends Handler {

	final BankSecuritiesActivity activity;

	public BankSecuritiesHandler(BankSecuritiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj == null || !(msg.obj instanceof INetworkEvent)) {
			return;
		}
		activity.hideLoadingDialog();
		INetworkEvent event = (INetworkEvent) msg.obj;
		int returnCode = event.getReturnCode();
		if (returnCode == 0) {
			int functionId = event.getFunctionId();
			byte[] bs = event.getMessageBody();
			// A 452 reply with a null body changes nothing, leaving any earlier bank table in
			// place.
			if (functionId == 452) {
				if (null != bs) {
					QueryBankAccountPacket qPacket = new QueryBankAccountPacket(
							bs);
					int rowCount = qPacket.getRowCount();

					if (rowCount == 0 || qPacket == null
							|| qPacket.getAnsDataObj() == null) {

						activity.warningTitle = "您没有银证转账相关银行！请确认";
						new AlertDialog.Builder(activity)
								.setIcon(android.R.drawable.ic_dialog_alert)
								.setNegativeButton("关闭", new BankSecuritiesNoBankListener(this)).setTitle(
										"银证转账").setMessage(
										activity.warningTitle).show();
						return;
					}

					// The cursor is reset and then advanced once per iteration, so array row i
					// holds the packet's i-th record.
					qPacket.beforeFirst();
					// Each row holds four columns: bank name, currency code, bank number and
					// password requirement.
					BankSecuritiesActivity.setBankInfos(activity, new String[rowCount][4]);
					for (int i = 0; i < rowCount; i++) {
						qPacket.nextRow();
						BankSecuritiesActivity.getBankInfos(activity)[i][0] = qPacket
								.getBankName();
						BankSecuritiesActivity.getBankInfos(activity)[i][1] = qPacket
								.getMoneyType();
						BankSecuritiesActivity.getBankInfos(activity)[i][2] = qPacket
								.getBankNum();
						// The password mode is taken from the row when its bank is selected.
						BankSecuritiesActivity.getBankInfos(activity)[i][3] = qPacket.getBankPwdRequire();
					}
					// The spinner is rebuilt only after every row is stored, so the refresh sees
					// the complete table.
					BankSecuritiesActivity.refreshBankSpinner(activity);
				}
			} else if (functionId == 500) {
				TransferPacket tpacket = new TransferPacket(bs);
				// Only an error number of exactly "0" counts as success; any other value gets the
				// failure dialog.
				if (tpacket.getErrorNum().equals("0")) {
					// A null button listener makes the close button just dismiss the dialog, so
					// the screen stays open.
					new AlertDialog.Builder(activity).setIcon(
							android.R.drawable.ic_menu_agenda).setNegativeButton(
							"关闭", null).setTitle("银证转账")
							.setMessage("转账成功！").show();
					// The passwords and amount are cleared only on success; after a failure the
					// entries remain for another attempt.
					BankSecuritiesActivity.getSecuritiesPwdEdit(activity).setText("");
					BankSecuritiesActivity.getBankPwdEdit(activity).setText("");
					BankSecuritiesActivity.getBalanceEdit(activity).setText("");
				} else {
					new AlertDialog.Builder(activity).setIcon(
							android.R.drawable.ic_menu_agenda).setNegativeButton(
							"关闭", null).setTitle("银证转账")
							.setMessage("转账失败！").show();
				}
			}
		} else {
			activity.warningTitle = event.getErrorInfo();
			new AlertDialog.Builder(activity).setIcon(
					android.R.drawable.ic_dialog_alert).setNegativeButton("关闭",
					new BankSecuritiesAccountErrorListener(this)).setTitle("银证转账").setMessage(
					activity.warningTitle).show();
		}
	}
}
