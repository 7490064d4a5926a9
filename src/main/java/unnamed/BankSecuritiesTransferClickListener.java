/*
 * Validates and sends a bank-securities transfer when the submit button is clicked. Checks run in
 * order: the password needed by the current direction, then the currency and bank selections, then
 * the amount. Every failure stores its message in warningTitle, shows dialog 3 and returns without
 * sending. Once all checks pass, it fills a TransferPacket with the passwords the stored mode
 * calls for, plus the currency, bank number, amount and direction, and hands it to
 * RequestHelper.sendTransfer.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import com.wellebex.armo.sdk.common.busi.trade.stock.TransferPacket;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

/**
 * 银证转账提交按钮的监听事件
 */
public class BankSecuritiesTransferClickListener implements View.OnClickListener {
	private final BankSecuritiesActivity activity;

	public BankSecuritiesTransferClickListener(BankSecuritiesActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		/*
		 * 根据银行资金密码、证券资金密码是否输入进行提示
		 */
		String bankPwd = BankSecuritiesActivity.getBankPwdEdit(activity).getText().toString();
		String stockPwd = BankSecuritiesActivity.getSecuritiesPwdEdit(activity)
				.getText().toString();
		// Bank-to-stock needs the bank password and the other direction the securities password;
		// only emptiness is checked, not the mode.
		if (BankSecuritiesActivity.isBankToStockMode(activity)) {
			if (bankPwd == null || bankPwd.equals("")) {
				activity.warningTitle = "请输入银行密码！";
				activity.showDialog(3);// 动态创建一个Dialog
				return;
			}
		} else {
			if (stockPwd == null || stockPwd.equals("")) {
				activity.warningTitle = "请输入密码！";
				activity.showDialog(3);// 动态创建一个Dialog
				return;
			}
		}

		int currencyIndex = BankSecuritiesActivity.getMoneyTypeSpinner(activity).getSelectedItemPosition();
		int bankIndex = BankSecuritiesActivity.getBankTypeSpinner(activity).getSelectedItemPosition();
		// 币种列表值是银行选中后填充
		if (currencyIndex == -1
				|| currencyIndex > BankSecuritiesActivity.getMoneyTypeCodes(activity).size() - 1) {
			// A position beyond the currency code list, e.g. 2 with two codes, fails like having
			// no selection.
			activity.warningTitle = "币种选择错误！";
			activity.showDialog(3);// 动态创建一个Dialog
		} else if (bankIndex == -1) {
			activity.warningTitle = "银行选择错误！";
			activity.showDialog(3);// 动态创建一个Dialog
		} else {
			String occurBalance = BankSecuritiesActivity.getBalanceEdit(activity).getText()
					.toString();
			try {
				// Any text parseDouble rejects, including an empty field, lands in the catch
				// below; the raw text, not val, is what later goes into the packet.
				Double val = Double.valueOf(Double
						.parseDouble(occurBalance));
				// Scales by 1000 and checks the last digit. For example, 1.23 gives 1230 and is
				// accepted, while 1.234 gives 1234 and is rejected. Decimal arithmetic keeps
				// valid two-decimal amounts exact.
				if (BigDecimal.valueOf(val).movePointRight(3).remainder(BigDecimal.TEN).signum() != 0) {
					activity.warningTitle = "转账金额不能超过2位小数点";
					activity.showDialog(3);// 动态创建一个Dialog
					return;
				}
			} catch (NumberFormatException ee) {
				ee.printStackTrace();
				activity.warningTitle = "转账金额不正确！";
				activity.showDialog(3);// 动态创建一个Dialog
				return;
			}

			String bankName = ((TextView) BankSecuritiesActivity.getBankTypeSpinner(activity)
					.getSelectedView()).getText().toString();
			// 通过选中的银行获取银行编号
			String bankCode = null;
			for (String[] banks : BankSecuritiesActivity.getBankInfos(activity)) {
				// Each matching row overwrites bankCode, so the last match wins; with no match it
				// stays null.
				bankCode = banks[0].equals(bankName) ? banks[2] : bankCode;
			}
			String currencyCode = BankSecuritiesActivity.getMoneyTypeCodes(activity).get(
					currencyIndex);

			TransferPacket tpacket = new TransferPacket();

			if (BankSecuritiesActivity.isBankToStockMode(activity)) {
				// Mode 1 sends only the bank password, 2 only the fund password and 3 both; any
				// other mode adds no password in this direction.
				if (BankSecuritiesActivity.getMode(activity) == 1) {
					tpacket.setBankPassword(bankPwd);
				} else if (BankSecuritiesActivity.getMode(activity) == 2) {
					tpacket.setFundPassword(stockPwd);
				} else if (BankSecuritiesActivity.getMode(activity) == 3) {
					tpacket.setBankPassword(bankPwd);
					tpacket.setFundPassword(stockPwd);
				}

			} else {
				// The reverse direction reads modes 5, 6 and 7 in the same way.
				if (BankSecuritiesActivity.getMode(activity) == 5) {
					tpacket.setBankPassword(bankPwd);
				} else if (BankSecuritiesActivity.getMode(activity) == 6) {
					tpacket.setFundPassword(stockPwd);
				} else if (BankSecuritiesActivity.getMode(activity) == 7) {
					tpacket.setBankPassword(bankPwd);
					tpacket.setFundPassword(stockPwd);
				}
			}

			tpacket.setMoneyType(currencyCode);
			tpacket.setBankNum(bankCode);
			tpacket.setOccurBalance(occurBalance);
			
			// Direction code "1" marks bank-to-stock and "2" the opposite.
			tpacket.setTransferDirection(BankSecuritiesActivity
					.isBankToStockMode(activity) ? "1"
					: "2");
			
			// The loading dialog appears only after every check has passed, so rejected input
			// never shows it.
			activity.showLoadingDialog();
			RequestHelper.sendTransfer(tpacket, BankSecuritiesActivity.getHandler(activity));
		}
	}
}
