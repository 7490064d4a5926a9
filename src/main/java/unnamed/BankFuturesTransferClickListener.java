/*
 * Handles the transfer button. It reads the passwords, spinner selections and amount from the
 * activity and validates them. It then builds a FutsBankFutuTransBillPacket and sends it through
 * RequestHelper to the activity's transfer handler. Each failed check shows a warning and returns
 * before anything is sent. The transfer direction and the mode set by the bank spinner listener
 * decide which passwords are required.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import com.wellebex.armo.sdk.common.busi.trade.futures.FutsBankFutuTransBillPacket;
import com.wellebex.winner.application.hsactivity.trade.futures.BankFuturesActivity;

public class BankFuturesTransferClickListener implements View.OnClickListener {
	final BankFuturesActivity outerActivity;

	public BankFuturesTransferClickListener(BankFuturesActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void onClick(View v) {
		
		//读取界面定义
		String bankPassword = BankFuturesActivity.getBankPasswordEdit(outerActivity).getText().toString();
		String fundPassword = BankFuturesActivity.getFundPasswordEdit(outerActivity).getText().toString();
		int currencyId = BankFuturesActivity.getCurrencySpinner(outerActivity).getSelectedItemPosition();
		int bankId = BankFuturesActivity.getBankSpinner(outerActivity).getSelectedItemPosition();
		//界面校验
		if(currencyId == -1 || currencyId > BankFuturesActivity.getMoneyTypeCodes(outerActivity).size() -1){
			outerActivity.warningTitle="币种选择错误！";
			outerActivity.showDialog(13);
			return;
		}
		
		// getSelectedItemPosition returns -1 when the bank spinner has no selection.
		if(bankId == -1){
			outerActivity.warningTitle="银行选择错误！";
			outerActivity.showDialog(13);
			return;
		}
		
		String amount = BankFuturesActivity.getAmountEdit(outerActivity).getText().toString();
		
		try{
			// At most two decimals are allowed. For example, 12.34 becomes 12340, and 12340 % 10
			// is 0, so it passes. But 12.345 becomes 12345 and fails. Decimal arithmetic keeps
			// valid two-decimal amounts exact.
			BigDecimal transferAmount = BigDecimal.valueOf(Double.parseDouble(amount)).movePointRight(3);
			if(transferAmount.remainder(BigDecimal.TEN).signum() != 0){
				outerActivity.warningTitle="转账金额不能超过2位小数点";
				outerActivity.showDialog(13);
				return;
			}
		}catch(NumberFormatException e){
			// Reached when parseDouble rejects the text, for example an empty amount field.
			e.printStackTrace();
			outerActivity.warningTitle="转账金额不正确！";
			outerActivity.showDialog(13);
			return;
		}
		// The bank is found again by the spinner's displayed text, the same way the spinner
		// listener picked its rows.
		String currBK = ((TextView) BankFuturesActivity.getBankSpinner(outerActivity).getSelectedView()).getText()
				.toString();
		String bankCode = null;
		for (String[] bankRow : BankFuturesActivity.getBankRows(outerActivity)) {
			// The last row whose name matches supplies the bank number. If no row matches,
			// bankCode stays null.
			bankCode = bankRow[0].equals(currBK) ? bankRow[2] : bankCode;
		}
		String moneyType = BankFuturesActivity.getMoneyTypeCodes(outerActivity).get(currencyId);
		// 发送银期转账请求 
		FutsBankFutuTransBillPacket contract = new FutsBankFutuTransBillPacket();
		// 转至期货.1
		if (BankFuturesActivity.isTransferIn(outerActivity)) {
			// Mode 1 needs only the bank password, mode 2 only the fund password, and mode 3 both.
			// Any other mode sets neither password.
			if (BankFuturesActivity.getTransferMode(outerActivity) == 1) {
				contract.setBankPassword(bankPassword);
				if (bankPassword.trim().length() <= 0) {
					outerActivity.showMessage("银行密码不能为空！");
					return;
				}
			} else if (BankFuturesActivity.getTransferMode(outerActivity) == 2) {// 校验资金密码
				if (fundPassword.trim().length() <= 0) {
					outerActivity.showMessage("资金密码不能为空！");
					return;
				}
				contract.setFundPassword(fundPassword);

			} else if (BankFuturesActivity.getTransferMode(outerActivity) == 3) {// 同时校验银行密码和资金密码
				if (bankPassword.trim().length() <= 0) {
					outerActivity.showMessage("银行密码不能为空！");
					return;
				}
				if (fundPassword.trim().length() <= 0) {
					outerActivity.showMessage("资金密码不能为空！");
					return;
				}
				contract.setBankPassword(bankPassword);
				contract.setFundPassword(fundPassword);

			}
		// 转至银行.2
		} else if (BankFuturesActivity.getTransferMode(outerActivity) == 5) {
			if (bankPassword.trim().length() <= 0) {
				outerActivity.showMessage("银行密码不能为空！");
				return;
			}
			contract.setBankPassword(bankPassword);

		} else if (BankFuturesActivity.getTransferMode(outerActivity) == 6) {// 校验资金密码
			if (fundPassword.trim().length() <= 0) {
				outerActivity.showMessage("资金密码不能为空！");
				return;
			}
			contract.setFundPassword(fundPassword);

		} else if (BankFuturesActivity.getTransferMode(outerActivity) == 7) {// 同时校验银行密码和资金密码
			if (bankPassword.trim().length() <= 0) {
				outerActivity.showMessage("银行密码不能为空！");
				return;
			}
			if (fundPassword.trim().length() <= 0) {
				outerActivity.showMessage("资金密码不能为空！");
				return;
			}
			contract.setBankPassword(bankPassword);
			contract.setFundPassword(fundPassword);
		}

		contract.setFundAccount(BankFuturesActivity.getFundAccount(outerActivity));
		contract.setMoneyType(moneyType);
		contract.setBankNo(bankCode);
		// The amount is sent as the typed text, the same string that passed the two-decimal check.
		contract.setOccurBalance(amount);
		//标志转入或转出
		contract.setTransferDirection(BankFuturesActivity.isTransferIn(outerActivity) ? "1" : "2");
		// The loading dialog stays up until the handler receives the reply and hides it.
		outerActivity.showLoadingDialog();
		RequestHelper.sendFutsBankTransBill(contract, BankFuturesActivity.getTransferHandler(outerActivity));
	}
}
