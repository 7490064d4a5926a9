package unnamed;

import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;

/**
 * Looks up the exchange when a six-character code is entered and differs from the last code looked
 * up.
 */
public class QuanZhengCodeInputWatcher implements WheelTextListener {
	final QuanZhengActivity activity;

	public QuanZhengCodeInputWatcher(QuanZhengActivity activity) {
		this.activity = activity;
	}

	private boolean hasValidInput() {
		String code = QuanZhengActivity.getCodeEdit(activity).getText()
				.toString();
		// Needs more than three characters; three or fewer count as no input.
		return !(code == null || code.length() <= 3);
	}

	// 代码监听
	@Override
	public void onTextChanged(CharSequence s) {
		if (s.length() == 6
				&& ((QuanZhengActivity.getAccountCode(activity) == null && hasValidInput())
				|| (QuanZhengActivity.getAccountCode(activity) != null && !QuanZhengActivity
						.getCodeEdit(activity).getText().toString().equals(
								QuanZhengActivity.getAccountCode(activity))))) {

			// The code is stored before the query, so entering the same code again sends no repeat
			// lookup.
			QuanZhengActivity.setAccountCode(activity, QuanZhengActivity
					.getCodeEdit(activity).getText().toString());// 当前的代码
			RequestHelper.queryStockExchange(QuanZhengActivity.getHandler(activity), 4,
					QuanZhengActivity.getAccountCode(activity));
		}
	}
}
