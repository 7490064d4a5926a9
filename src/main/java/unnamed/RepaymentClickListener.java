/*
 * Builds and sends a MarginFinReturnPacket when the ok button is tapped. It takes the amount and
 * money type from the XianJinHaiKuanActivity fields and passes the activity's handler to receive
 * the reply.
 */
package unnamed;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.margin.MarginFinReturnPacket;
import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;

public class RepaymentClickListener implements View.OnClickListener {
	final XianJinHaiKuanActivity activity;

	public RepaymentClickListener(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ok_button) {
			activity.showLoadingDialog();
			MarginFinReturnPacket finReturnPacket = new MarginFinReturnPacket();
			finReturnPacket.setOccurBalance(XianJinHaiKuanActivity.getBalanceEditText(activity).getText().toString());
			// The money type sent is the spinner's zero-based position as text, so the first item
			// sends "0". The pay type is always "0".
			finReturnPacket.setMoneyType(String.valueOf(XianJinHaiKuanActivity.getMoneyTypeSpinner(activity).getSelectedItemPosition()));
			finReturnPacket.setPayType("0");
			RequestHelper.sendMarginFinReturn(finReturnPacket, XianJinHaiKuanActivity.getHandler(activity));
		}
	}
}
