/*
 * Watches the QuanZheng code input. Once six characters are typed and the code differs from the
 * last one stored, it saves the code as the account code. It then requests an exchange lookup of
 * type 4 on the activity's handler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

public class QuanZhengCodeInputWatcher implements WheelTextListener {
	final QuanZhengActivity activity;

	public QuanZhengCodeInputWatcher(QuanZhengActivity activity) {
		this.activity = activity;
	}

	/**
	 * Needs more than three characters: "600" fails and "6000" passes.
	 */
	private boolean hasValidInput() {
		String code = activity.getCodeEdit().getText()
				.toString();
		return !(code == null || code.length() <= 3);
	}

	// 代码监听
	@Override
	public void onTextChanged(CharSequence s) {
		if (s.length() == 6
				&& ((activity.getAccountCode() == null && hasValidInput())
				|| (activity.getAccountCode() != null && !activity
						.getCodeEdit().getText().toString().equals(
								activity.getAccountCode())))) {

			activity.setAccountCode(activity
					.getCodeEdit().getText().toString());// 当前的代码
			RequestHelper.queryStockExchange(activity.getHandler(), 4,
					activity.getAccountCode());
		}
	}
}
