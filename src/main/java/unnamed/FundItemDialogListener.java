/*
 * Confirms a fund cancellation. On button 1 it reads the order fields from the activity's query
 * and requires a non-blank entrust number and fund code. It then shows the loading dialog and
 * sends the cancel request, whose reply goes to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundItemActivity;

public class FundItemDialogListener implements DialogInterface.OnClickListener {
	final FundItemActivity outerActivity;

	public FundItemDialogListener(FundItemActivity activity) {
		outerActivity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON1:
			String fund_code = FundItemActivity.getQuery(outerActivity).getInfoByParam("fund_code");
			String entrust_no = FundItemActivity.getQuery(outerActivity).getInfoByParam("entrust_no");
			String amount = FundItemActivity.getQuery(outerActivity).getInfoByParam("amount");
			String fund_company = FundItemActivity.getQuery(outerActivity).getInfoByParam("fund_company");
			// The entrust number is checked before the fund code, so when both are blank only its
			// message appears. The amount and fund company are not checked.
			if (entrust_no == null || entrust_no.trim().equals("")){
				outerActivity.showMessage("委托编号为空！");
				return ;
			} 
			
			if (fund_code == null || fund_code.trim().equals("")){
				outerActivity.showMessage("基金代码为空！");
				return ;
			}
			outerActivity.showLoadingDialog();
			RequestHelper.cancelFundEntrust(fund_company, entrust_no, fund_code, amount, FundItemActivity.getHandler(outerActivity));
			break;
		}
	}
}
