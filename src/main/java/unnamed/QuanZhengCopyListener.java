/*
 * Copies the enabled-amount text into the amount field only when that text is not empty; otherwise
 * the field is left unchanged.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

public class QuanZhengCopyListener implements View.OnClickListener {
	final QuanZhengActivity activity;

	public QuanZhengCopyListener(QuanZhengActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(activity.getAmountEnableView()
				.getText()))
			activity.getAmountEdit().setText(
					activity.getAmountEnableView().getText());
	}

}
