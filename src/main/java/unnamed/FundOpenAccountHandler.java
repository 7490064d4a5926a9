/*
 * Handles network replies for the fund account-opening screen. Each INetworkEvent hides the
 * loading dialog. A failed event shows its error info, and a successful one is routed by function
 * id. Id 415 loads the client's details into the form, 7417 fills the fund company spinner, and
 * 7418 reports the opening result. A successful opening leads to a dialog that finishes the
 * activity. Parsed results are stored on the activity through its static setters and read back
 * through its getters.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundCompanyQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccoPacket;
import com.wellebex.armo.sdk.common.busi.trade.stock.QueryUserInfo;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.fund.FundOpenAccountActivity;

public class FundOpenAccountHandler extends Handler {
	final FundOpenAccountActivity outerActivity;

	public FundOpenAccountHandler(FundOpenAccountActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj instanceof INetworkEvent) {
			outerActivity.hideLoadingDialog();
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] bytes = event.getMessageBody();

			if (NetworkHub.isSuccess(event)) {
				switch (event.getFunctionId()) {
				// 基金开户

				case 415:
					FundOpenAccountActivity.setUserInfo(outerActivity, new QueryUserInfo(bytes));
					// The check needs errorNum "0" and an answer object. On failure the parsed
					// info stays stored on the activity and only its error text is shown.
					if (!FundOpenAccountActivity.getUserInfo(outerActivity).getErrorNum().equals("0")
							|| FundOpenAccountActivity.getUserInfo(outerActivity).getAnsDataObj() == null) {
						outerActivity.showMessage(FundOpenAccountActivity.getUserInfo(outerActivity).getErrorInfo());
					} else {
						FundOpenAccountActivity.getUserInfo(outerActivity).beforeFirst();
						// Only a single-row answer fills the form. Zero rows or several rows clear
						// the stored user info instead.
						if (FundOpenAccountActivity.getUserInfo(outerActivity).getRowCount() == 1) {
							String name = FundOpenAccountActivity.getUserInfo(outerActivity).getClientName();
							String id = FundOpenAccountActivity.getUserInfo(outerActivity).getIDNum();
							String zipCode = FundOpenAccountActivity.getUserInfo(outerActivity).getZipCode();
							String cell = FundOpenAccountActivity.getUserInfo(outerActivity).getMobilePhone();
							String phoneCode = FundOpenAccountActivity.getUserInfo(outerActivity).getPhoneCode();

							// Each field is written only when its value is non-null, so a missing
							// value leaves that box as it was. Name and ID number are also
							// disabled and made unclickable, while postcode, mobile and phone stay
							// editable.
							if (name != null) {
								FundOpenAccountActivity.getClientNumberEt(outerActivity).setText(name);
								FundOpenAccountActivity.getClientNumberEt(outerActivity).setEnabled(false);
								FundOpenAccountActivity.getClientNumberEt(outerActivity).setClickable(false);
							}

							if (id != null) {
								FundOpenAccountActivity.getIdNumberEt(outerActivity).setText(id);
								FundOpenAccountActivity.getIdNumberEt(outerActivity).setClickable(false);
								FundOpenAccountActivity.getIdNumberEt(outerActivity).setEnabled(false);
							}
							if (zipCode != null) {
								FundOpenAccountActivity.getPostCodeEt(outerActivity).setText(zipCode);
							}
							if (cell != null) {
								FundOpenAccountActivity.getCellNumberEt(outerActivity).setText(cell);
							}
							if (phoneCode != null) {
								FundOpenAccountActivity.getTelNumberEt(outerActivity).setText(phoneCode);
							}

						} else {

							FundOpenAccountActivity.setUserInfo(outerActivity, (QueryUserInfo) null);
						}
					}
					break;

				case 7417:
					FundOpenAccountActivity.setFundCompanyQuery(outerActivity, new FundCompanyQuery(bytes));
					// An empty company list clears the stored query and leaves the spinner's
					// adapter unchanged.
					if (FundOpenAccountActivity.getFundCompanyQuery(outerActivity).getRowCount() == 0) {
						FundOpenAccountActivity.setFundCompanyQuery(outerActivity, (FundCompanyQuery) null);
					} else {
						FundOpenAccountActivity.getFundCompanyQuery(outerActivity).beforeFirst();
						// The array is sized from the row count, and nextRow starts from before
						// the first row, so with 3 rows the loop fills indices 0 to 2.
						CharSequence[] als = new CharSequence[FundOpenAccountActivity.getFundCompanyQuery(outerActivity)
								.getRowCount()];
						int i = 0;
						while (FundOpenAccountActivity.getFundCompanyQuery(outerActivity).nextRow()) {
							als[i++] = FundOpenAccountActivity.getFundCompanyQuery(outerActivity).getCompanyName();
						}

						ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(outerActivity,
								android.R.layout.simple_spinner_item, als);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						FundOpenAccountActivity.getDepartmentSpinner(outerActivity).setAdapter(adapter);
					}
					break;

				case 7418:
					FundOpenAccoPacket results = new FundOpenAccoPacket(bytes);
					// Success needs errorNum "0". Otherwise the error info goes into warningTitle
					// before showDialog(3).
					if (results.getErrorNum().equals("0")) {// 返回成功
						AlertDialog alert = new AlertDialog.Builder(outerActivity).setTitle(R.string.ft_kaihu)
								.setNegativeButton("确定", new FundOpenSuccessDialogListener(this))
								.setIcon(android.R.drawable.ic_menu_agenda).setMessage("基金开户成功").show();
					} else {// 提交失败
						// 弹出错误信息对话框
						outerActivity.warningTitle = results.getErrorInfo();
						outerActivity.showDialog(3);
					}
					break;
				}
			} else {
				// A failed event shows its error info as a message and changes no stored state.
				outerActivity.showMessage(event.getErrorInfo());
			}
		}
	}
	
}
