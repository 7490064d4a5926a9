/*
 * Handles clicks on a XianQuanHaiQuanActivity screen. The ok button hands off to submitRepayment,
 * and tapping the total-liabilities or enable-back-volume text copies that figure into the amount
 * field.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.xhqh.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianQuanHaiQuanActivity;

public class LiabilityClickListener implements View.OnClickListener {
	final XianQuanHaiQuanActivity activity;

	public LiabilityClickListener(XianQuanHaiQuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_button:
			XianQuanHaiQuanActivity.submitRepayment(activity);
			break;
		case R.id.totalliabilities_tv:
			// "--" marks that no figure is shown, so it is never copied into the amount. A label
			// showing 1200 fills the amount with 1200.
			if (!XianQuanHaiQuanActivity.getTotalLiabilitiesTextView(activity).getText().equals("--")) {
				XianQuanHaiQuanActivity.getAmountEditText(activity).setText(XianQuanHaiQuanActivity.getTotalLiabilitiesTextView(activity).getText());
			}
			break;
		case R.id.enablebackvol_tv:
			if (!XianQuanHaiQuanActivity.getEnableBackVolTextView(activity).getText().equals("--")) {
				XianQuanHaiQuanActivity.getAmountEditText(activity).setText(XianQuanHaiQuanActivity.getEnableBackVolTextView(activity).getText());
			}
			break;
		default:
			break;
		}
	}
}
