/*
 * Handles the balance-query submit button. It reads both passwords and the two spinner positions,
 * then checks the currency and bank selections. It resolves the bank code from the activity's bank
 * table and sends the query through RequestHelper with the activity's trade type, handler and
 * password requirement. A failed check only shows a dialog and sends nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;

/**
 * 提交按钮的监听事件
 */
public class BankPostBalanceSubmitListener implements View.OnClickListener {
	private final BankPostBalanceActivity activity;

	public BankPostBalanceSubmitListener(
			BankPostBalanceActivity bankPostBalanceActivity) {
		this.activity = bankPostBalanceActivity;
	}

	public void onClick(View v) {
		String bankPwd = BankPostBalanceActivity.getBankPwdEdit(activity).getText()
				.toString();
		// 获取用户输入的资金密码
		String stockPwd = BankPostBalanceActivity.getSecuritiesPwdEdit(activity).getText()
				.toString();
		int currencyIndex = BankPostBalanceActivity.getMoneyTypeSpinner(activity)
				.getSelectedItemPosition();
		int bankIndex = BankPostBalanceActivity.getBankTypeSpinner(activity)
				.getSelectedItemPosition();
		// 币种列表值是银行选中后填充
		if (currencyIndex == -1
				|| currencyIndex > BankPostBalanceActivity.getMoneyTypeCodes(activity).size() - 1) {
			// A position past the code list's end, e.g. 2 when only two codes exist, is rejected
			// like no selection at all.
			activity.warningTitle = "币种选择错误！";
			activity.showDialog(3);// 动态创建一个Dialog
		} else if (bankIndex == -1) {
			activity.warningTitle = "银行选择错误！";
			activity.showDialog(3);// 动态创建一个Dialog
		} else {
			String bankName = ((TextView) BankPostBalanceActivity.getBankTypeSpinner(activity)
					.getSelectedView()).getText().toString();
			// 通过选中的银行获取编号
			String bankCode = null;
			String bankSerial = null;
			// The last row whose name equals the selected label supplies the code; if none
			// matches, bankCode stays null and is passed on as null.
			for (String[] banks : BankPostBalanceActivity.getBankTable(activity)) {
				if (banks[0].equals(bankName)) {
					bankCode = banks[2];
					bankSerial = banks[3];
				}
			}
			String currencyCode = BankPostBalanceActivity.getMoneyTypeCodes(activity).get(
					currencyIndex);
			// Neither password is checked for emptiness here; both strings go to the request as
			// typed, together with this mode.
			int mode = BankPostBalanceActivity.getBankPwdRequire(activity);
			RequestHelper.queryBankBalance(bankCode, bankPwd, stockPwd, currencyCode,
					BankPostBalanceActivity.getTradeType(activity), BankPostBalanceActivity.getHandler(activity), mode);
		}
	}
}
