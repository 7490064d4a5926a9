/*
 * Passes touches to ContractActivity's gesture detector; true is returned only when the detector
 * consumed the event, so other touches reach the view's default handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity;

public class ContractTouchListener implements View.OnTouchListener {
	final ContractActivity activity;

	public ContractTouchListener(ContractActivity activity) {
		super();
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (ContractActivity.getGestureDetector(activity).onTouchEvent(event)) {
			return true;
		} else {
			return false;
		}
	}
}
